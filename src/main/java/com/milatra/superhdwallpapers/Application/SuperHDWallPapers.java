package com.milatra.superhdwallpapers.Application;

import android.app.Application;
import android.content.Context;

import com.d.a.a_2;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.c_2;
import com.google.android.gms.analytics.g;
import com.milatra.superhdwallpapers.R;
import com.splunk.mint.Mint;

/**
 * Extended Android Application. Used for tracking GoogleAnalytics through the whole application.
 *
 * @see Application
 */

public class SuperHDWallPapers extends Application
{
    private  g tracker;

    @Override
    public void  onCreate() {
        super.onCreate();
        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
                // Flurry is set up only when a_2.a(this) returns false, and only after a_2.a(this)
                // has been called.
                if (!a_2.a((Context) this))
                {
                    a_2.a(this);
                    new FlurryAgent.Builder()
                            .withLogEnabled(false)
                            .build(this, "YOUR_FLURRY_API_KEY");
                }
    }

    /**
     * Synchronized, so concurrent first calls build a single tracker from R.xml. app_tracker.
     * Later calls return the same instance.
     */
    public synchronized g getTracker()
    {
        if (tracker == null)
        {
            c_2 analytics = c_2.a((Context) this);
            tracker = analytics.a(R.xml.app_tracker);
        }
        return tracker;
    }

}
