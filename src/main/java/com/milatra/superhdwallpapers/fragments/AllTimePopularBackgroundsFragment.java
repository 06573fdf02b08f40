/*
 * Shows the all-time popular wallpapers in a two-column grid when the device is online, and lets
 * the user pull the grid to refresh it. A refresh queues a FetchPixabayJob tagged "AllTimeFrag".
 * When a DownloadFinishedEvent with that tag arrives over EventBus, the grid is rebuilt from
 * WallpaperUtils, the spinner stops and the download count is shown to the user. Tapping a
 * thumbnail opens WallPaperOverViewActivity with the adapter's list and the tapped index. Events
 * reach the fragment only between onResume and onPause, and its views exist only between
 * onCreateView and onDestroyView.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class AllTimePopularBackgroundsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, WallpaperThumbnailAdapter.OnItemClickListener {

    /**
     * Assigned when ButterKnife binds the view in onCreateView and set back to null on unbind, so
     * it is usable only while the view exists. It is package-private so the binding class can
     * write to it.
     */
    @BindView(R.id.all_time_popular_recycler_view)
    RecyclerView allTimePopularRecyclerView;

    @BindView(R.id.all_time_swipe_ontainer)
    SwipeRefreshLayout allTimePopularSwipeRefreshLayout;

    /**
     * Application context rather than the activity, taken once the view is created; the adapters
     * and click listener are built from it.
     */
    private Context context;
    /**
     * Created in onCreateView, and used later by onRefresh and stopRefreshing, so both depend on
     * the view having been created first.
     */
    private WallpaperUtils wallpaperRepository;
    /**
     * Set only when the network check in onCreateView passes, which is why stopRefreshing tests it
     * for null before scrolling.
     */
    RecyclerView.LayoutManager layoutManager;
    private Unbinder unbinder;
    private boolean logEnabled = true;

    private void log(String msg) {
        if (logEnabled)
            Log.d("AllTimeFrag", msg);
    }

    public AllTimePopularBackgroundsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_all_time_popular, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getActivity() must be non-null here, which holds while the fragment is attached during
        // view creation.
        context = getActivity().getApplicationContext();
        wallpaperRepository = new WallpaperUtils();

        // When offline, the recycler view gets no adapter or layout manager and no refresh
        // listener is attached, so neither pull-to-refresh nor item clicks reach this fragment.
        if (wallpaperRepository.isNetworkConnected(getActivity())) {
            WallpaperThumbnailAdapter allTimPopularAdapter;
            //When reached from the overview activity, show the list in reverse order
            if (!getActivity().getIntent().getBooleanExtra("Is_Reached_From_Overview_Activity", false)) {
                allTimPopularAdapter = new WallpaperThumbnailAdapter(context, wallpaperRepository.getAlltimePopularWallpapers(context, true));
            } else {
                // The returned list is reversed in place, so the adapter and later clicks share
                // that order. For example, [A, B, C] becomes [C, B, A], and position 0 is then C.
                List<WallpaperInfo> reversedList = wallpaperRepository.getAlltimePopularWallpapers(context, false);
                Collections.reverse(reversedList);
                allTimPopularAdapter = new WallpaperThumbnailAdapter(context, reversedList);
            }

            // Two columns per row.
            layoutManager = new GridLayoutManager(context, 2);
            allTimePopularRecyclerView.setLayoutManager(layoutManager);
            allTimePopularRecyclerView.setItemAnimator(new DefaultItemAnimator());
            allTimePopularRecyclerView.setAdapter(allTimPopularAdapter);
            // Taps and long presses on items are routed back to onItemClick and onItemLongClick
            // below.
            RecyclerItemClickListener recyclerItemClickListener = new RecyclerItemClickListener(context, allTimePopularRecyclerView, this);
            allTimePopularRecyclerView.addOnItemTouchListener(recyclerItemClickListener);

            allTimePopularSwipeRefreshLayout.setOnRefreshListener(this);

            //Adding color to implicitly loading ProgressBar
            allTimePopularSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);

            // If the network check failed, the method returns without building an adapter, and no
            // count is logged.
            log("AllTime Wallpapers count : " + allTimPopularAdapter.getItemCount());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. A second call throws IllegalStateException, so it must run once
        // per onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        log("On Pause");

        //Unregister the fragment for all eventBus messages
        EventBus.getDefault().unregister(this);
        // Events posted while paused are not delivered, so a finishing event for a pending refresh
        // can be missed. Stopping the spinner here keeps it from spinning on after the fragment
        // resumes.
        allTimePopularSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        // Registering on every resume must stay paired with the unregister in onPause, because
        // EventBus rejects registering the same subscriber twice.
        super.onResume();
        log("On Resume");

        //register the fragment for eventBus messages
        EventBus.getDefault().register(this);
        sendScreenView(); //Track Screen
    }

    /*
     Click Event of Individual Wallpaper
     Opens the clicked wallpaper in 'WallPaperOverViewActivity'.
     */
    @Override
    public void onItemClick(View view, int position) {
        log("WallPaper Clicked");

        Intent mIntent = new Intent(getActivity(), WallPaperOverViewActivity.class);

        // Passes the adapter's current list, which is the reversed one when the fragment was
        // reached from the overview activity, so position indexes the same order the user sees.
        List<WallpaperInfo> wallpapers = ((WallpaperThumbnailAdapter) allTimePopularRecyclerView.getAdapter()).getWallpapers();
        Bundle mBundle = new Bundle();
        // The cast succeeds only if the adapter's list is a Serializable implementation; any other
        // list type throws ClassCastException here.
        mBundle.putSerializable("Wallpaper_Model_List", (Serializable) wallpapers);
        mBundle.putInt("Clicked_Wallpaper_Position", position);
        mIntent.putExtras(mBundle);

        com.c.a.b_2.a(getActivity()).a(view).a(mIntent);
    }

    //Long Click on wallpaper only logs it
    @Override
    public void onItemLongClick(View view, int position) {
        // position must be a valid index into the current adapter.
        log("WallPaper long pressed : " + ((WallpaperThumbnailAdapter) allTimePopularRecyclerView.getAdapter()).getWallpaper(position).getWallpaperUrl());
    }


    @Override
    public void onRefresh() {
        // The tag "AllTimeFrag" must match the literal that stopRefreshing compares against. The
        // spinner keeps running until that event arrives or onPause stops it.
        wallpaperRepository.getJobManager(getActivity()).addJobInBackground(new FetchPixabayJob("AllTimeFrag"));
    }

    /*
     * Results of Refresh
     * Event Bus for notifying the user after you refresh a wallpaper
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRefreshing(DownloadFinishedEvent downloadFinishedEvent) {
        // Delivered on the main thread because of ThreadMode.MAIN, so it may touch views directly.
        log("Stopping Refresh");
        // Events carrying another fragment's tag, such as "MonthlyFrag", skip the rebuild and the
        // message. The caller tag must be non-null for this comparison to run.
        if (downloadFinishedEvent.getCallerTag().equals("AllTimeFrag")) {
            log("DownloadWallpaper Count : " + downloadFinishedEvent.downloadCount);

            //Refresh the adapter on download
            WallpaperThumbnailAdapter allTimePopularAdapter = new WallpaperThumbnailAdapter(context, wallpaperRepository.getAlltimePopularWallpapers(context, true));
            // The new adapter always uses the non-reversed load (argument true), whatever order
            // was chosen when the view was created.
            allTimePopularRecyclerView.setAdapter(allTimePopularAdapter);

            //Inform the user about the latest additions
            allTimePopularSwipeRefreshLayout.setRefreshing(false);

            // The count is placed before the string resource. A count of 3 produces "3 " followed
            // by the message, a count of 0 produces "0 " followed by the message, and a negative
            // count shows nothing.
            if (downloadFinishedEvent.downloadCount == 0) {
                a.a.a.b_2.a(getActivity(), "0 " + getString(R.string.wallpaper_downloaded_count_msg), Toast.LENGTH_SHORT, true).show();
            } else if (downloadFinishedEvent.downloadCount > 0) {
                a.a.a.b_2.a(getActivity(), downloadFinishedEvent.downloadCount + " " + getString(R.string.wallpaper_downloaded_count_msg), Toast.LENGTH_SHORT, true).show();
            }
        }
        // Runs for every event, whatever its tag. isAdded guards against a detached fragment, and
        // layoutManager is null if the view was created offline.
        if (isAdded() && layoutManager != null) {
            //Scroll to top to show user wallpapers
            layoutManager.smoothScrollToPosition(allTimePopularRecyclerView, null, 0);
        }
    }

    /*
     * Sending Analytics screen details
     */
    public void sendScreenView() {
        // The hosting activity's Application must be SuperHDWallPapers, or this cast throws.
        Tracker mTracker = ((SuperHDWallPapers) getActivity().getApplication()).getTracker();
        // The screen name is set on the shared tracker before the hit is built, so the hit is
        // reported under "AllTimeFrag". The name also remains on the tracker for later hits.
        mTracker.setScreenName("AllTimeFrag");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
