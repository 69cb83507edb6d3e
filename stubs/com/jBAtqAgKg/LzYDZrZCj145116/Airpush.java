// Stand-in for the Airpush SDK, which no registry serves: each call logs; no ad is shown.
package com.jBAtqAgKg.LzYDZrZCj145116;

import android.content.Context;
import android.util.Log;

public class Airpush {
	static final String TAG = "Airpush";

	public Airpush(Context context) {
		Log.i(TAG, "Airpush");
	}

	public void startPushNotification(boolean testMode) {
		Log.i(TAG, "startPushNotification");
	}

	public void startSmartWallAd() {
		Log.i(TAG, "startSmartWallAd");
	}
}
