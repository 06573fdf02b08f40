/*
 * Tests the background fetch paths. The daily alarm starts AutoWallpaperDownloadService, which
 * fetches from Pixabay through ApiStandInServer and posts a notification, and a failed fetch posts
 * none. WallpaperUtils.getPexelsWallpapers claims stored Pexels rows for a category while a
 * background job fetches the next page. Each test waits on what the job leaves behind: a
 * notification, a log line or a DownloadFinishedEvent tagged Utils.
 */
package com.milatra.superhdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.milatra.superhdwallpapers.activities.MainActivity;
import com.milatra.superhdwallpapers.background.jobs.AutoWallpaperDownloadService;
import com.milatra.superhdwallpapers.cupboard.pexels.models.PexelsWallpaperDatabaseModel;
import com.milatra.superhdwallpapers.cupboard.pixabay.models.PixabayWallPapersDatabaseModel;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.DatabaseCompartment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;

public class BackgroundJobsTest extends AppTestBase {

    @Test
    public void theDailyAlarmFetchesFromPixabayAndNotifiesWithALinkToTheMainScreen() throws Exception {
        // Firing the scheduled alarm sends its PendingIntent, which Robolectric only records as a
        // started service. The test therefore builds and starts that service itself from the
        // recorded intent.
        utils.scheduleDailyAlarm(context);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(AutoWallpaperDownloadService.class.getName(), started.getComponent().getClassName());
        // startCommand with flags 0 and start id 1 runs the service's onStartCommand.
        Robolectric.buildService(AutoWallpaperDownloadService.class, started).create().startCommand(0, 1);

        final ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        AppHarness.idleUntil("the notification", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fetch runs off the main thread, so the notification count is polled. Exactly
                // one notification is expected, and it is read back below by id 1.
                return notifications.size() == 1;
            }
        });
        Notification notification = notifications.getNotification(1);
        assertEquals("Wallpapers", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("50 new wallpapers are ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Fifty Pixabay rows in the database match the count given in the notification text.
        assertEquals(50, CupboardFactory.cupboard().withDatabase(database()).query(PixabayWallPapersDatabaseModel.class).list().size());
    }

    @Test
    public void aDailyFetchThatSavesNothingPostsNoNotification() throws Exception {
        // Binding and then closing a socket on port 0 yields a local port with nothing listening,
        // so the fetch fails to connect.
        ServerSocket unused = new ServerSocket(0);
        String pixabay = System.getProperty("pixabay.base.url");
        System.setProperty("pixabay.base.url", "http://127.0.0.1:" + unused.getLocalPort() + "/api/");
        unused.close();
        // The property is restored in finally, so a failure here cannot leave later tests pointed
        // at the closed port.
        try {
            Robolectric.buildService(AutoWallpaperDownloadService.class).create().startCommand(0, 1);
        } finally {
            System.setProperty("pixabay.base.url", pixabay);
        }
        AppHarness.idleUntil("the fetch to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DownloaderService")) {
                    // The DownloaderService log line reporting a count of 0 is the signal that the
                    // failed fetch has ended.
                    if (item.msg.equals("Downloaded Wallpapers Count : 0")) return true;
                }
                return false;
            }
        });
        // Idling a little longer gives a late notification a chance to appear before the test
        // asserts that there is none.
        AppHarness.idleFor(200);
        assertEquals(0, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void claimingUnseenPexelsRowsTakesAtMostThirtyAndRefillsFromTheNextPageBelowThirty() throws Exception {
        SQLiteDatabase database = database();
        DatabaseCompartment store = CupboardFactory.cupboard().withDatabase(database);

        // With no rows stored, the first claim returns empty and starts a fetch that posts a
        // DownloadFinishedEvent tagged Utils. Afterwards 40 rows are stored and the saved page
        // counter reads 62.
        assertTrue(utils.getPexelsWallpapers(context, database, true, "Pexels_New_Wallpapers").isEmpty());
        awaitFinished("Utils");
        assertEquals(40, store.query(PexelsWallpaperDatabaseModel.class).list().size());
        assertEquals(62, context.getSharedPreferences("Pexels_Page_Number", 0).getInt("pexel_page_to_be_retrieved", 0));
        assertTrue(store.query(PexelsWallpaperDatabaseModel.class).get().mWallpaperSmallSource.contains("/pexels/photos/2401/"));

        // Cleared so the next awaitFinished waits for the new fetch rather than matching the first
        // fetch's event.
        posted.finished.clear();
        // Claiming with true marks 30 of the 40 rows as shown under Pexels_Today_Popular, which
        // leaves 10 unseen. That shortfall starts another fetch, bringing the table to 80 rows and
        // moving the page counter from 62 to 63.
        List<PexelsWallpaperDatabaseModel> claimed = utils.getPexelsWallpapers(context, database, true, "Pexels_Today_Popular");
        assertEquals(30, claimed.size());
        assertEquals(30, store.query(PexelsWallpaperDatabaseModel.class)
                .withSelection("mWallpaperAddedToCategory = ? AND isShownToUser = ?", "Pexels_Today_Popular", "1").list().size());
        awaitFinished("Utils");
        assertEquals(80, store.query(PexelsWallpaperDatabaseModel.class).list().size());
        assertEquals(63, context.getSharedPreferences("Pexels_Page_Number", 0).getInt("pexel_page_to_be_retrieved", 0));

        // Called with false, the same category still yields the 30 rows already claimed for it.
        assertEquals(30, utils.getPexelsWallpapers(context, database, false, "Pexels_Today_Popular").size());
        database.close();
    }
}
