package com.bellazo.mushroom.garden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private final SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
	private final ListView list = activity.getListView();

	private static boolean holds(View view, Class<?> type, String text) {
		if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (holds(((ViewGroup) view).getChildAt(i), type, text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void showsBannerRowAndAdEntry() {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getChildCount());
		assertTrue(holds(list.getChildAt(0), AdView.class, null));
		assertTrue(MainActivityTest.logs("AdMob").contains("loadAd"));
		assertTrue(holds(list.getChildAt(1), TextView.class, "More Apps"));
	}

	@Test
	public void adEntryOpensPromotedAppsMarketPage() {
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("market://details?id=com.example.featured",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
