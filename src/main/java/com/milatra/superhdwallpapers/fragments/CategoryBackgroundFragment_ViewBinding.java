/*
 * Assigns the fragment's single bound RecyclerView from the inflated layout by its id, failing if
 * the view is absent or of another type. unbind clears the field and the stored target again, and
 * may run only once.
 */
package com.milatra.superhdwallpapers.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatra.superhdwallpapers.R;

public class CategoryBackgroundFragment_ViewBinding implements Unbinder {
  private CategoryBackgroundFragment target;

  public CategoryBackgroundFragment_ViewBinding(CategoryBackgroundFragment target, View source) {
    this.target = target;

    target.mWallpaperCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.wallpaper_categories, "field 'mWallpaperCategoryRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryBackgroundFragment target = this.target;
    // Clearing target first turns any repeat call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWallpaperCategoryRecyclerView = null;
  }
}
