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
import com.bumptech.glide.load.resource.a.b_2;
import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperInfo;
import com.milatra.superhdwallpapers.view.WallpaperViewViewHolder;

import java.util.List;

public class WallpaperViewAdapter extends RecyclerView.a_2<WallpaperViewViewHolder> {

    private String tag = "WallpaperViewAdapter";
    private Context context;
    private List<WallpaperInfo> wallpapers;
    private boolean enableAnimation = true;

    /**
     * The list is kept by reference, so getWallpapers returns the very list the adapter counts and
     * binds from.
     */
    public WallpaperViewAdapter(Context context, List<WallpaperInfo> wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public WallpaperViewViewHolder b(ViewGroup parent, int viewType) {
        //Get the layout and create the ViewHolder instance
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_view,
                parent, false);
        WallpaperViewViewHolder holder = new WallpaperViewViewHolder(view);
        return holder;
    }

    @Override
    public void a(final WallpaperViewViewHolder holder, int position) {
        // The wallpaper is read once, so every step of this bind uses the same entry.
        final WallpaperInfo wallpaper = wallpapers.get(position);
        // This reads the url field directly, while the thumbnail adapter goes through
        // getWallpaperUrl.
        e_2.b(context).a(wallpaper.url).a(0.5f).c().a(new f_2<String, b_2>() {
            // On failure as well as success the loading animation fades out and is hidden.
            // Returning false leaves Glide to apply the result to the target as usual.
            @Override
            public boolean a(Exception exception, String s, j<b_2> target, boolean b) {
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
        }).a(com.bumptech.glide.load.b.b_2.ALL).a(holder.wallpaperView);
    }

    //Return the size of your dataset (invoked by the layout manager)
    @Override
    public int a() {
        return wallpapers.size();
    }

    public List<WallpaperInfo> getWallpapers() {
        return wallpapers;
    }

}
