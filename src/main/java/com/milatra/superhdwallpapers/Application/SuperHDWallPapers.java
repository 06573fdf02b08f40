package com.milatra.superhdwallpapers.Application;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.milatra.superhdwallpapers.R;
import com.splunk.mint.Mint;

/**
 * Extended Android Application. Used for tracking GoogleAnalytics through the whole application.
 *
 * @see Application
 */

public class SuperHDWallPapers extends Application
{
    private  Tracker tracker;
    private JobManager jobManager;

    @Override
    public void  onCreate() {
        super.onCreate();
        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
                // Flurry is set up only when LeakCanary.isInAnalyzerProcess(this) returns false, and only after LeakCanary.install(this)
                // has been called.
                if (!LeakCanary.isInAnalyzerProcess(this))
                {
                    LeakCanary.install(this);
                    new FlurryAgent.Builder()
                            .withLogEnabled(false)
                            .build(this, "YOUR_FLURRY_API_KEY");
                }
    }

    /**
     * Synchronized, so concurrent first calls build a single tracker from R.xml. app_tracker.
     * Later calls return the same instance.
     */
    public synchronized Tracker getTracker()
    {
        if (tracker == null)
        {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.app_tracker);
        }
        return tracker;
    }

    /**
     * The app's one job queue, built on the first call like the tracker; every screen, service
     * and job hands its work to it.
     */
    public synchronized JobManager getJobManager()
    {
        if (jobManager == null)
        {
            jobManager = new JobManager(new Configuration.Builder(this).minConsumerCount(1).build());
        }
        return jobManager;
    }

}
