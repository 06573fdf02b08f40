package com.google.android.gms.internal;

/**
 * Stand-in for the Play Services factory interface that ll implements (not served here).
 */
public interface mf {

    md a(ue source, int number, String text);
}
