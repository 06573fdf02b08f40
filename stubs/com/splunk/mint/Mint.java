package com.splunk.mint;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Splunk Mint crash reporter (not served here): it only logs the session start
 * and each reported exception.
 */
public class Mint {

    /**
     * Only logs; Splunk Mint starts crash reporting here.
     */
    public static void initAndStartSession(Context context, String apiKey) {
        Log.i("Mint", "Crash reporting started for " + context.getPackageName());
    }

    public static void logException(Exception exception) {
        Log.e("Mint", "Reported exception", exception);
    }
}
