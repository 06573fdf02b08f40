package com.google.android.gms.common.util;

import android.os.Build;

/**
 * Stand-in for the Play Services platform-version helper (not served here): b() tells whether the
 * device runs API 12 or later, where ApplicationInfo.FLAG_STOPPED exists.
 */
public final class q {

    public static boolean b() {
        return Build.VERSION.SDK_INT >= 12;
    }
}
