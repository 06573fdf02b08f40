package com.google.android.gms.common.internal;

/**
 * Stand-in for the Play Services precondition helper (not served here): a(obj) is a null check.
 */
public final class c_2 {

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
