/*
 * Shows weekly popular wallpapers in a two-column grid inside a swipe-to-refresh container, with
 * the list taken from repository.getWeeklyPopularWallpapers. onCreateView binds the views, and
 * only with a network connection does it create the adapter, the layout manager and the listeners,
 * so offline the grid is empty and layoutManager is null. A pull to refresh queues a
 * FetchPixabayJob tagged "WeeklyBackgroundFrag". stopRefreshing, registered only while the
 * fragment is resumed, reloads the list when a DownloadFinishedEvent carries that tag. A tap opens
 * WallPaperOverViewActivity with the displayed list and the tapped position.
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

public class WeeklyPopularBackgroundsFragment extends android.support.v4.app.Fragment implements SwipeRefreshLayout.OnRefreshListener, WallpaperThumbnailAdapter.OnItemClickListener {
    /**
     * Only assigned when onCreateView sees a connection, which is why stopRefreshing tests it for
     * null.
     */
    RecyclerView.LayoutManager layoutManager;
    private final boolean logEnabled = true;
    private Unbinder unbinder;
    private Context appContext;
    private WallpaperUtils repository;
    @BindView(R.id.weekly_swipe_container)
    SwipeRefreshLayout weeklySwipeRefereshLayout;
    @BindView(R.id.weekly_popular_recycler_view)
    RecyclerView weeklyPopularRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.frag_weekly_popular, container, false);
        // The swipe container and recycler view fields are null until this call binds them, and
        // the unbinder undoes it in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // The application context is handed to the adapters, the layout manager and the touch
        // listener.
        appContext = getActivity().getApplicationContext();
        repository = new WallpaperUtils();
        if (repository.isNetworkConnected(getActivity())) {
            WallpaperThumbnailAdapter adapter;
            // The host activity's intent holds the flag, which is false when absent. If it is
            // true, the list is loaded with false and reversed in place, turning [p, q, r] into
            // [r, q, p] on screen.
            if (!getActivity().getIntent().getBooleanExtra("Is_Reached_From_Overview_Activity", false)) {
                adapter = new WallpaperThumbnailAdapter(appContext, repository.getWeeklyPopularWallpapers(appContext, true));
            } else {
                List<WallpaperInfo> wallpapers = repository.getWeeklyPopularWallpapers(appContext, false);
                Collections.reverse(wallpapers);
                adapter = new WallpaperThumbnailAdapter(appContext, wallpapers);
            }

            // Lays items out two per row: 0 and 1 first, then 2 and 3.
            layoutManager = new GridLayoutManager(appContext, 2);
            weeklyPopularRecyclerView.setLayoutManager(layoutManager);
            weeklyPopularRecyclerView.setItemAnimator(new DefaultItemAnimator());
            weeklyPopularRecyclerView.setAdapter(adapter);

            // With this fragment as the listener, touches on items are routed to onItemClick and
            // onItemLongClick.
            RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(appContext, weeklyPopularRecyclerView, this);
            weeklyPopularRecyclerView.addOnItemTouchListener(itemClickListener);

            weeklySwipeRefereshLayout.setOnRefreshListener(this);
            weeklySwipeRefereshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            // Logs how many wallpapers the chosen adapter holds.
            log("Weekly Wallpapers count : " + adapter.getItemCount());
        }


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. Calling unbind twice on the same binding throws.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        log("On Pause");
        // Matches the register call in onResume. Events are not delivered after this, so the
        // spinner is turned off now.
        EventBus.getDefault().unregister(this);
        weeklySwipeRefereshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        log("On Resume");
        // stopRefreshing is found through its @Subscribe annotation and receives events only until
        // the next onPause.
        EventBus.getDefault().register(this);
        trackScreen();
    }

    @Override
    public void onItemClick(View view, int position) {
        log("WallPaper clicked");
        Intent wallPaperOverViewIntent = new Intent(getActivity(), WallPaperOverViewActivity.class);
        // Takes the adapter now on the view, possibly one set by stopRefreshing, so the list sent
        // is the list shown.
        WallpaperThumbnailAdapter adapter1 = (WallpaperThumbnailAdapter) weeklyPopularRecyclerView.getAdapter();
        List<WallpaperInfo> wallpapers = adapter1.getWallpapers();
        Bundle bundle = new Bundle();
        // The list has to be Serializable for this cast. The position indexes that same list, so
        // the first tile sends 0.
        bundle.putSerializable("Wallpaper_Model_List", (Serializable) wallpapers);
        bundle.putInt("Clicked_Wallpaper_Position", position);
        wallPaperOverViewIntent.putExtras(bundle);
        com.c.a.b_2.a(getActivity()).a(view).a(wallPaperOverViewIntent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Fetches the pressed item from the current adapter only to log its URL.
        WallpaperThumbnailAdapter adapter1 = (WallpaperThumbnailAdapter) weeklyPopularRecyclerView.getAdapter();
        WallpaperInfo wallpaperAtPosition = adapter1.getWallpaper(position);
        log("WallPaper long pressed : " + wallpaperAtPosition.getWallpaperUrl());
    }

    @Override
    public void onRefresh() {
        // The tag has to equal the one stopRefreshing checks, or the finished job triggers no
        // reload here.
        repository.getJobManager(getActivity()).addJobInBackground(new FetchPixabayJob("WeeklyBackgroundFrag"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRefreshing(DownloadFinishedEvent event) {
        log("Stopping Refresh");
        if (event.getCallerTag().equals("WeeklyBackgroundFrag")) {
            log("DownloadWallpaper Count : " + event.downloadCount);
            // A new adapter loaded with true replaces the current one, so the order reversed after
            // an overview return is not kept after a refresh.
            WallpaperThumbnailAdapter adapter = new WallpaperThumbnailAdapter(appContext, repository.getWeeklyPopularWallpapers(appContext, true));
            weeklyPopularRecyclerView.setAdapter(adapter);
            weeklySwipeRefereshLayout.setRefreshing(false);

            // A count of 0 shows "0 " before the message. A count of 7 shows "7 " before it. A
            // negative count shows no toast.
            if (event.downloadCount == 0) {
                a.a.a.b_2.a(getActivity(), "0 " + getString(R.string.wallpaper_downloaded_count_msg), Toast
                        .LENGTH_SHORT, true).show();
            }else if (event.downloadCount > 0) {
                a.a.a.b_2.a(getActivity(), event.downloadCount + " " + getString(R.string.wallpaper_downloaded_count_msg), Toast
                        .LENGTH_SHORT, true).show();
            }
        }

        // No scroll once the fragment is detached, and none if the view was built offline and
        // layoutManager is still null.
        if (isAdded() && layoutManager != null) {
            layoutManager.smoothScrollToPosition(weeklyPopularRecyclerView, null, 0);
        }
    }

    public void trackScreen() {
        // The cast needs the application to be SuperHDWallPapers. Each resume sends one
        // "WeeklyBackgroundFrag" screen view through its tracker.
        SuperHDWallPapers application = (SuperHDWallPapers) getActivity().getApplication();
        Tracker mTracker = application.getTracker();
        mTracker.setScreenName("WeeklyBackgroundFrag");
        mTracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }

    public void log(String msg) {
        // Always logs, whatever logEnabled holds.
        Log.d("WeeklyBackgroundFrag", msg);
    }
}
