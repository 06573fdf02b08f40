/*
 * Shows WallpaperInfo entries in a RecyclerView, each inflated from wallpaper_thumbnail_view into
 * a WallpaperViewHolder. Binding sets the download count, shows a loading indicator and asks Glide
 * for the wallpaper URL. The request listener fades the indicator out whether the load succeeds or
 * fails. The backing list is held by reference.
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
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperInfo;
import com.milatra.superhdwallpapers.view.WallpaperViewHolder;

import java.util.List;

/**
 * Adapter that shows wallpaper thumbnails with their download counts in a RecyclerView
 */

public class WallpaperThumbnailAdapter extends RecyclerView.Adapter<WallpaperViewHolder> {

    private Context context;
    private List<WallpaperInfo> wallpapers;

    public WallpaperThumbnailAdapter(Context context, List<WallpaperInfo> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_thumbnail_view,
                parent, false);
        WallpaperViewHolder cardViewHolder = new WallpaperViewHolder(view);
        return cardViewHolder;
    }

    @Override
    public void onBindViewHolder(final WallpaperViewHolder holder, int position) {
        holder.downloadCountTextView.setText(wallpapers.get(position).getDownloadCountText());
        // The indicator is reset to visible on each bind, because a recycled holder may still have
        // it hidden from an earlier load.
        holder.loadingAnimation.setVisibility(View.VISIBLE);
        String image = wallpapers.get(position).getWallpaperUrl();
        // thumbnail(.5f) first shows the same image at half size, IMMEDIATE priority puts it ahead
        // of other queued loads, and DiskCacheStrategy.ALL keeps both the source and the resized
        // result on disk.
        Glide
                .with(context)
                .load(image)
                .thumbnail(.5f)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.loadingAnimation.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                        holder.loadingAnimation.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its default failure handling
                        // after the indicator is hidden.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.loadingAnimation.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                        holder.loadingAnimation.setVisibility(View.GONE);
                        // Returning false lets Glide still set the image on the thumbnail with the
                        // cross-fade.
                        return false;
                    }

                })
                .priority(Priority.IMMEDIATE)
                .crossFade()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    public WallpaperInfo getWallpaper(int position) {
        return wallpapers.get(position);
    }

    public List<WallpaperInfo> getWallpapers() {
        // Returns the same list the adapter reads, so changes made through it need a notify call
        // before they show.
        return wallpapers;
    }

    /**
     * Reports a tap or a long press together with the view and its position in the list.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

}
