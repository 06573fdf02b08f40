package com.google.android.gms.internal;

/**
 * Stand-in for the Play Services result type that mf.a returns (not served here).
 */
public interface md {
}
