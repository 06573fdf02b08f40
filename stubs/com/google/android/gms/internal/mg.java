package com.google.android.gms.internal;

/**
 * Stand-in for the Play Services result that ll builds (not served here): it keeps its source.
 */
public class mg implements md {

    private final ue source;

    public mg(ue source) {
        this.source = source;
    }
}
