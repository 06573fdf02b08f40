/*
 * On creation, if a network connection is up, starts a worker thread that loads Pixabay
 * editor's-choice wallpapers, saves them through WallpaperUtils, and shows a notification when at
 * least one was saved. onStartCommand stops the service at once and asks not to be restarted,
 * while the thread started in onCreate keeps running on its own. downloadedCount is the only state
 * the thread and the notification builder share.
 */
package com.milatra.superhdwallpapers.background.jobs;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.activities.MainActivity;
import com.milatra.superhdwallpapers.touch.WallpaperUtils;
import com.milatra.superhdwallpapers.api2.PixabayRequest;

public class AutoWallpaperDownloadService extends Service {

    /**
     * Set by the worker thread and read by showDownloadNotification on that same thread; zero
     * means no notification is shown.
     */
    private int downloadedCount;
    private String logTag = "DownloaderService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(logTag, "On Create Auto Downloads");
        // With no connected network, onCreate starts no work, and the service still stops itself
        // in onStartCommand.
        if (isNetworkAvailable()) {
            final PixabayRequest request = new PixabayRequest();
            // Loading and saving involve network I/O, so they run on a separate thread rather than
            // the main thread that calls onCreate.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    request.loadWallpapers("Get_Popular_Editor_Choice_Wallpapers_From_Pixabay");
                    WallpaperUtils wallUtils = new WallpaperUtils();
                    downloadedCount = wallUtils.savePixabayWallpapers(getApplicationContext(), request);
                    Log.d(logTag, "Downloaded Wallpapers Count : " + downloadedCount);
                    if (downloadedCount > 0) {
                        showDownloadNotification();
                    }
                }
            }).start();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(logTag, "On Start Auto Downloads");
        super.onStartCommand(intent, flags, startId);
        // The service stops right away, not when the download ends; START_NOT_STICKY means the
        // system won't recreate it if the process is killed.
        stopSelf();
        return START_NOT_STICKY;
    }

    private void showDownloadNotification() {
        Intent appIntent = new Intent(getApplicationContext(),MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent that opens
        // MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),0,appIntent,PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder;
        mBuilder = new NotificationCompat.Builder(getApplicationContext());
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The second setDefaults call replaces DEFAULT_ALL, so only sound and lights are used; the
        // saved count fills the ticker and body text.
        mBuilder.setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_notification_app_icon)
                .setLargeIcon(largeIcon)
                .setTicker(getString(R.string.new_wallpaper_available_notification_ticker, downloadedCount))
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.new_wallpaper_available_notification_ticker, downloadedCount))
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent)
                .setContentInfo("Info");

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 means each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(1, mBuilder.build());
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
