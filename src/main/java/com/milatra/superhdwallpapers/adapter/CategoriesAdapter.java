/*
 * Binds a list of WallpaperCategory items to RecyclerView rows. Each row is inflated from
 * item_wallpaper_category, wrapped in a CategoriesViewHolder, and shows the category name. The
 * list passed to the constructor is held by reference and read on every bind and count.
 */
package com.milatra.superhdwallpapers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperCategory;
import com.milatra.superhdwallpapers.view.CategoriesViewHolder;

import java.util.List;

/**
 * Adapter class to prepare Category View Holder to be displayed on the
 * Recycler View
 *
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesViewHolder> {

    private Context context;
    private List<WallpaperCategory> categories;

    public CategoriesAdapter(Context context, List<WallpaperCategory> categories) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public CategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, because RecyclerView
        // attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_category,
                parent, false);
        // The holder receives the adapter's context rather than the parent's.
        CategoriesViewHolder cardViewHolder = new CategoriesViewHolder(context, view);
        return cardViewHolder;
    }

    @Override
    public void onBindViewHolder(CategoriesViewHolder holder, int position) {
        WallpaperCategory category = categories.get(position);
        holder.categoriesTextView.setText(category.getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
