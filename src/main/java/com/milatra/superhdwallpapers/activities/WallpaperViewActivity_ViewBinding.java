/*
 * Binds WallpaperViewActivity to its layout for ButterKnife. It fills the recycler view and both
 * button fields, and routes button clicks to onDownloadButtonClicked and onSetasWallpaperClicked
 * through debouncing listeners. The two buttons are also kept here, so unbind can remove their
 * listeners.
 */
package com.milatra.superhdwallpapers.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatra.superhdwallpapers.R;

public class WallpaperViewActivity_ViewBinding implements Unbinder {
  private WallpaperViewActivity target;

  private View downloadButtonView;

  private View setAsWallpaperButtonView;

  public WallpaperViewActivity_ViewBinding(WallpaperViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no view with this id or it is not a
    // RecyclerView.
    target.mWallpaperViewRecyclerView = Utils.findRequiredViewAsType(source, R.id.wallpaper_view_recyclerview, "field 'mWallpaperViewRecyclerView'", RecyclerView.class);
    // The button is kept as a plain View so its listener can be attached now and removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.wallpaper_view_download_wallpaper_button, "field 'downloadButton' and method 'onDownloadButtonClicked'");
    target.downloadButton = Utils.castView(view, R.id.wallpaper_view_download_wallpaper_button, "field 'downloadButton'", Button.class);
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDownloadButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.wallpaper_view_set_as_wallpaper_button, "field 'setAsWallpaperButton' and method 'onSetasWallpaperClicked'");
    target.setAsWallpaperButton = Utils.castView(view, R.id.wallpaper_view_set_as_wallpaper_button, "field 'setAsWallpaperButton'", Button.class);
    setAsWallpaperButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSetasWallpaperClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WallpaperViewActivity target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWallpaperViewRecyclerView = null;
    target.downloadButton = null;
    target.setAsWallpaperButton = null;

    // Removing the listeners drops their captured reference to the activity.
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
    setAsWallpaperButtonView.setOnClickListener(null);
    setAsWallpaperButtonView = null;
  }
}
