/*
 * One static entry point that starts the Mobile Ads SDK with the given context.
 */
package com.app.whatsweb.saverstatus.config;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class AppInitializer {

    public static void initialize(Context context) {
        MobileAds.initialize(context);
    }
}
