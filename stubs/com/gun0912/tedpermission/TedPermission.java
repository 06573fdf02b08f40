package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Stand-in for the permission library's request builder (not served here): check() checks the
 * permissions; when all are granted the listener's onPermissionGranted() is called. Otherwise, from
 * an activity, the missing ones are asked for with ActivityCompat.requestPermissions, and those
 * still not granted are reported through the listener's onPermissionDenied(denied) with a toast of
 * the denied message.
 */
public class TedPermission {

    private static final int REQUEST_CODE = 2000;

    private final Context context;
    private PermissionListener listener;
    private int deniedMessageResId;
    private String[] permissions = new String[0];

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setDeniedMessage(int deniedMessageResId) {
        this.deniedMessageResId = deniedMessageResId;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        ArrayList<String> denied = notGranted();
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // Without an Activity nothing is asked and the missing permissions are denied at once;
        // TedPermission asks through its own screen from any context.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), REQUEST_CODE);
            denied = notGranted();
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
        }
        // A toast here, where TedPermission shows the denied message in a dialog.
        Toast.makeText(context, context.getString(deniedMessageResId), Toast.LENGTH_LONG).show();
        listener.onPermissionDenied(denied);
    }

    private ArrayList<String> notGranted() {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
