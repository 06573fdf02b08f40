package com.milatra.superhdwallpapers.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.d_2;
import com.milatra.superhdwallpapers.Application.SuperHDWallPapers;
import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.adapter.CategoriesAdapter;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperCategory;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class CategoryBackgroundFragment extends Fragment {
    /**
     * Set by CategoryBackgroundFragment_ViewBinding during onCreateView and cleared by unbind.
     */
    @BindView(R.id.wallpaper_categories)
    RecyclerView mWallpaperCategoryRecyclerView;

    List<WallpaperCategory> categories;
    CategoriesAdapter adapter;
    private Unbinder unbinder;
    private final String analyticsScreenName = "CategoriesFragment";

    public CategoryBackgroundFragment() {
        // Required empty public constructor
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_background_categories, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Loaded from a static call with no network check, unlike the popular-wallpaper fragments.
        categories = WallpaperCategory.getCategories();
        adapter = new CategoriesAdapter(g(), categories);
        mWallpaperCategoryRecyclerView.setAdapter(adapter);
        // A single-column vertical list, in contrast to the two-column grids used elsewhere.
        mWallpaperCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(g()));
        return view;
    }

    @Override
    public void q() {
        super.q();
        sendScreenView(); //Track Screen
    }


    /*
     * Sending Analytics screen details
     */
    public void sendScreenView() {
        Tracker mTracker = ((SuperHDWallPapers) g().getApplication()).getTracker();
        mTracker.a(analyticsScreenName);
        mTracker.a(new d_2.d_3().a());
    }

    @Override
    public void e() {
        super.e();
        // Nulls the bound RecyclerView; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }
}
