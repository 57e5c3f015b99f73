// Stand-in for the ad service's MobileAds (play-services-ads is not served here): nothing to initialize.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Unlike the real call, initializes nothing.
     */
    public static void initialize(Context context) {
    }
}
