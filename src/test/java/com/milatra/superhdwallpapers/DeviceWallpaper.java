/*
 * A Robolectric shadow for WallpaperManager. The app's set-wallpaper and size-hint calls land here
 * and store their arguments in static fields that tests read afterwards.
 */
package com.milatra.superhdwallpapers;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's wallpaper service under Robolectric, whose own WallpaperManager
 * shadow needs a newer android-all than the one the tests run on: it keeps the bitmap that is set
 * and the desired size that is suggested.
 */
@Implements(WallpaperManager.class)
public class DeviceWallpaper {

    /**
     * These fields are static and never cleared here, so a value can remain from an earlier test
     * unless a test resets it.
     */
    public static Bitmap bitmap;
    public static int desiredWidth;
    public static int desiredHeight;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        bitmap = fullImage;
        // Returning a nonzero id tells the caller the wallpaper was set.
        return 1;
    }

    @Implementation
    protected void suggestDesiredDimensions(int minimumWidth, int minimumHeight) {
        desiredWidth = minimumWidth;
        desiredHeight = minimumHeight;
    }
}
