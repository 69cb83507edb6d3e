package com.bellazo.mushroom.garden;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Shows the banner and ad entries that res/xml/settings.xml lists.
 */
public class SettingActivity extends PreferenceActivity {
 @Override
    
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);
    }
    

}
