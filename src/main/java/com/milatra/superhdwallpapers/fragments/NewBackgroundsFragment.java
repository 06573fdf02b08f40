/*
 * Shows new wallpapers in a two-column grid inside a swipe-to-refresh container, with the list
 * taken from repository.getNewWallpapers. onCreateView binds the views, and it builds the adapter
 * and wires the touch and refresh listeners only when the network is connected; otherwise the grid
 * stays empty and layoutManager stays null. A pull to refresh queues a FetchPixabayJob tagged
 * "NewBackgroundsFragment". stopRefreshing receives DownloadFinishedEvent only between onResume
 * and onPause, and it reloads the list when the event carries that tag. A tap opens
 * WallPaperOverViewActivity with the whole shown list and the tapped position.
 */
package com.milatra.superhdwallpapers.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.Tracker;
import com.milatra.superhdwallpapers.Application.SuperHDWallPapers;
import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.activities.WallPaperOverViewActivity;
import com.milatra.superhdwallpapers.adapter.WallpaperThumbnailAdapter;
import com.milatra.superhdwallpapers.background.jobs.FetchPixabayJob;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperInfo;
import com.milatra.superhdwallpapers.touch.DownloadFinishedEvent;
import com.milatra.superhdwallpapers.touch.RecyclerItemClickListener;
import com.milatra.superhdwallpapers.touch.WallpaperUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewBackgroundsFragment extends android.support.v4.app.Fragment implements SwipeRefreshLayout.OnRefreshListener, WallpaperThumbnailAdapter.OnItemClickListener {
    /**
     * Gates log(); when false, nothing is written to logcat.
     */
    private boolean logEnabled = true;
    private Unbinder unbinder;
    WallpaperThumbnailAdapter adapter;
    /**
     * Set only by onCreateView when the network is connected, so stopRefreshing checks it for null
     * before scrolling.
     */
    RecyclerView.LayoutManager layoutManager;
    private Context appContext;
    private WallpaperUtils repository;
    @BindView(R.id.new_wallpaper_recycler_view)
    RecyclerView newWallPapersRecyclerView;
    @BindView(R.id.new_wallpaper_swipe_container)
    SwipeRefreshLayout newWallPapersSwipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_new_backgrounds, container, false);
        // Binding must come before any use of the two view fields, and unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);

        // The application context, not the activity, is handed to the adapters, the layout manager
        // and the click listener.
        appContext = getActivity().getApplicationContext();
        repository = new WallpaperUtils();

        if (repository.isNetworkConnected(getActivity())) {

            // The flag is read from the host activity's intent and defaults to false. When it is
            // set, the list is loaded with false instead of true and then reversed in place, so a
            // returned list [a, b, c] is shown as [c, b, a].
            if (!getActivity().getIntent().getBooleanExtra("Is_Reached_From_Overview_Activity", false)) {
                adapter = new WallpaperThumbnailAdapter(appContext, repository.getNewWallpapers(appContext, true));
            } else {
                List<WallpaperInfo> wallpapers = repository.getNewWallpapers(appContext, false);
                Collections.reverse(wallpapers);
                adapter = new WallpaperThumbnailAdapter(appContext, wallpapers);
            }

            // Two columns: positions 0 and 1 fill the first row, and positions 2 and 3 fill the
            // second.
            layoutManager = new GridLayoutManager(appContext, 2);
            newWallPapersRecyclerView.setLayoutManager(layoutManager);
            newWallPapersRecyclerView.setItemAnimator(new DefaultItemAnimator());
            newWallPapersRecyclerView.setAdapter(adapter);

            // This fragment is passed as the listener, so item touches come back through
            // onItemClick and onItemLongClick.
            RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(appContext, newWallPapersRecyclerView, this);
            newWallPapersRecyclerView.addOnItemTouchListener(itemClickListener);
            newWallPapersSwipeRefreshLayout.setOnRefreshListener(this);
            newWallPapersSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
        }


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. It must run once per onCreateView, because a second unbind
        // on the same binding throws.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        log("On Pause");
        // Pairs with the register call in onResume. Events posted while the fragment is paused are
        // not delivered to it, so the spinner is stopped here.
        EventBus.getDefault().unregister(this);
        newWallPapersSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        log("On Resume");
        trackScreen();
        // EventBus finds stopRefreshing through its @Subscribe annotation, and the registration
        // lasts until onPause.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        log("WallPaper Clicked");
        Intent wallPaperOverViewIntent = new Intent(getActivity(), WallPaperOverViewActivity.class);
        // Reads the adapter that is currently on the view, which stopRefreshing may have replaced,
        // so the list sent matches what is shown.
        WallpaperThumbnailAdapter adapter1 = (WallpaperThumbnailAdapter) newWallPapersRecyclerView.getAdapter();
        List<WallpaperInfo> wallpapers = adapter1.getWallpapers();
        Bundle bundle = new Bundle();
        // The cast requires the adapter's list to be Serializable. The position indexes into this
        // same list, so a tap on the third tile sends 2.
        bundle.putSerializable("Wallpaper_Model_List", (Serializable) wallpapers);
        bundle.putInt("Clicked_Wallpaper_Position", position);
        wallPaperOverViewIntent.putExtras(bundle);
        com.c.a.b_2.a(getActivity()).a(view).a(wallPaperOverViewIntent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Only logs the URL of the wallpaper at the pressed position.
        log("WallPaper long pressed : " + ((WallpaperThumbnailAdapter) newWallPapersRecyclerView.getAdapter()).getWallpaper(position).getWallpaperUrl());


    }

    @Override
    public void onRefresh() {
        // The tag must equal the string that stopRefreshing compares with event.getCallerTag().
        repository.getJobManager(getActivity()).addJobInBackground(new FetchPixabayJob("NewBackgroundsFragment"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRefreshing(DownloadFinishedEvent event) {
        log("Stopping Refresh");

        if (event.getCallerTag().equals("NewBackgroundsFragment")) {
            log("DownloadWallpaper Count : " + event.downloadCount);
            // A new adapter loaded with true replaces the shown one, so the reversed order used
            // after returning from the overview does not survive a refresh.
            WallpaperThumbnailAdapter adapter = new WallpaperThumbnailAdapter(appContext, repository.getNewWallpapers(appContext, true));
            newWallPapersRecyclerView.setAdapter(adapter);
            newWallPapersSwipeRefreshLayout.setRefreshing(false);

            // A count of 0 shows the fixed text "0 " before the message. A count of 5 shows "5 "
            // before it. A negative count shows no toast.
            if (event.downloadCount == 0) {
                a.a.a.b_2.a(getActivity(), "0 " + getString(R.string.wallpaper_downloaded_count_msg), Toast
                        .LENGTH_SHORT, true).show();
            }else if (event.downloadCount > 0) {
                a.a.a.b_2.a(getActivity(), event.downloadCount + " " + getString(R.string.wallpaper_downloaded_count_msg), Toast
                        .LENGTH_SHORT, true).show();
            }
        }

        // isAdded skips the scroll once the fragment is detached. layoutManager is null when the
        // view was created offline, and then no scroll happens.
        if (isAdded() && layoutManager != null) {
            layoutManager.smoothScrollToPosition(newWallPapersRecyclerView, null, 0);
        }
    }

    public void trackScreen() {
        // The cast assumes the application class is SuperHDWallPapers. Its tracker sends one
        // screen view each time onResume runs.
        SuperHDWallPapers application = (SuperHDWallPapers) getActivity().getApplication();
        Tracker mTracker = application.getTracker();
        mTracker.setScreenName("NewBackgroundsFragment");
        mTracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }

    public void log(String msg) {
        if (logEnabled) {
            Log.d("NewBackgroundsFragment", msg);
        }
    }
}
