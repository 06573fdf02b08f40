/*
 * Adapts AppBarLayout offset callbacks into three states and keeps the last reported one in
 * currentState. A subclass implements onStateChanged, which fires only on a transition, never on
 * repeated offsets in the same state.
 */
package com.milatra.superhdwallpapers.view;

import android.support.design.widget.AppBarLayout;

/**
 * Turns the app bar's offset into EXPANDED (offset 0), COLLAPSED (offset at the total scroll
 * range) or IDLE (in between), and reports it only when the state changes.
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts at IDLE. A first offset part-way through the scroll therefore reports nothing, while
     * a first offset of 0 reports EXPANDED at once.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
