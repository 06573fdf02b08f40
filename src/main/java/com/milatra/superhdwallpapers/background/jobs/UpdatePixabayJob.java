/*
 * Queue job that loads Pixabay data and has WallpaperUtils update the stored Pixabay wallpapers
 * from it, then logs how many were updated. It posts no event, and any failure cancels it without
 * a retry.
 */
package com.milatra.superhdwallpapers.background.jobs;

import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.milatra.superhdwallpapers.touch.WallpaperUtils;
import com.milatra.superhdwallpapers.api2.PixabayRequest;

public class UpdatePixabayJob extends Job {
    public String tag = "UpdatePixabayWallpapers";
    public boolean loggingEnabled = true;
    String callerName;
    PixabayRequest pixabayClient;

    public UpdatePixabayJob(String callerName) {
        super(new Params(1).requireNetwork());
        this.callerName= callerName;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        pixabayClient = new PixabayRequest();
        // Here callerName is the argument passed to loadUrl, not just a label as in the other
        // jobs.
        pixabayClient.loadUrl(callerName);
        WallpaperUtils wallpaperUtils = new WallpaperUtils();
        int updateCount = wallpaperUtils.updatePixabayWallpapers(getApplicationContext(),pixabayClient);
        log("Updated Outdated Wallpapers : " + updateCount);
    }

    @Override
    protected void onCancel(int i, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        return RetryConstraint.CANCEL;
    }

    public void log(String message){
        if(loggingEnabled)
            Log.d(tag,message);
    }
}
