// Stand-in for the ad service's AdListener (play-services-ads is not served here).
package com.google.android.gms.ads;

/**
 * Lacks the real listener's other callbacks.
 */
public class AdListener {

    /** Called when a shown ad is closed. */
    public void onAdClosed() {
    }

    /** Called when an ad has loaded. */
    public void onAdLoaded() {
    }
}
