/*
 * Shows full wallpapers in a RecyclerView. Each row is inflated from item_wallpaper_view into a
 * WallpaperViewViewHolder, and binding loads the entry's wallpaperUrl with Glide into
 * wallpaperView. The request listener fades out and hides the holder's loading indicator on both
 * success and failure. The list given to the constructor is held by reference and returned by
 * getWallpapers.
 */
package com.milatra.superhdwallpapers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperInfo;
import com.milatra.superhdwallpapers.view.WallpaperViewViewHolder;

import java.util.List;

public class WallpaperViewAdapter extends RecyclerView.Adapter<WallpaperViewViewHolder> {

    private String tag = "WallpaperViewAdapter";
    private Context context;
    private List<WallpaperInfo> wallpapers;
    private boolean enableAnimation = true;

    public WallpaperViewAdapter(Context context, List<WallpaperInfo> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public WallpaperViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Get the layout and create the ViewHolder instance
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_view,
                parent, false);
        WallpaperViewViewHolder holder = new WallpaperViewViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WallpaperViewViewHolder holder, int position) {
        // The load below shows a half-size thumbnail first, cross-fades in the full image, uses
        // Glide's default priority, and caches both source and result on disk.
        final WallpaperInfo wallpaper = wallpapers.get(position);
        // This reads the wallpaperUrl field directly, while the thumbnail adapter goes through
        // getWallpaperUrl.
        Glide.with(context).load(wallpaper.wallpaperUrl).thumbnail(0.5f).crossFade().listener(new RequestListener<String, GlideDrawable>() {
            // Hides the indicator after a failed load; returning false lets Glide apply its
            // default failure handling.
            @Override
            public boolean onException(Exception exception, String s, Target<GlideDrawable> target, boolean b) {
                holder.loadingAnimation.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                holder.loadingAnimation.setVisibility(View.GONE);
                return false;
            }

            // Hides the indicator once the image is ready; returning false lets Glide still set it
            // on wallpaperView with the cross-fade.
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                holder.loadingAnimation.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                holder.loadingAnimation.setVisibility(View.GONE);
                return false;
            }
        }).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(holder.wallpaperView);
    }

    //Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    /**
     * Returns the live list, the same one read on each bind.
     */
    public List<WallpaperInfo> getWallpapers() {
        return wallpapers;
    }

}
