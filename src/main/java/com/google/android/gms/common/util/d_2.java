/*
 * Reports whether a package is stopped: the result is true only when q.b() holds and the flags
 * from bb.b(context).a(packageName, 0) include ApplicationInfo.FLAG_STOPPED.
 */
package com.google.android.gms.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.internal.bb;

public class d_2
{
    @TargetApi(12)
    public static boolean a(Context context, String packageName)
    {
        boolean result = false;
        if (q.b())
        {
            "com.google.android.gms".equals(packageName);
            try
            {
                if ((bb.b(context).a(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0)
                    result = true;
            }
            catch (PackageManager.NameNotFoundException e)
            {
            }
        }
        // Stays false when q.b() is false or when the lookup throws NameNotFoundException.
        return result;
    }
}
