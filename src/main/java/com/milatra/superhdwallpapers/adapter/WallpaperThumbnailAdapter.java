package com.milatra.superhdwallpapers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.e_2;
import com.bumptech.glide.g.b.j;
import com.bumptech.glide.g.f_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.resource.a.b_2;
import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperInfo;
import com.milatra.superhdwallpapers.view.WallpaperViewHolder;

import java.util.List;

/**
 * Adapter that shows wallpaper thumbnails with their download counts in a RecyclerView
 */

public class WallpaperThumbnailAdapter extends RecyclerView.a_2<WallpaperViewHolder> {

    private Context context;
    private List<WallpaperInfo> wallpapers;

    public WallpaperThumbnailAdapter(Context context, List<WallpaperInfo> wallpapers) {
        this.context = context;
        // The list is kept by reference, not copied, so getWallpapers returns this same list.
        this.wallpapers = wallpapers;
    }

    @Override
    public WallpaperViewHolder b(ViewGroup parent, int viewType) {

        // The parent is passed so its layout parameters apply. false is passed because
        // RecyclerView attaches the view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_thumbnail_view,
                parent, false);
        WallpaperViewHolder cardViewHolder = new WallpaperViewHolder(view);
        return cardViewHolder;
    }

    @Override
    public void a(final WallpaperViewHolder holder, int position) {
        // The count text and the URL come from the same position, so a cell never mixes two
        // wallpapers.
        holder.downloadCountTextView.setText(wallpapers.get(position).getDownloadCountText());
        String image = wallpapers.get(position).getWallpaperUrl();
        e_2
                .b(context)
                .a(image)
                .a(.5f)
                .a(new f_2<String, b_2>() {
                    // Failure and success both fade out and hide the loading animation, so it
                    // never stays visible once a load has ended. Returning false leaves Glide to
                    // apply the result to the target as usual.
                    @Override
                    public boolean a(Exception e, String model, j<b_2> target, boolean isFirstResource) {
                        holder.loadingAnimation.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                        holder.loadingAnimation.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean a(b_2 resource, String model, j<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.loadingAnimation.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                        holder.loadingAnimation.setVisibility(View.GONE);
                        return false;
                    }

                })
                .a(g_2.IMMEDIATE)
                .c()
                .a(com.bumptech.glide.load.b.b_2.ALL)
                .a(holder.thumbnail);
    }

    @Override
    public int a() {
        // The item count follows the list size. Positions handed to the bind method must stay
        // inside it.
        return wallpapers.size();
    }

    public WallpaperInfo getWallpaper(int position) {
        return wallpapers.get(position);
    }

    public List<WallpaperInfo> getWallpapers() {
        return wallpapers;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }

}
