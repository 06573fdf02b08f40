/*
 * Checks the application's startup logs before any activity exists, that getTracker returns one
 * shared instance, and that starting MainActivity logs a screen view for NewBackgroundsFragment.
 */
package com.milatra.superhdwallpapers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.milatra.superhdwallpapers.Application.SuperHDWallPapers;
import com.milatra.superhdwallpapers.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartupTest extends AppTestBase {

    @Test
    public void startUpStartsCrashReportingAndAnalyticsAndScreensAreTrackedOnOneTracker() throws Exception {
        assertFalse(ShadowLog.getLogsForTag("Mint").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("FlurryAgent").isEmpty());
        SuperHDWallPapers application = (SuperHDWallPapers) context;
        assertSame(application.getTracker(), application.getTracker());

        app.start(new Intent(context, MainActivity.class));
        boolean tracked = false;
        // All Analytics log lines are scanned because any single matching hit is enough; |= keeps
        // the result true once one is found.
        for (ShadowLog.LogItem hit : ShadowLog.getLogsForTag("Analytics")) {
            tracked |= hit.msg.contains("screen=NewBackgroundsFragment") && hit.msg.contains("type=screenview");
        }
        assertTrue(tracked);
    }
}
