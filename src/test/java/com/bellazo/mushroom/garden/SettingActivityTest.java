/*
 * Checks SettingActivity's list. Once the main looper has run, the list has a banner row ending in
 * an AdView and a "More Apps" entry, and tapping that entry opens the same store page as the main
 * screen's ad button.
 */
package com.bellazo.mushroom.garden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

	@Test
	public void showsBannerRowAndAdEntry() {
		// The list creates its rows only when it lays out, and idling the looper lets that happen
		// before the rows are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getChildCount());
		ViewGroup banner = (ViewGroup) list.getChildAt(0);
		assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof AdView);
		assertTrue(MainActivityTest.logs("AdMob").contains("loadAd"));
		assertEquals("More Apps", ((TextView) list.getChildAt(1).findViewById(android.R.id.title)).getText().toString());
	}

	@Test
	public void adEntryOpensPromotedAppsMarketPage() {
		shadowOf(Looper.getMainLooper()).idle();
		// Clicks row 1 with id 1 directly, the way the list would; the started intent is then read
		// from the shadow activity.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("market://details?id=com.example.featured",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
