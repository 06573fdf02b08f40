package com.gun0912.tedpermission;

import java.util.ArrayList;

/**
 * Stand-in for the permission library's listener (not served here): onPermissionGranted() when
 * every permission is granted, onPermissionDenied(denied) with the permissions that are not.
 */
public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
