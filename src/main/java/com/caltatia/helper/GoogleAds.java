package com.caltatia.helper;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The banner of a screen: loaded once, resumed and paused with the screen.
 */
public class GoogleAds {
    public AdView mAdView;
    public boolean mAdLoaded = false;

    public GoogleAds(Context context, AdView adView) {
        this.mAdView = adView;
    }

    public void startAdsCall() {
        // One request per instance; later calls only resume the banner. The flag is set when the
        // request is sent, whatever its outcome.
        if (!mAdLoaded) {
            mAdView.loadAd(new AdRequest.Builder().build());
            mAdLoaded = true;
        }
        mAdView.resume();
    }

    public void stopAdsCall() {
        mAdView.pause();
    }
}
