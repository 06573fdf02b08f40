/*
 * Binds WeeklyPopularBackgroundsFragment's swipe container and recycler view from a root view into
 * its fields, and clears them on unbind. A missing id or a mismatched view type makes the lookup
 * throw IllegalStateException.
 */
package com.milatra.superhdwallpapers.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatra.superhdwallpapers.R;

public class WeeklyPopularBackgroundsFragment_ViewBinding implements Unbinder {
  private WeeklyPopularBackgroundsFragment target;

  public WeeklyPopularBackgroundsFragment_ViewBinding(WeeklyPopularBackgroundsFragment target,
      View source) {
    this.target = target;

    target.weeklySwipeRefereshLayout = Utils.findRequiredViewAsType(source, R.id.weekly_swipe_container, "field 'weeklySwipeRefereshLayout'", SwipeRefreshLayout.class);
    target.weeklyPopularRecyclerView = Utils.findRequiredViewAsType(source, R.id.weekly_popular_recycler_view, "field 'weeklyPopularRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WeeklyPopularBackgroundsFragment target = this.target;
    // Because the target is nulled right below, unbind succeeds once per binding and throws on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weeklySwipeRefereshLayout = null;
    target.weeklyPopularRecyclerView = null;
  }
}
