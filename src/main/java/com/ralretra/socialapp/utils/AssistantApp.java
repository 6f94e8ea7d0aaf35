/*
 * When the application process starts, creates one interstitial ad, sets its unit id from a string
 * resource and starts loading it. It then hands that same instance to every caller through the
 * static getter.
 */
package com.ralretra.socialapp.utils;

import android.app.Application;

import com.ralretra.socialapp.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AssistantApp extends Application {
    private static InterstitialAd mInterstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }
}
