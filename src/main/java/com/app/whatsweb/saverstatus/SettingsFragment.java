/*
 * Fills the preference list from the settings XML resource when the fragment is created;
 * super.onCreate runs first so the fragment's preference setup exists before entries are added.
 */
package com.app.whatsweb.saverstatus;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The settings entries. Each entry's intent, in res/xml/settings.xml, opens its screen.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
