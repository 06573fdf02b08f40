/*
 * Looks up the three views of a thumbnail cell once, when the holder is created. Binding code can
 * then set the image, the count text and the animation's visibility without searching the layout
 * again.
 */
package com.milatra.superhdwallpapers.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milatra.superhdwallpapers.R;

/**
 * One thumbnail cell: the image, its download count and the loading animation shown until the
 * image load ends.
 */
public class WallpaperViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public TextView downloadCountTextView;
    public View loadingAnimation;

    public WallpaperViewHolder(View itemView) {
        super(itemView);
        // Each lookup searches itemView only, so an id missing from the inflated layout leaves its
        // field null.
        thumbnail = (ImageView) itemView.findViewById(R.id.wallpaper_thumbnail_image_view);
        downloadCountTextView = (TextView) itemView.findViewById(R.id.wallpaper_download_count_text_view);
        loadingAnimation = itemView.findViewById(R.id.wallpaper_thumbnail_loading_animation);
    }
}
