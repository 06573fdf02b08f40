package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's listener (ads are not rebuilt here). c() is the closed callback;
 * since the stand-in ads never fill, it is never called.
 */
public abstract class AdListener {

    public void c() {
    }
}
