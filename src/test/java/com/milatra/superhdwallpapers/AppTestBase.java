/*
 * Base class for the app tests. Before each test it makes sure the API server and its properties
 * are set, replaces the EventBus default instance and registers a Posted recorder. After each test
 * it lets pending work run, tears down every activity, unregisters the recorder and resets Glide.
 * Subclasses use the await helpers, which idle the main looper until the recorder has seen an
 * event, and tap, which sends a real touch to a list item.
 */
package com.milatra.superhdwallpapers;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.milatra.superhdwallpapers.api2.PixabayRequest;
import com.milatra.superhdwallpapers.cupboard.sqlite_helper.WallPaperDatabaseHelper;
import com.milatra.superhdwallpapers.touch.DownloadFinishedEvent;
import com.milatra.superhdwallpapers.touch.NamedFile;
import com.milatra.superhdwallpapers.touch.WallpaperUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each test runs the app under Robolectric against the stand-in API server, records what the
 * app's jobs post on the EventBus, and leaves no activity registered on the bus behind it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * JUnit creates a new instance for each test, so each test gets its own harness and no
     * controllers carry over between tests.
     */
    protected final AppHarness app = new AppHarness();
    protected final WallpaperUtils utils = new WallpaperUtils();
    /**
     * Posted's methods are synchronized because events arrive on the posting job threads while the
     * test thread reads the lists through finishedFor and file.
     */
    protected final Posted posted = new Posted();
    protected Application context;

    /** Collects what the app's jobs post, on the posting thread. */
    public static class Posted {
        public final List<DownloadFinishedEvent> finished = new ArrayList<>();
        public final List<NamedFile> files = new ArrayList<>();
        public final List<SubscriberExceptionEvent> failures = new ArrayList<>();

        @Subscribe
        public synchronized void onFinished(DownloadFinishedEvent event) {
            finished.add(event);
        }

        @Subscribe
        public synchronized void onFile(NamedFile file) {
            files.add(file);
        }

        @Subscribe
        public synchronized void onFailure(SubscriberExceptionEvent failure) {
            failures.add(failure);
        }

        /**
         * Returns the first event carrying that tag, or null, so the await helpers can keep
         * polling until one arrives.
         */
        public synchronized DownloadFinishedEvent finishedFor(String tag) {
            for (DownloadFinishedEvent event : finished) {
                if (event.getCallerTag().equals(tag)) return event;
            }
            return null;
        }

        public synchronized NamedFile file() {
            // Returns the latest saved file. A test that clears files between actions therefore
            // sees only the result of its newest action.
            return files.isEmpty() ? null : files.get(files.size() - 1);
        }
    }

    @Before
    public void startApp() throws Exception {
        AppHarness.server();
        context = RuntimeEnvironment.getApplication();
        // A main-thread delivery still queued when a test ends is dropped with the main looper,
        // and EventBus's main-thread poster then waits for it for good: each test gets a new bus.
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        // The static default instance is set to null by reflection, so the getDefault call just
        // below builds a new bus.
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        EventBus.getDefault().register(posted);
    }

    @After
    public void stopApp() throws Exception {
        // A short idle first lets job work that has just finished post its events before the
        // activities are destroyed.
        AppHarness.idleFor(50);
        app.finishAll();
        EventBus.getDefault().unregister(posted);
        // Glide's private static tearDown is invoked reflectively, so the next test starts with a
        // new Glide instance.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    protected SQLiteDatabase database() {
        // Each call creates a new helper and opens its own database handle, which the caller may
        // close.
        return new WallPaperDatabaseHelper(context).getWritableDatabase();
    }

    /** Stores the newest 50 stand-in hits for the query, as a search fetch does. */
    protected PixabayRequest storeSearchResults(String query) {
        // searchWallpapers fills the request before savePixabayWallpapers writes its hits to the
        // database. The request is returned so tests can compare against those hits.
        PixabayRequest request = new PixabayRequest();
        request.searchWallpapers(null, query);
        utils.savePixabayWallpapers(context, request);
        return request;
    }

    protected void awaitFinished(final String tag) throws Exception {
        AppHarness.idleUntil("DownloadFinishedEvent " + tag, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return posted.finishedFor(tag) != null;
            }
        });
        // The extra 100 ms lets main-thread work queued right after the event finish before the
        // test asserts.
        AppHarness.idleFor(100);
    }

    protected void awaitFile() throws Exception {
        AppHarness.idleUntil("a saved file", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return posted.file() != null;
            }
        });
        AppHarness.idleFor(100);
    }

    protected static void awaitToast(final String text) throws Exception {
        AppHarness.idleUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // contains is used, so the toast may carry more text around the expected part.
                return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text);
            }
        });
    }

    /** A finger tap on the item at the position, as the user makes it. */
    protected static void tap(RecyclerView list, int position) throws Exception {
        AppHarness.idleFor(50);
        // findViewByPosition returns null for an item that is not laid out, and the assertion then
        // reports that position.
        View item = list.getLayoutManager().findViewByPosition(position);
        assertTrue("item " + position + " is laid out", item != null);
        // The tap lands at the item's centre in the list's coordinates. For example, an item at
        // left 0 and top 300, sized 1080 by 400, is tapped at (540, 500).
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, read as a tap rather than a drag or a
        // long press, so the list's touch handling produces a click.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        AppHarness.idleFor(50);
    }
}
