/*
 * Looks up the four views SearchResultActivity needs in a root view and assigns them to its
 * fields, then clears all four on unbind. findRequiredViewAsType throws if an id is missing or the
 * view has a different type, so the layout must contain each of the four ids with the matching
 * view class.
 */
package com.milatra.superhdwallpapers.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.milatra.superhdwallpapers.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.searchActivityToolbar = Utils.findRequiredViewAsType(source, R.id.search_activity_toolbar, "field 'searchActivityToolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_activity_search_view, "field 'searchView'", MaterialSearchView.class);
    target.searchedWallpapersRecyclerView = Utils.findRequiredViewAsType(source, R.id.searched_wallpaper_recycler_view, "field 'searchedWallpapersRecyclerView'", RecyclerView.class);
    target.searchSwipeContainer = Utils.findRequiredViewAsType(source, R.id.search_wallpaper_swipe_container, "field 'searchSwipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchActivityToolbar = null;
    target.searchView = null;
    target.searchedWallpapersRecyclerView = null;
    target.searchSwipeContainer = null;
  }
}
