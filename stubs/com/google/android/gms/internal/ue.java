package com.google.android.gms.internal;

/**
 * Stand-in for the Play Services source type that ll hands to mg (not served here): an opaque
 * instance with no members of its own.
 */
public class ue {
}
