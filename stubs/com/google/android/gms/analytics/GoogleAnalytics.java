package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics entry point (Google Analytics is not served here): c_2.a(context)
 * gives the instance for the app, and a(configResId) makes a Tracker from that tracker
 * configuration.
 */
public class c_2 {

    private final Context context;

    private c_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public Tracker a(int configResId) {
        return new Tracker(context.getResources().getResourceEntryName(configResId));
    }
}
