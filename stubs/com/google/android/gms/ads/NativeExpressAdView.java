package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the ad network's native ad view (ads are not rebuilt here): an empty view that
 * accepts a request and never fills.
 */
public class NativeExpressAdView extends View {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Accepts a load request; no ad ever arrives. */
    public void a(AdRequest adRequest) {
        // Only logs; the ads SDK fetches and shows an ad.
        Log.d("NativeExpressAdView", "Native ad requested: no fill");
    }
}
