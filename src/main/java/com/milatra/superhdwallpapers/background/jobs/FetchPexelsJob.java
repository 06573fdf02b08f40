/*
 * Queue job that fetches one Pexels page, advances a stored page counter, saves the photos, and
 * posts a DownloadFinishedEvent carrying the caller name and saved count. The page number persists
 * in the "Pexels_Page_Number" preferences, so each run fetches the next page.
 */
package com.milatra.superhdwallpapers.background.jobs;

import android.content.SharedPreferences;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.milatra.superhdwallpapers.touch.DownloadFinishedEvent;
import com.milatra.superhdwallpapers.touch.WallpaperUtils;
import com.milatra.superhdwallpapers.api2.PexelsRequest;

import org.greenrobot.eventbus.EventBus;

public class FetchPexelsJob extends Job {
    public final String tag = "GetPexelsResponseJob";
    public boolean loggingEnabled = true;

    PexelsRequest pexelsClient;
    public String callerName;
    public int resultCount = 0;

    public FetchPexelsJob(String callerName) {
        // Priority 1; the queue holds the job until a network is available.
        super(new Params(1).requireNetwork());
        this.callerName = callerName;
    }

    @Override
    public void onAdded() {
        log("Job onAdded");
    }

    @Override
    public void onRun() throws Throwable {
        log("Job onRun");
        SharedPreferences pexelsSharedPreference = getApplicationContext().getSharedPreferences("Pexels_Page_Number",0);
        //Get Page number to Fetch
        int pexel_page_count = pexelsSharedPreference.getInt("pexel_page_to_be_retrieved",61);
        pexelsClient = new PexelsRequest();
        pexelsClient.loadPage(pexel_page_count);
        log("Pexels Page Number : " + pexel_page_count);

        SharedPreferences.Editor editor = pexelsSharedPreference.edit();
        // The counter moves on before saving, so a failure later in this run still skips that page
        // next time; stored 61 loads page 61 and stores 62.
        editor.putInt("pexel_page_to_be_retrieved", pexel_page_count + 1);
        editor.commit();

        WallpaperUtils wallpaperUtils = new WallpaperUtils();
        resultCount = wallpaperUtils.savePexelsWallpapers(getApplicationContext(),pexelsClient);
        EventBus.getDefault().post(new DownloadFinishedEvent(callerName, resultCount));
    }

    @Override
    protected void onCancel(int i, Throwable throwable) {
        log("Job onCancel");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        log("Job RetryConstraint");
        // A finished event is still posted on failure so listeners stop waiting; resultCount stays
        // 0 if saving never returned, and CANCEL means no rerun.
        EventBus.getDefault().post(new DownloadFinishedEvent(callerName, resultCount));
        return RetryConstraint.CANCEL;
    }




    public void log(String message){
        if(loggingEnabled)
            Log.d(tag,message);
    }
}
