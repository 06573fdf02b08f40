package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics tracker (Google Analytics is not served here): it keeps the screen
 * name that a(screenName) sets and logs every hit that a(hit) sends, with that screen name.
 */
public class Tracker {

    private final String trackerName;
    private String screenName;

    Tracker(String trackerName) {
        this.trackerName = trackerName;
    }

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        if (screenName != null) {
            sent.put("screen", screenName);
        }
        Log.i("Analytics", trackerName + " " + sent);
    }
}
