/*
 * Copies the ads_flag string from the private AppSettings preferences into a field; getAdsFlag
 * gives "0" before loadConfig runs or when the key is absent.
 */
package com.app.whatsweb.saverstatus.config;

import android.content.Context;

import com.app.whatsweb.saverstatus.TheVideoStatusApp;

/**
 * The ads flag among the remote settings stored in AppSettings.
 */
public class RemoteConfig {

    private String adsFlag = "0";

    public void loadConfig() {
        // Reads through TheVideoStatusApp.getInstance, so this must run after the application's
        // onCreate.
        adsFlag = TheVideoStatusApp.getInstance().getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getString("ads_flag", "0");
    }

    public String getAdsFlag() {
        return adsFlag;
    }
}
