/*
 * Queue job that downloads a wallpaper through Glide's cache and copies it into an album folder.
 * It posts a NamedFile with the album type and either the new file or null on failure. Pexels
 * medium URLs are first swapped for the original-size URL stored in the local database.
 */
package com.milatra.superhdwallpapers.background.jobs;

import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.milatra.superhdwallpapers.cupboard.pexels.models.PexelsWallpaperDatabaseModel;
import com.milatra.superhdwallpapers.cupboard.sqlite_helper.WallPaperDatabaseHelper;
import com.milatra.superhdwallpapers.touch.NamedFile;
import com.splunk.mint.Mint;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class SaveWallpaperJob extends Job {
    /**
     * May be replaced in onRun by the original Pexels URL before downloading.
     */
    String sourceUrl;
    String albumType;
    /**
     * Used only as the log tag.
     */
    String tag;

    public SaveWallpaperJob(String sourceUrl, String albumType, String tag) {
        super(
                new Params(1).requireNetwork()
        );
        this.sourceUrl = sourceUrl;
        this.albumType = albumType;
        this.tag = tag;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        WallPaperDatabaseHelper helper = new WallPaperDatabaseHelper(getApplicationContext());
        SQLiteDatabase db = helper.getWritableDatabase();

        //Get Orginal Url to download orginal image
        if (sourceUrl.contains("pexels")) {
            // Finds the stored row whose medium source equals the given URL. This lookup is
            // outside the try below, so an exception here goes to shouldReRunOnThrowable and no
            // NamedFile is posted.
            PexelsWallpaperDatabaseModel pexelsWallpaper = nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(db).query(PexelsWallpaperDatabaseModel.class)
                    .withSelection("mWallpaperMediumSource = ?", sourceUrl)
                    .get();
            sourceUrl = pexelsWallpaper.mWallpaperOrginalSource;
        } else if (sourceUrl.contains("pixabay")) {
            // Pixabay urls are downloaded as given
        }
        // The database is closed before the download so it is not held open while waiting on the
        // network.
        db.close();

        // Integer.MIN_VALUE for both sizes is Glide's marker for the original size, so the image
        // is fetched unscaled.
        FutureTarget<File> future = Glide.with(getApplicationContext())
                .load(sourceUrl)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);


        try {
            // Blocks the job thread until Glide finishes the download into its cache.
            File cacheFile = future.get();
            File folder = null;

            // Favorites go to an app-private "My Collections" folder under the files directory;
            // every other album goes to a folder on external storage.
            if (albumType.equals("Favorite_Wallpaper")) {
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                Log.d(tag, "App Folder Path : " + cw.getFilesDir().getPath());
                folder = new File(cw.getFilesDir().getPath() + "/My Collections");
            } else {
                folder = new File(Environment.getExternalStorageDirectory() + "/Super HD Wallpapers");
            }

            if (!folder.exists()) {
                folder.mkdirs();
                // forceMkdir throws an IOException if the folder still can't be made, which the
                // generic catch below handles.
                org.apache.commons.io.FileUtils.forceMkdir(folder);
            }

            // The file name is the current time in milliseconds plus ".jpg".
            File file = new File(folder + "/" + System.currentTimeMillis() + ".jpg");
            org.apache.commons.io.FileUtils.copyFile(cacheFile, file);
            Log.d(tag, "File path : " + file.getAbsoluteFile());
            EventBus.getDefault().post(new NamedFile(albumType, file));
        } catch (InterruptedException e) {
            e.printStackTrace();
            Mint.logException(e);
            EventBus.getDefault().post(new NamedFile(albumType, null));
        } catch (ExecutionException e) {
            e.printStackTrace();
            Mint.logException(e);
            EventBus.getDefault().post(new NamedFile(albumType, null));
        } catch (Exception e){
            e.printStackTrace();
            Mint.logException(e);
            EventBus.getDefault().post(new NamedFile(albumType, null));
        }
    }

    @Override
    protected void onCancel(int i, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        // Failures are never retried.
        return RetryConstraint.CANCEL;
    }
}
