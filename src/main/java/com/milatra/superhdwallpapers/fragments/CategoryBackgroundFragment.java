/*
 * Lists the wallpaper categories from WallpaperCategory.getCategories() in a vertical list through
 * CategoriesAdapter, and sends an analytics screen view each time the fragment resumes. It has no
 * network check, refresh or click handling. Views are bound in onCreateView and released in
 * onDestroyView.
 */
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
import com.google.android.gms.analytics.HitBuilders;
import com.milatra.superhdwallpapers.Application.SuperHDWallPapers;
import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.adapter.CategoriesAdapter;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperCategory;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class CategoryBackgroundFragment extends Fragment {
    @BindView(R.id.wallpaper_categories)
    RecyclerView mWallpaperCategoryRecyclerView;

    List<WallpaperCategory> categories;
    CategoriesAdapter adapter;
    private Unbinder unbinder;
    /**
     * The name under which every screen-view hit from this fragment is reported.
     */
    private final String analyticsScreenName = "CategoriesFragment";

    public CategoryBackgroundFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_background_categories, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The categories are loaded again each time the view is created, so the list is rebuilt
        // after the view is destroyed and re-created.
        categories = WallpaperCategory.getCategories();
        adapter = new CategoriesAdapter(getActivity(), categories);
        mWallpaperCategoryRecyclerView.setAdapter(adapter);
        // A LinearLayoutManager with no orientation given lays items out vertically, one per row.
        mWallpaperCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, including a return from another activity, so one hit is sent per
        // return.
        sendScreenView(); //Track Screen
    }


    /*
     * Sending Analytics screen details
     */
    public void sendScreenView() {
        // The hosting activity's Application must be SuperHDWallPapers, or this cast throws.
        Tracker mTracker = ((SuperHDWallPapers) getActivity().getApplication()).getTracker();
        mTracker.setScreenName(analyticsScreenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mWallpaperCategoryRecyclerView. It must run exactly once per bind, because a
        // second call throws.
        unbinder.unbind();
    }
}
