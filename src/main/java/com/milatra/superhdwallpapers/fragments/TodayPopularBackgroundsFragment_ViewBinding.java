/*
 * Binds TodayPopularBackgroundsFragment's swipe container and recycler view from a root view into
 * its fields, and unbind sets them back to null. A lookup throws IllegalStateException when the id
 * is absent or the view has another type.
 */
package com.milatra.superhdwallpapers.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatra.superhdwallpapers.R;

public class TodayPopularBackgroundsFragment_ViewBinding implements Unbinder {
  private TodayPopularBackgroundsFragment target;

  public TodayPopularBackgroundsFragment_ViewBinding(TodayPopularBackgroundsFragment target,
      View source) {
    this.target = target;

    target.dailySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.daily_swipe_container, "field 'dailySwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.dailyPopularRecyclerView = Utils.findRequiredViewAsType(source, R.id.daily_popular_recycler_view, "field 'dailyPopularRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TodayPopularBackgroundsFragment target = this.target;
    // The target is cleared right after this check, so this binding's unbind works once and then
    // throws on any further call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dailySwipeRefreshLayout = null;
    target.dailyPopularRecyclerView = null;
  }
}
