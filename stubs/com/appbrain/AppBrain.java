// Stand-in for the AppBrain SDK, which no registry serves: each call logs; no ad is shown.
package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppBrain {
	static final String TAG = "AppBrain";

	public static void initApp(Context context) {
		Log.i(TAG, "initApp");
	}

	public static Ads getAds() {
		return new Ads();
	}

	public static class Ads {
		public void showInterstitial(Activity activity) {
			Log.i(TAG, "showInterstitial");
		}
	}
}
