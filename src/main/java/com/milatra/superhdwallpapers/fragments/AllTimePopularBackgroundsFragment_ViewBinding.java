/*
 * Links the fragment's two annotated fields to views in its inflated layout. The constructor looks
 * up each id, checks the view's type and assigns it into the fragment. unbind clears those fields
 * and the stored target. The fragment keeps this object as the Unbinder returned by
 * ButterKnife.bind and releases it in onDestroyView.
 */
package com.milatra.superhdwallpapers.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatra.superhdwallpapers.R;

public class AllTimePopularBackgroundsFragment_ViewBinding implements Unbinder {
  private AllTimePopularBackgroundsFragment target;

  public AllTimePopularBackgroundsFragment_ViewBinding(AllTimePopularBackgroundsFragment target,
      View source) {
    this.target = target;

    // Fails if the layout has no view with this id or the view is not a RecyclerView; the quoted
    // field name appears in that error.
    target.allTimePopularRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_time_popular_recycler_view, "field 'allTimePopularRecyclerView'", RecyclerView.class);
    target.allTimePopularSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_time_swipe_ontainer, "field 'allTimePopularSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllTimePopularBackgroundsFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allTimePopularRecyclerView = null;
    target.allTimePopularSwipeRefreshLayout = null;
  }
}
