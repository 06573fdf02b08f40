/*
 * Finds the full-screen page's ImageView and loading view once per holder, so every later bind
 * reuses them. The fields are public so the adapter can set them directly.
 */
package com.milatra.superhdwallpapers.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.milatra.superhdwallpapers.R;

/**
 * One page of the full-screen view: the wallpaper and the loading animation shown until it loads.
 */
public class WallpaperViewViewHolder extends RecyclerView.ViewHolder {

    public ImageView wallpaperView;
    public View loadingAnimation;

    public WallpaperViewViewHolder(View itemView) {
        super(itemView);
        wallpaperView = (ImageView) itemView.findViewById(R.id.wallpaper_view_image_view);
        loadingAnimation = itemView.findViewById(R.id.wallpaper_view_loading_animation);
    }
}
