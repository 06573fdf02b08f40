/*
 * Drives the app's activities in Robolectric tests. server() starts one ApiStandInServer per JVM
 * and points the app's base-URL and proxy system properties at it. launch and follow start
 * activities the way the launcher and the app would, and the idle helpers pump the main looper
 * while background threads work. Each started activity is kept with its controller, so tests can
 * move it through its lifecycle and finishAll can tear all of them down.
 */
package com.milatra.superhdwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.ApiStandInServer;

/**
 * Runs the app the way its users run it, under Robolectric and against the stand-in API server of
 * stubs/server: the base-URL settings point at the stand-in, which is also the HTTP proxy for the
 * Pexels image host of the bundled first set, so no request leaves this machine.
 */
public final class AppHarness {

    /**
     * Static, so a single server lasts across every test in the run. The synchronized server()
     * guards its lazy start.
     */
    private static ApiStandInServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    public static synchronized ApiStandInServer server() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, which port() then reports for the proxy
            // setting.
            server = ApiStandInServer.start(0);
            System.setProperty("pixabay.base.url", server.pixabayBaseUrl());
            System.setProperty("pexels.base.url", server.pexelsBaseUrl());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** Idles the main looper, while the app's job threads run, until the condition holds. */
    public static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
        // The 30-second cap turns a condition that never holds into a failed assertion instead of
        // a hung test.
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            // Idling runs the main-thread messages that job threads have posted, so the condition
            // can see their effects. The 20 ms sleep gives those threads time between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Idles the main looper for a while, so that background work started by the app can end. */
    public static void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) throws Exception {
        // The activity class comes from the intent's component, so the intent must name one
        // explicitly. setup takes the activity through create, start, postCreate, resume and
        // visible.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The controller of an activity started here, to take it through its lifecycle. */
    public ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            // Matching is by identity, because start returns the very object that the controller
            // holds.
            if (controller.get() == activity) return controller;
        }
        throw new AssertionError(activity + " was not started here");
    }

    /** Launches the app from its launcher intent, as Android does. */
    public <T extends Activity> T launch() throws Exception {
        server();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // The launcher intent is resolved from the manifest, so this starts whichever activity the
        // manifest marks as the launcher.
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName));
    }

    /** Waits for the activity to start another one, then starts that one. */
    public <T extends Activity> T follow(final Activity from) throws Exception {
        idleUntil("an activity started by " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued. getNextStartedActivity below then removes it, so
                // each intent is consumed exactly once.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Pauses and destroys every activity started here, so none stays registered on the EventBus. */
    public void finishAll() {
        // Walks backwards, so the most recently started activity is torn down first, the way a
        // back stack unwinds.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = controllers.get(i);
            controller.pause().stop().destroy();
        }
        controllers.clear();
    }
}
