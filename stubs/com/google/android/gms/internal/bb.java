package com.google.android.gms.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Play Services package-manager wrapper (not served here): b(context) wraps the
 * context's PackageManager, and a(packageName, flags) looks the application up in it.
 */
public class bb {

    private final PackageManager packageManager;

    private bb(Context context) {
        packageManager = context.getPackageManager();
    }

    public static bb b(Context context) {
        return new bb(context);
    }

    public ApplicationInfo a(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return packageManager.getApplicationInfo(packageName, flags);
    }
}
