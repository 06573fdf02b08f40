/*
 * Persistent queue job that reads the bundled first_set_wallpapers.json asset, parses it with Gson
 * into a list of PexelsPhoto, and saves them all through WallpaperUtils. It needs no network,
 * since the data is local, and it posts its result as a sticky DownloadFinishedEvent.
 */
package com.milatra.superhdwallpapers.background.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milatra.superhdwallpapers.model.pexels.PexelsPhoto;
import com.milatra.superhdwallpapers.touch.DownloadFinishedEvent;
import com.milatra.superhdwallpapers.touch.WallpaperUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class LoadFirstSetJob extends Job {
    String sourceTag;

    public LoadFirstSetJob(String sourceTag) {
        super(
                new Params(1)
                        .persist()
        );
        this.sourceTag = sourceTag;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        String wallpaperJsonString = null;
        try {
            InputStream inputStream = this.getApplicationContext().getAssets().open("first_set_wallpapers.json");
            // Trusts available() as the whole asset length and fills the buffer with one read
            // call.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            wallpaperJsonString = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        List<PexelsPhoto> photoList = gson.fromJson(wallpaperJsonString, new TypeToken<List<PexelsPhoto>>() {
        }.getType());

        WallpaperUtils wallpaperUtils = new WallpaperUtils();
        int result;
        result = wallpaperUtils.saveAllPexelsWallpapers(getApplicationContext(),photoList);

        // Sticky posting keeps the event so subscribers that register later still receive it.
        EventBus.getDefault().postSticky(new DownloadFinishedEvent(sourceTag, result));

    }

    @Override
    protected void onCancel(int i, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        // Any throwable makes the queue run the job again.
        return RetryConstraint.RETRY;
    }
}
