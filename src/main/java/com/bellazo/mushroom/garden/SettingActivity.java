package com.bellazo.mushroom.garden;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * No preferences are loaded, so onCreate adds nothing to super.
 */
public class SettingActivity extends PreferenceActivity {
 @Override
    
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
    }
    

}
