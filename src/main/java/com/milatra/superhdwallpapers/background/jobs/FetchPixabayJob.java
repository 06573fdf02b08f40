/*
 * Queue job that either searches Pixabay for a query or loads editor's-choice wallpapers,
 * depending on the caller name. It saves the results and posts a DownloadFinishedEvent with the
 * caller name and saved count, including on failure.
 */
package com.milatra.superhdwallpapers.background.jobs;

import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.milatra.superhdwallpapers.touch.DownloadFinishedEvent;
import com.milatra.superhdwallpapers.touch.WallpaperUtils;
import com.milatra.superhdwallpapers.api2.PixabayRequest;

import org.greenrobot.eventbus.EventBus;

public class FetchPixabayJob extends Job {
    public final String tag = "GetPixabayResponse";
    public boolean loggingEnabled = true;

    PixabayRequest pixabayClient;
    public String callerName;
    public String query;
    public int resultCount = 0;


    /**
     * Leaves query null, so this constructor suits only callers that take the editor's-choice
     * path.
     */
    public FetchPixabayJob(String callerName) {
        super(new Params(1).requireNetwork());
        this.callerName = callerName;
    }

    public FetchPixabayJob(String callerName, String query) {
        super(new Params(1).requireNetwork());
        this.callerName = callerName;
        this.query = query;
    }

    @Override
    public void onAdded() {
        log("Job onAdded");
    }

    @Override
    public void onRun() throws Throwable {
        log("Job onRun");
        pixabayClient = new PixabayRequest();
        WallpaperUtils wallpaperUtils = new WallpaperUtils();

        // Only the exact name "SearchResultActivity" takes the search path, which needs query from
        // the two-argument constructor; any other name loads editor's choice.
        if (callerName.equals("SearchResultActivity")){
            pixabayClient.searchWallpapers(null,query);
            resultCount = wallpaperUtils.savePixabayWallpapersWithTag(getApplicationContext(),pixabayClient,query);
        }else {
            pixabayClient.loadWallpapers("Get_Popular_Editor_Choice_Wallpapers_From_Pixabay");
            resultCount = wallpaperUtils.savePixabayWallpapers(getApplicationContext(),pixabayClient);
        }
        EventBus.getDefault().post(new DownloadFinishedEvent(callerName, resultCount));
    }

    @Override
    protected void onCancel(int i, Throwable throwable) {
        log("Job onCancel");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        log("Job RetryConstraint");
        // On failure listeners still get an event, with count 0 if saving never finished, and the
        // job is cancelled instead of retried.
        EventBus.getDefault().post(new DownloadFinishedEvent(callerName, resultCount));
        return RetryConstraint.CANCEL;
    }




    public void log(String message){
        if(loggingEnabled)
            Log.d(tag,message);
    }
}
