/*
 * Robolectric tests for the five download-ranked lists on the main screen (New, Today, Week,
 * Month, All Time) and the utils queries behind them. openTab starts MainActivity on a pager
 * position and stores it in main, which list() reads, so openTab must run first. pullToRefresh
 * waits for the load that starts on open, triggers a refresh and waits for its toast. The popular
 * tabs then check Pixabay download bands and Pexels rows per category. Other tests cover taps and
 * long presses, running without a network, routing finish events by tag, band edges, and rows
 * older than a day.
 */
package com.milatra.superhdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.milatra.superhdwallpapers.activities.MainActivity;
import com.milatra.superhdwallpapers.activities.WallPaperOverViewActivity;
import com.milatra.superhdwallpapers.adapter.TabPagerAdapter;
import com.milatra.superhdwallpapers.adapter.WallpaperThumbnailAdapter;
import com.milatra.superhdwallpapers.cupboard.pexels.models.PexelsWallpaperDatabaseModel;
import com.milatra.superhdwallpapers.cupboard.pixabay.models.PixabayWallPapersDatabaseModel;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperInfo;
import com.milatra.superhdwallpapers.touch.DownloadFinishedEvent;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.DatabaseCompartment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class WallpaperListsTest extends AppTestBase {

    /**
     * List ids indexed by pager position 0 to 4, used by list().
     */
    private static final int[] LIST_IDS = {R.id.new_wallpaper_recycler_view, R.id.daily_popular_recycler_view,
            R.id.weekly_popular_recycler_view, R.id.monthly_popular_recycler_view, R.id.all_time_popular_recycler_view};

    /**
     * Set by openTab. list() dereferences it, so calling list() before openTab throws
     * NullPointerException.
     */
    private MainActivity main;

    private Fragment openTab(int position) throws Exception {
        main = app.start(new Intent(context, MainActivity.class));
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_view_pager);
        pager.setCurrentItem(position);
        AppHarness.idleFor(100);
        // The fragment is returned so pullToRefresh can call onRefresh on it as a
        // SwipeRefreshLayout listener.
        return ((TabPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** Pulls the tab's list down to refresh it and waits for the reloaded list. */
    private List<WallpaperInfo> pullToRefresh(int position) throws Exception {
        Fragment tab = openTab(position);
        // Waiting for the "Utils" finish event lets the load started by opening the tab end before
        // the refresh. The "50 new wallpapers added" toast then marks the refresh as done.
        awaitFinished("Utils");
        ((SwipeRefreshLayout.OnRefreshListener) tab).onRefresh();
        awaitToast("50 new wallpapers added");
        return ((WallpaperThumbnailAdapter) list(position).getAdapter()).getWallpapers();
    }

    private RecyclerView list(int position) {
        return (RecyclerView) main.findViewById(LIST_IDS[position]);
    }

    /**
     * Rows whose URL contains "/pixabay/" must have a download count inside low..high, both ends
     * included; with the Today band 5000..10000, 7500 passes and 10001 fails. Every other row
     * counts as Pexels, and that count must equal the Pexels rows stored under pexelsCategory.
     */
    private void assertPopularTab(int position, int low, int high, String pexelsCategory) throws Exception {
        storeSearchResults("travel");
        List<WallpaperInfo> shown = pullToRefresh(position);
        int pixabay = 0;
        int pexels = 0;
        for (WallpaperInfo wallpaper : shown) {
            if (wallpaper.getWallpaperUrl().contains("/pixabay/")) {
                pixabay++;
                int downloads = Integer.parseInt(wallpaper.getDownloadCountText());
                assertTrue(downloads + " within " + low + "-" + high, downloads >= low && downloads <= high);
            } else {
                pexels++;
            }
        }
        assertTrue(pixabay > 0);
        assertTrue(pexels > 0);
        assertEquals(pexels, CupboardFactory.cupboard().withDatabase(database()).query(PexelsWallpaperDatabaseModel.class)
                .withSelection("mWallpaperAddedToCategory = ?", pexelsCategory).list().size());
    }

    @Test
    public void newTabRefreshFetchesFromPixabayShowsTheCountAndATapOpensTheOverview() throws Exception {
        List<WallpaperInfo> shown = pullToRefresh(0);

        // The list is laid out as a two-column grid.
        assertEquals(2, ((GridLayoutManager) list(0).getLayoutManager()).getSpanCount());
        // The finish event tagged for the New fragment reports 50 downloads.
        assertEquals(50, posted.finishedFor("NewBackgroundsFragment").downloadCount);
        assertTrue(shown.get(shown.size() - 1).getWallpaperUrl().contains("/pixabay/webformat/"));
        // Tapping item 1 must start the overview with position 1 and the whole shown list.
        tap(list(0), 1);
        Intent overview = shadowOf(main).getNextStartedActivity();
        assertEquals(WallPaperOverViewActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals(1, overview.getIntExtra("Clicked_Wallpaper_Position", -1));
        assertEquals(shown.size(), ((List<?>) overview.getSerializableExtra("Wallpaper_Model_List")).size());

        View item = list(0).getLayoutManager().findViewByPosition(3);
        long now = SystemClock.uptimeMillis();
        // A DOWN with no UP, 5 pixels inside item 3, becomes a long press once the one-second idle
        // passes the long-press timeout. The fragment then logs that item's URL.
        list(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, item.getLeft() + 5, item.getTop() + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("NewBackgroundsFragment");
        assertEquals("WallPaper long pressed : " + shown.get(3).getWallpaperUrl(), logged.get(logged.size() - 1).msg);
    }

    @Test
    public void todayTabListsFiveToTenThousandDownloads() throws Exception {
        assertPopularTab(1, 5000, 10000, "Pexels_Today_Popular");
    }

    @Test
    public void weekTabListsTenToTwentyFiveThousandDownloads() throws Exception {
        assertPopularTab(2, 10000, 25000, "Pexels_Weekly_Popular");
    }

    @Test
    public void monthTabListsTwentyFiveToFortyThousandDownloads() throws Exception {
        assertPopularTab(3, 25000, 40000, "Pexels_Monthly_Popular");
    }

    @Test
    public void allTimeTabListsFortyThousandDownloadsAndMore() throws Exception {
        assertPopularTab(4, 40000, Integer.MAX_VALUE, "Pexels_Alltime_Popular");
    }

    @Test
    public void withoutAConnectionTheListsStayEmpty() throws Exception {
        // With no active network, the lists at positions 0 and 1 never get an adapter. A "Utils"
        // finish event posted afterwards must not record a failure.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openTab(0);
        assertNull(list(0).getAdapter());
        assertNull(list(1).getAdapter());
        EventBus.getDefault().post(new DownloadFinishedEvent("Utils", 40));
        assertTrue(posted.failures.isEmpty());
    }

    @Test
    public void aFinishedFetchReachesOnlyTheScreenWhoseTagItCarries() throws Exception {
        openTab(0);
        int before = ShadowToast.shownToastCount();

        // Events tagged "TodayFrag" and "NewBackgroundsFragment" each add a toast, even for a
        // count of 0. A "SearchResultActivity" event adds none, so the count stays at before + 2.
        EventBus.getDefault().post(new DownloadFinishedEvent("TodayFrag", 7));
        assertEquals(before + 1, ShadowToast.shownToastCount());
        assertEquals("7 new wallpapers added", ShadowToast.getTextOfLatestToast());

        EventBus.getDefault().post(new DownloadFinishedEvent("NewBackgroundsFragment", 0));
        assertEquals(before + 2, ShadowToast.shownToastCount());
        assertEquals("0 new wallpapers added", ShadowToast.getTextOfLatestToast());

        EventBus.getDefault().post(new DownloadFinishedEvent("SearchResultActivity", 3));
        assertEquals(before + 2, ShadowToast.shownToastCount());
    }

    /**
     * Stores a bare row with a chosen download count. The URL "row-<downloads>" keeps rows
     * distinct, and the tags are empty.
     */
    private static void storeRow(DatabaseCompartment store, int id, int downloads, long createdAt) {
        PixabayWallPapersDatabaseModel row = new PixabayWallPapersDatabaseModel();
        row.mWallPaper_ID = id;
        row.mWallPaper_DownloadsCount = downloads;
        row.mWallPaper_WebFormatUrl = "row-" + downloads;
        row.mWallPaper_Tags = "";
        row.created_at = createdAt;
        store.put(row);
    }

    private static List<Integer> counts(List<WallpaperInfo> wallpapers) {
        List<Integer> counts = new ArrayList<>();
        for (WallpaperInfo wallpaper : wallpapers) {
            counts.add(Integer.parseInt(wallpaper.getDownloadCountText()));
        }
        Collections.sort(counts);
        return counts;
    }

    @Test
    public void downloadBandsIncludeBothEnds() {
        SQLiteDatabase database = database();
        DatabaseCompartment store = CupboardFactory.cupboard().withDatabase(database);
        // Values sit on and next to each band edge. 10000, 25000 and 40000 each appear in two
        // adjacent bands, and 4999 appears in none. counts sorts the values, so query order does
        // not matter.
        int[] downloads = {4999, 5000, 10000, 10001, 24999, 25000, 40000, 40001};
        for (int i = 0; i < downloads.length; i++) {
            storeRow(store, i + 1, downloads[i], System.currentTimeMillis());
        }
        // This handle is closed before the utils queries run.
        database.close();

        assertEquals(listOf(5000, 10000), counts(utils.getTodayPopularWallpapers(context, false)));
        assertEquals(listOf(10000, 10001, 24999, 25000), counts(utils.getWeeklyPopularWallpapers(context, false)));
        assertEquals(listOf(25000, 40000), counts(utils.getMonthlyPopularWallpapers(context, false)));
        assertEquals(listOf(40000, 40001), counts(utils.getAlltimePopularWallpapers(context, false)));
    }

    private static List<Integer> listOf(Integer... values) {
        List<Integer> list = new ArrayList<>();
        for (Integer value : values) list.add(value);
        return list;
    }

    @Test
    public void rowsOlderThanADayLeaveTheListsAndAreRefreshedByIdFromPixabay() throws Exception {
        storeSearchResults("music");
        final SQLiteDatabase database = database();
        final DatabaseCompartment store = CupboardFactory.cupboard().withDatabase(database);
        List<PixabayWallPapersDatabaseModel> rows = store.query(PixabayWallPapersDatabaseModel.class).list();
        // 25 hours ago, which is past one day.
        final long dayAndAnHourAgo = System.currentTimeMillis() - 25 * 60 * 60 * 1000L;
        final int[] served = new int[2];
        for (int i = 0; i < 2; i++) {
            PixabayWallPapersDatabaseModel outdated = rows.get(i);
            served[i] = outdated.mWallPaper_DownloadsCount;
            // Two rows are marked as outdated with downloads -1. The third row's created_at is
            // kept to prove it is left alone.
            outdated.mWallPaper_DownloadsCount = -1;
            outdated.created_at = dayAndAnHourAgo;
            store.put(outdated);
        }
        final long freshCreatedAt = rows.get(2).created_at;

        List<WallpaperInfo> listed = utils.getNewWallpapers(context, false);

        // 50 stored rows minus the 2 outdated ones gives 48, and no -1 count may leak into the
        // list.
        assertEquals(48, listed.size());
        assertFalse(counts(listed).contains(-1));
        // "created_at < dayAndAnHourAgo + 1" means at or before that time. The wait ends when no
        // outdated row is left, after both have been refreshed in the background.
        AppHarness.idleUntil("the outdated rows refreshed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return store.query(PixabayWallPapersDatabaseModel.class).withSelection("created_at < ?", "" + (dayAndAnHourAgo + 1)).list().isEmpty();
            }
        });
        List<PixabayWallPapersDatabaseModel> after = store.query(PixabayWallPapersDatabaseModel.class).list();
        // The refreshed rows get back their served counts from Pixabay, while the fresh third row
        // keeps its original created_at.
        assertEquals(served[0], after.get(0).mWallPaper_DownloadsCount);
        assertEquals(served[1], after.get(1).mWallPaper_DownloadsCount);
        assertEquals(freshCreatedAt, after.get(2).created_at);
        database.close();
    }
}
