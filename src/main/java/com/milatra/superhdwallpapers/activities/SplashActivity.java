package com.milatra.superhdwallpapers.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.background.jobs.LoadFirstSetJob;
import com.milatra.superhdwallpapers.touch.DownloadFinishedEvent;
import com.milatra.superhdwallpapers.touch.WallpaperUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the splash screen on first run until the first wallpapers are loaded,
 * then opens MainActivity
 */
public class SplashActivity extends AppCompatActivity {

    // Logging Tag
    private final String logTag = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        SharedPreferences settings = getSharedPreferences("Is_App_First_Run_Preference", 0);
        // The default of true makes a fresh install, or cleared preferences, count as a first run.
        if (settings.getBoolean("Is_App_First_Run", true)) {
            // Load the first set of wallpapers
            scheduleWallpaperLoad();
            // The flag is stored right away, before the first set has loaded. If the app is closed
            // before the job finishes, the next launch goes straight to MainActivity without
            // waiting.
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("Is_App_First_Run", false);
            editor.commit();

            // Schedule the daily alarm
            WallpaperUtils wallpaperLoader = new WallpaperUtils();
            wallpaperLoader.scheduleDailyAlarm(SplashActivity.this);
        } else {
            // Finish the splashScreenActivity after starting MainActivity
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPexelsWallpapersLoadedEvent(DownloadFinishedEvent event) {
        Log.d(logTag, "onPexelsWallpapersLoadedEvent");
        // Only the event tagged "SplashActivity" ends the splash. That tag must match the one
        // passed to LoadFirstSetJob in scheduleWallpaperLoad.
        if (event.getCallerTag().equals("SplashActivity")) {
            // The result is kept for a splash that was stopped when it came; once read, it goes.
            EventBus.getDefault().removeStickyEvent(event);
            // Finish the splashScreenActivity after starting MainActivity
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    public void scheduleWallpaperLoad() {
        WallpaperUtils wallpaperLoader = new WallpaperUtils();
        // The job carries "SplashActivity" as its caller tag so that onPexelsWallpapersLoadedEvent
        // recognises its result.
        wallpaperLoader.getJobManager(SplashActivity.this)
                .addJobInBackground(new LoadFirstSetJob("SplashActivity"));
    }
}
