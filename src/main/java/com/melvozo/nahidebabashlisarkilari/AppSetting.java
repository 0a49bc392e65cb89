package com.melvozo.nahidebabashlisarkilari;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** Settings screen: the playback settings that PlayerActivity reads, in the default SharedPreferences. */
public class AppSetting extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
