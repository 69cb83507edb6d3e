/*
 * A settings row that hosts an AdMob banner. The superclass builds the row view, which is cast to
 * LinearLayout, and a new AdView is appended to it and asked to load an ad. The preference's
 * context must be an Activity, because the AdView constructor is given that cast value.
 */
package com.bellazo.mushroom.garden;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdmobPreference extends Preference {
    private AdView adView;

    public AdmobPreference(Context context, AttributeSet attrs, int  defStyle) {
            super(context, attrs, defStyle);
    }

    public AdmobPreference(Context context, AttributeSet attrs) {
            super(context, attrs);
    }

    public AdmobPreference(Context context) {
            super(context);
    }

    /**
     * Each time the row view is built, the previous banner is destroyed, and a new banner is
     * created and a new ad request is made.
     */
    @Override
    protected View onCreateView(ViewGroup parent) {
            View view = super.onCreateView(parent);
            
            // Minimum row height in pixels, so the row keeps room for the banner while the ad
            // loads.
            view.setMinimumHeight(75);
            
            // Throws ClassCastException if the preference was inflated with a non-Activity
            // context, for example the application context.
            Activity activity = (Activity)this.getContext();
            
            if (adView != null) adView.destroy();
            adView = new AdView(activity, AdSize.BANNER, Public.ADMOB_ID);
            // Assumes the superclass row root is a LinearLayout; a different root layout makes
            // this cast throw.
            LinearLayout layout = (LinearLayout)view;
            layout.addView(adView);
            
            AdRequest request = new AdRequest();
            adView.loadAd(request);
            
            return view;
    }

}
