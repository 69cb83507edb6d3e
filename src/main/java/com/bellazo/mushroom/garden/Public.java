/*
 * Static constants and helpers shared by the screens: the banner unit id, the asset and label for
 * the promoted app's button, an opener for that app's store page, the push-notification start and
 * an asset-to-Drawable decoder. The class keeps no state, so its calls can be made in any order.
 */
package com.bellazo.mushroom.garden;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.jBAtqAgKg.LzYDZrZCj145116.Airpush;

import java.io.IOException;
import java.io.InputStream;

/**
 * Values and calls shared by the screens: the banner id and the app that the ad entries promote.
 */
public class Public {
	/** The banner ad unit id handed to AdView. */
	public static final String ADMOB_ID = "ca-app-pub-0000000000000000/0000000000";
	/** The asset file of the promoted app's icon. */
	public static final String ICON_AD = "icon_ad.png";
	/** The promoted app's name, shown on the ad button. */
	public static final String APP_NAME_AD = "Featured App";

	/** Opens the promoted app's page in the market app; does nothing when no market app is there. */
	public static void OpenAd(Context context) {
		// The market: scheme is handled only by an installed store app. With none installed,
		// startActivity throws ActivityNotFoundException, which the catch below absorbs, so the
		// screen stays up.
		Uri uri = Uri.parse("market://details?id=com.example.featured");
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void startAirPush(Context context) {
		new Airpush(context).startPushNotification(false);
	}

	/** Decodes the named asset into a Drawable; null when it cannot be read. */
	public static Drawable getDrawableFromAssetFile(Context context, String fileName) {
		// Try-with-resources closes the asset stream on both paths. A missing file raises
		// IOException and gives null, so callers must handle a null Drawable.
		try (InputStream in = context.getAssets().open(fileName)) {
			return Drawable.createFromStream(in, fileName);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
