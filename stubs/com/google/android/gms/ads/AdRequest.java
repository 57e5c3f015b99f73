// Stand-in for the ad service's AdRequest (play-services-ads is not served here). There is no ad network.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /** Adds a test device id; with no ad network there is nothing to register it with. */
        public Builder addTestDevice(String testDeviceId) {
            // Ignores the id; the real builder records it.
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
