/*
 * Binds NewBackgroundsFragment's swipe container and recycler view from a root view into its
 * fields, and unbind clears them again. A missing id or a view of the wrong type makes the lookup
 * throw IllegalStateException.
 */
package com.milatra.superhdwallpapers.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatra.superhdwallpapers.R;

public class NewBackgroundsFragment_ViewBinding implements Unbinder {
  private NewBackgroundsFragment target;

  public NewBackgroundsFragment_ViewBinding(NewBackgroundsFragment target, View source) {
    this.target = target;

    target.newWallPapersSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.new_wallpaper_swipe_container, "field 'newWallPapersSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.newWallPapersRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_wallpaper_recycler_view, "field 'newWallPapersRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewBackgroundsFragment target = this.target;
    // The target is nulled just after this check, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newWallPapersSwipeRefreshLayout = null;
    target.newWallPapersRecyclerView = null;
  }
}
