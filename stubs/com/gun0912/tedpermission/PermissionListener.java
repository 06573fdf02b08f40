package com.gun0912.tedpermission;

import java.util.ArrayList;

/**
 * Stand-in for the permission library's listener (not served here): a() when every permission is
 * granted, a(denied) with the permissions that are not.
 */
public interface a_2 {

    void a();

    void a(ArrayList<String> deniedPermissions);
}
