// Stand-in for the old AdMob SDK (com.google.ads), which no registry serves: a grey box of the
// banner's size that logs each call; it shows no ad and uses no network.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	static final String TAG = "AdMob";
	private final AdSize size;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
		setBackgroundColor(Color.LTGRAY);
		Log.i(TAG, "banner " + adUnitId);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (size.width * density), widthSpec),
				resolveSize((int) (size.height * density), heightSpec));
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd");
	}

	/**
	 * Only logs here, while the SDK's destroy releases the banner, which must not be used
	 * afterwards.
	 */
	public void destroy() {
		Log.i(TAG, "destroy");
	}
}
