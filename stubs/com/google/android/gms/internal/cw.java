package com.google.android.gms.internal;

/**
 * Stand-in for the Play Services internal that com.google.firebase.a.a_2 wraps (Play Services is
 * not served here): an opaque instance with no members of its own.
 */
public class cw {
}
