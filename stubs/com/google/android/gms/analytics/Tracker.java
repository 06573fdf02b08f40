package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics tracker (Google Analytics is not served here): it keeps the screen
 * name that setScreenName sets and logs every hit that send(hit) sends, with that screen name.
 */
public class Tracker {

    private final String trackerName;
    private String screenName;

    Tracker(String trackerName) {
        this.trackerName = trackerName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        if (screenName != null) {
            sent.put("screen", screenName);
        }
        // Only logs; Google Analytics' tracker sends the hit to its servers.
        Log.i("Analytics", trackerName + " " + sent);
    }
}
