/*
 * A settings entry that, once its row view is built, passes the preference's context to
 * Public.OpenAd whenever the row is tapped. The listener and the context field are both set in
 * onCreateView, so the field is filled before any click reads it.
 */
package com.bellazo.mushroom.garden;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Ad extends Preference {
	private Context context;

	public Ad(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public Ad(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Ad(Context context) {
		super(context);
	}
	
	@Override
	protected View onCreateView(ViewGroup parent)
	{
		context = getContext();
		setOnPreferenceClickListener(new AdonPreferenceClick());
		return super.onCreateView(parent);
	}

	/**
	 * @Description:呼叫启动广告功能
	 */
	public class AdonPreferenceClick implements OnPreferenceClickListener
	{
		@Override
		public boolean onPreferenceClick(Preference preference) 
		{
			Public.OpenAd(context);
			// Returning false reports the click as not consumed, so the framework's default
			// handling for the preference still runs.
			return false;
		}
	}

}
