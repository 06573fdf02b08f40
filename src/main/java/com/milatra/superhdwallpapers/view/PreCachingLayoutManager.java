/*
 * Widens LinearLayoutManager's layout margin. The base class calls getExtraLayoutSpace during
 * layout, and it returns the set value when that value is positive, otherwise the display height,
 * read afresh on each call.
 */
package com.milatra.superhdwallpapers.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A LinearLayoutManager that lays out extraLayoutSpace pixels beyond the visible area, so the
 * neighbouring pages are ready before they scroll in. Until a space is set, it is the screen
 * height.
 */
public class PreCachingLayoutManager extends LinearLayoutManager {

    private final Context context;
    /**
     * -1 means unset. Any value of 0 or below also falls back to the screen height, so setting 0
     * does not turn the extra space off.
     */
    private int extraLayoutSpace = -1;

    public PreCachingLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        if (extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        // Example: on a 1920-pixel-high display with no space set, 1920 extra pixels are laid out
        // beyond the visible area.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
