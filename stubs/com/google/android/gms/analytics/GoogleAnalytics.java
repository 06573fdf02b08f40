package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics entry point (Google Analytics is not served here):
 * getInstance(context) gives the instance for the app, and newTracker(configResId) makes a Tracker
 * from that tracker configuration.
 */
public class GoogleAnalytics {

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GoogleAnalytics getInstance(Context context) {
        // New instance per call; Google Analytics returns a shared singleton.
        return new GoogleAnalytics(context);
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(context.getResources().getResourceEntryName(configResId));
    }
}
