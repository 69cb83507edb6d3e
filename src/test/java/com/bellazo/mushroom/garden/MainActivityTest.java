/*
 * Checks MainActivity under Robolectric: its layout, each button, the back-key and tips dialogs,
 * and banner teardown. The ad SDK calls are read back from the log lines their classes write, and
 * launched intents from the shadow activity. JUnit makes a new instance for each test, so every
 * test gets a freshly set-up activity. Views are addressed by index inside the content view's
 * first child: 0 holds the banner, 1 is the title, 2 an invisible gap, and 3 to 6 are the buttons.
 */
package com.bellazo.mushroom.garden;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
	private final ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

	/**
	 * Package-visible and static so SettingActivityTest can reuse it; the messages come back in
	 * the order they were logged.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private String text(int index) {
		return ((TextView) screen.getChildAt(index)).getText().toString();
	}

	/**
	 * Each call takes one intent off the queue and returns null once none are left, so a test that
	 * checks twice sees two different starts.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startShowsBannerTitleGapAndButtonsAndStartsAirpush() {
		assertTrue(((ViewGroup) screen.getChildAt(0)).getChildAt(0) instanceof AdView);
		assertEquals(asList("banner " + Public.ADMOB_ID, "loadAd"), logs("AdMob"));
		assertEquals("Mushroom Garden", text(1));
		// The title must use larger text than the first button.
		assertTrue(((TextView) screen.getChildAt(1)).getTextSize() > ((TextView) screen.getChildAt(3)).getTextSize());
		assertNotNull(((TextView) screen.getChildAt(1)).getCompoundDrawables()[0]);
		assertEquals(View.INVISIBLE, screen.getChildAt(2).getVisibility());
		assertEquals(asList("More Games", "Set Wallpaper", "Share with Friends", Public.APP_NAME_AD),
				asList(text(3), text(4), text(5), text(6)));
		// The ad button's icon must be bounded 48 pixels wide, whatever size the asset decodes to.
		assertEquals(48, ((TextView) screen.getChildAt(6)).getCompoundDrawables()[0].getBounds().width());
		assertEquals(7, screen.getChildCount());
		assertEquals(asList("Airpush", "startPushNotification"), logs("Airpush"));
	}

	@Test
	public void moreGamesAsksForInterstitial() {
		screen.getChildAt(3).performClick();
		assertEquals(asList("initApp", "showInterstitial"), logs("AppBrain"));
	}

	@Test
	public void setWallpaperOpensChooserShowsToastThenCloses() {
		screen.getChildAt(4).performClick();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, started().getAction());
		assertEquals(activity.getText(R.string.choose_app), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withNoChooserOrMarketAppTheAppStaysUp() {
		// With checkActivities on, startActivity throws ActivityNotFoundException for an intent
		// that nothing resolves. The wallpaper button, the ad button and the rating item therefore
		// all take their catch paths, and the activity must neither start anything nor finish.
		shadowOf(activity.getApplication()).checkActivities(true);
		screen.getChildAt(4).performClick();
		screen.getChildAt(6).performClick();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertNull(started());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void shareOffersTheStoreLinkInAChooser() {
		screen.getChildAt(5).performClick();
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Share with Friends", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=com.bellazo.mushroom.garden",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void adButtonOpensPromotedAppsMarketPage() {
		screen.getChildAt(6).performClick();
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.featured", intent.getDataString());
	}

	@Test
	public void backOffersRatingAndExit() {
		// onKeyDown returns false for BACK, yet it still opens the dialog.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Mushroom Garden", shadowOf(dialog).getTitle().toString());
		assertEquals(asList("Rate this App", "Exit"), asList(shadowOf(dialog).getItems()));
		shadowOf(dialog).clickOnItem(0);
		assertEquals("market://details?id=com.bellazo.mushroom.garden", started().getDataString());
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Choosing Exit asks for an interstitial and then finishes the activity.
		assertEquals(asList("initApp", "showInterstitial"), logs("AppBrain"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void otherKeysOpenNoDialog() {
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void destroyDestroysTheBanner() {
		// A separate activity is used because destroying the shared one would affect no other test
		// here; the last AdMob call logged must be destroy.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		assertEquals("destroy", logs("AdMob").get(logs("AdMob").size() - 1));
	}

	@Test
	public void tipsConfirmAsksForInterstitialAndCancelDismisses() {
		activity.loadTips(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getText(R.string.tips_download_free_game), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Dialog dismissal is posted, so the looper must run before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(asList("initApp", "showInterstitial"), logs("AppBrain"));

		activity.loadTips(null);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// The count stays at 2 from the first round, which shows that cancelling requests no ad.
		assertEquals(2, logs("AppBrain").size());
	}
}
