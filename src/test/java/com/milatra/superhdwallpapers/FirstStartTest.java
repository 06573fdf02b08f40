/*
 * Tests the splash start. On first run, SplashActivity saves the bundled set of twelve Pexels
 * wallpapers, schedules the daily alarm and hands over to MainActivity. If left while loading, it
 * hands over when the user returns. Once the first-run flag is false, it hands over at once and
 * does nothing else.
 */
package com.milatra.superhdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;

import com.milatra.superhdwallpapers.activities.MainActivity;
import com.milatra.superhdwallpapers.activities.SplashActivity;
import com.milatra.superhdwallpapers.background.jobs.AutoWallpaperDownloadService;
import com.milatra.superhdwallpapers.cupboard.pexels.models.PexelsWallpaperDatabaseModel;

import nl.qbusict.cupboard.CupboardFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

public class FirstStartTest extends AppTestBase {

    @Test
    public void firstStartSavesTheBundledSetSchedulesTheAlarmAndOpensTheMainScreen() throws Exception {
        Activity splash = app.launch();
        assertTrue(splash instanceof SplashActivity);

        // follow waits for the splash to ask for the next activity, then starts that activity
        // through the harness.
        Activity main = app.follow(splash);

        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
        assertEquals(12, posted.finishedFor("SplashActivity").downloadCount);
        // Only rows whose small source is on the Pexels image host are counted, and there must be
        // exactly as many as the event reported.
        List<PexelsWallpaperDatabaseModel> saved = CupboardFactory.cupboard().withDatabase(database())
                .query(PexelsWallpaperDatabaseModel.class).withSelection("mWallpaperSmallSource LIKE ?", "http://images.pexels.com/%").list();
        assertEquals(12, saved.size());
        assertTrue(saved.get(0).mWallpaperOrginalSource.contains("w=1920"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // A one-day repeating interval targeting the download service is the alarm that
        // BackgroundJobsTest fires.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AutoWallpaperDownloadService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aSplashLeftWhileTheFirstSetLoadsOpensTheMainScreenOnReturn() throws Exception {
        Activity splash = app.launch();
        // Pausing and stopping before the load ends puts the splash in the background when its
        // event arrives. The later restart and resume must then finish it and start MainActivity.
        app.controller(splash).pause().stop();
        awaitFinished("SplashActivity");

        app.controller(splash).restart().resume();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartsOpenTheMainScreenAtOnce() throws Exception {
        // commit writes synchronously, so the flag is already false when the launch reads it.
        context.getSharedPreferences("Is_App_First_Run_Preference", 0).edit().putBoolean("Is_App_First_Run", false).commit();
        Activity later = app.launch();
        assertTrue(later.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        // No alarm and no posted events show that a later start skips both the first-set fetch and
        // the scheduling.
        assertNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        assertTrue(posted.finished.isEmpty());
    }
}
