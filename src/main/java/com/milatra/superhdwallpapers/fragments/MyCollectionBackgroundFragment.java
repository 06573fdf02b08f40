/*
 * Shows the user's saved wallpaper collection from WallpaperUtils.getMyCollections in a two-column
 * grid. A welcome message is hidden once the grid has items. Pull-to-refresh reloads the
 * collection on the spot, with no network check, background job or EventBus. Tapping a thumbnail
 * opens WallPaperOverViewActivity with the current list and the tapped position, and every resume
 * sends an analytics screen view.
 */
package com.milatra.superhdwallpapers.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;
import com.milatra.superhdwallpapers.Application.SuperHDWallPapers;
import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.activities.WallPaperOverViewActivity;
import com.milatra.superhdwallpapers.adapter.WallpaperThumbnailAdapter;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperInfo;
import com.milatra.superhdwallpapers.touch.RecyclerItemClickListener;
import com.milatra.superhdwallpapers.touch.WallpaperUtils;

import java.io.Serializable;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyCollectionBackgroundFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, WallpaperThumbnailAdapter.OnItemClickListener {

    @BindView(R.id.my_collection_swipe_container)
    SwipeRefreshLayout myCollectionSwipeRefreshLayout;

    @BindView(R.id.my_collection_recycler_view)
    RecyclerView myCollectionRecyclerView;

    /**
     * Hidden when the collection has items. When it is empty, the visibility set in the layout
     * applies.
     */
    @BindView(R.id.my_collection_welcome_msg_layout)
    FrameLayout welcomeMsgLayout;


    private final boolean logEnabled = true;
    private Context context;
    private WallpaperUtils wallpaperRepository;
    /**
     * Always set in onCreateView, since this fragment has no network check; onRefresh relies on it
     * being non-null.
     */
    RecyclerView.LayoutManager layoutManager;
    private Unbinder unbinder;

    private void log(String msg) {
        if (logEnabled)
            Log.d("MyCollectionFrag", msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_my_collections, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The application context is used so the adapter and click listener do not hold the
        // activity.
        context = getActivity().getApplicationContext();

        wallpaperRepository = new WallpaperUtils();
        // The collection is read when the view is created, so items added while the view exists
        // appear only after a refresh or a new view.
        WallpaperThumbnailAdapter myCollectionAdapter = new WallpaperThumbnailAdapter(context, wallpaperRepository.getMyCollections(context));
        layoutManager = new GridLayoutManager(context, 2);
        myCollectionRecyclerView.setLayoutManager(layoutManager);
        myCollectionRecyclerView.setItemAnimator(new DefaultItemAnimator());

        myCollectionRecyclerView.setAdapter(myCollectionAdapter);
        RecyclerItemClickListener recyclerItemClickListener = new RecyclerItemClickListener(context, myCollectionRecyclerView, this);
        myCollectionRecyclerView.addOnItemTouchListener(recyclerItemClickListener);

        // Attached unconditionally, unlike the popular-wallpaper fragments, so a refresh works
        // offline.
        myCollectionSwipeRefreshLayout.setOnRefreshListener(this);

        //Adding color to implicitly loading ProgressBar
        myCollectionSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // With zero items the welcome message keeps its layout visibility; with one or more it is
        // hidden.
        if (myCollectionAdapter.getItemCount() > 0)
            welcomeMsgLayout.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound fields; it may run only once per bind.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(View view, int position) {
        log("Wallpapers clicked");

        Intent mIntent = new Intent(getActivity(), WallPaperOverViewActivity.class);

        // The adapter currently set supplies the list, so after onRefresh the reloaded collection
        // is sent, and position matches it.
        List<WallpaperInfo> wallpapers = ((WallpaperThumbnailAdapter) myCollectionRecyclerView.getAdapter()).getWallpapers();
        Bundle mBundle = new Bundle();
        // The cast throws ClassCastException unless the adapter's list is Serializable.
        mBundle.putSerializable("Wallpaper_Model_List", (Serializable) wallpapers);
        mBundle.putInt("Clicked_Wallpaper_Position", position);
        mIntent.putExtras(mBundle);

        com.c.a.b_2.a(getActivity()).a(view).a(mIntent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        log("Wallpapers long pressed");
    }

    /*
     * Refresh the collections on swiping top
     */
    @Override
    public void onRefresh() {
        // The reload happens on the calling thread, so the result is ready before the spinner is
        // cleared two steps later.
        WallpaperThumbnailAdapter myCollectionAdapter = new WallpaperThumbnailAdapter(context, wallpaperRepository.getMyCollections(context));
        myCollectionRecyclerView.setAdapter(myCollectionAdapter);
        if (myCollectionAdapter.getItemCount() > 0)
            welcomeMsgLayout.setVisibility(View.GONE);
        // Cleared right after the reload, because no background job or event follows that would
        // clear it.
        myCollectionSwipeRefreshLayout.setRefreshing(false);
        // isAdded guards the scroll; layoutManager is always set here because onCreateView assigns
        // it with no condition.
        if(isAdded()) {
            //Scroll to top to show user wallpapers
            layoutManager.smoothScrollToPosition(myCollectionRecyclerView, null, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        log("On Pause");
        // Clears the spinner in case the fragment pauses during a refresh.
        myCollectionSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        log("On Resume");
        sendScreenView(); //Track Screen
    }

    /*
     * Sending Analytics screen details
     */
    public void sendScreenView() {
        // The hosting activity's Application must be SuperHDWallPapers, or this cast throws.
        Tracker mTracker = ((SuperHDWallPapers) getActivity().getApplication()).getTracker();
        // The screen name is set before the hit so the hit is reported under "MyCollectionFrag",
        // and the name stays on the shared tracker afterwards.
        mTracker.setScreenName("MyCollectionFrag");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
