package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad network's full-screen ad (ads are not rebuilt here): a request is accepted
 * and never fills, so a() (is loaded) stays false and b() (show) shows nothing.
 */
public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Accepts a load request; no ad ever arrives. */
    public void a(AdRequest adRequest) {
        // Only logs; Google's ads SDK would fetch an ad and report to the listener.
        Log.d("InterstitialAd", "Ad requested for unit " + adUnitId + ": no fill");
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void b() {
    }

    public void a(AdListener adListener) {
        this.adListener = adListener;
    }
}
