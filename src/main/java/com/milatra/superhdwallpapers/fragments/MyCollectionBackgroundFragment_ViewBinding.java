/*
 * Connects MyCollectionBackgroundFragment to its layout. The constructor looks up three views in
 * the given root view by id and stores them in the fragment's fields, and unbind clears those
 * fields again. Each lookup throws IllegalStateException if its id is missing or the view has
 * another type. The target is dropped before the fields are cleared, so a second unbind on the
 * same binding throws.
 */
package com.milatra.superhdwallpapers.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatra.superhdwallpapers.R;

public class MyCollectionBackgroundFragment_ViewBinding implements Unbinder {
  private MyCollectionBackgroundFragment target;

  public MyCollectionBackgroundFragment_ViewBinding(MyCollectionBackgroundFragment target,
      View source) {
    this.target = target;

    target.myCollectionSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_collection_swipe_container, "field 'myCollectionSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.myCollectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_collection_recycler_view, "field 'myCollectionRecyclerView'", RecyclerView.class);
    target.welcomeMsgLayout = Utils.findRequiredViewAsType(source, R.id.my_collection_welcome_msg_layout, "field 'welcomeMsgLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionBackgroundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCollectionSwipeRefreshLayout = null;
    target.myCollectionRecyclerView = null;
    target.welcomeMsgLayout = null;
  }
}
