package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics agent (not served here): building it only logs that a
 * session would start.
 */
public class FlurryAgent {

    public static class Builder {
        private boolean logEnabled;

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        /**
         * Only logs and ignores the key; Flurry's builder starts the agent.
         */
        public void build(Context context, String apiKey) {
            Log.i("FlurryAgent", "Session started for " + context.getPackageName() + ", logging " + logEnabled);
        }
    }
}
