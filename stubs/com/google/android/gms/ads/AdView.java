// Stand-in for the ad service's banner AdView (play-services-ads is not served here). There is no ad
// network: it loads a blank ad as InterstitialAd does, and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private final InterstitialAd ad;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ad = new InterstitialAd(context);
    }

    public void setAdListener(AdListener listener) {
        ad.setAdListener(listener);
    }

    /**
     * Fires onAdLoaded later but draws nothing, unlike the real banner.
     */
    public void loadAd(AdRequest request) {
        ad.loadAd(request);
    }
}
