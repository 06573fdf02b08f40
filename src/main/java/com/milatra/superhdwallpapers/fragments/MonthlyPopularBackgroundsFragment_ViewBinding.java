/*
 * Links the monthly fragment's swipe container and recycler view to views in the inflated layout
 * by id, checking each view's type. unbind sets both fields and the stored target back to null,
 * and a second unbind throws.
 */
package com.milatra.superhdwallpapers.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatra.superhdwallpapers.R;

public class MonthlyPopularBackgroundsFragment_ViewBinding implements Unbinder {
  private MonthlyPopularBackgroundsFragment target;

  public MonthlyPopularBackgroundsFragment_ViewBinding(MonthlyPopularBackgroundsFragment target,
      View source) {
    this.target = target;

    // Fails if the layout has no view with this id or the view is not a SwipeRefreshLayout.
    target.monthlySwipRefreshLayout = Utils.findRequiredViewAsType(source, R.id.monthly_swipe_container, "field 'monthlySwipRefreshLayout'", SwipeRefreshLayout.class);
    target.monthlyPopularRecyclerView = Utils.findRequiredViewAsType(source, R.id.monthly_popular_recycler_view, "field 'monthlyPopularRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MonthlyPopularBackgroundsFragment target = this.target;
    // The target is cleared on the first call, so any repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthlySwipRefreshLayout = null;
    target.monthlyPopularRecyclerView = null;
  }
}
