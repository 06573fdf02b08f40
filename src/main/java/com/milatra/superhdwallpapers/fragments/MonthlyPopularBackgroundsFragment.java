/*
 * Shows the monthly popular wallpapers in a two-column grid when the device is online, and
 * supports pull-to-refresh. A refresh queues a FetchPixabayJob tagged "MonthlyFrag". The
 * DownloadFinishedEvent carrying that tag, received over EventBus while the fragment is resumed,
 * rebuilds the grid, stops the spinner and reports how many wallpapers were downloaded. Tapping a
 * thumbnail sends the current list and the tapped position to WallPaperOverViewActivity.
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
 * No constructor is declared, so the implicit public no-argument one is used to instantiate the
 * fragment.
 */
public class MonthlyPopularBackgroundsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, WallpaperThumbnailAdapter.OnItemClickListener {

    /**
     * Bound in onCreateView and set back to null on unbind; it is package-private so the binding
     * class can assign it.
     */
    @BindView(R.id.monthly_swipe_container)
    SwipeRefreshLayout monthlySwipRefreshLayout;

    @BindView(R.id.monthly_popular_recycler_view)
    RecyclerView monthlyPopularRecyclerView;

    private final boolean logEnabled = true;
    private Context context;
    /**
     * Created in onCreateView; onRefresh and stopRefreshing rely on it having been set there.
     */
    private WallpaperUtils wallpaperRepository;
    /**
     * Stays null when the view is created offline; stopRefreshing checks for that before
     * scrolling.
     */
    RecyclerView.LayoutManager layoutManager;
    private Unbinder unbinder;

    private void log(String msg) {
        if (logEnabled)
            Log.d("MonthlyFrag", msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_monthly_popular, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Uses the application context, so the adapter and click listener built below do not keep
        // a reference to the activity.
        context = getActivity().getApplicationContext();
        wallpaperRepository = new WallpaperUtils();

        // When offline, the grid gets no adapter, layout manager or refresh listener, so refresh
        // and item clicks do not reach this fragment.
        if (wallpaperRepository.isNetworkConnected(getActivity())) {

            WallpaperThumbnailAdapter monthlyPopularAdapter;
            //When reached from the overview activity, show the list in reverse order
            if (!getActivity().getIntent().getBooleanExtra("Is_Reached_From_Overview_Activity", false)) {
                monthlyPopularAdapter = new WallpaperThumbnailAdapter(context, wallpaperRepository.getMonthlyPopularWallpapers(context, true));
            } else {
                // Collections.reverse changes the returned list itself. A list of [X, Y, Z] is
                // shown as [Z, Y, X], and tapping position 0 then opens Z.
                List<WallpaperInfo> reversedList = wallpaperRepository.getMonthlyPopularWallpapers(context, false);
                Collections.reverse(reversedList);
                monthlyPopularAdapter = new WallpaperThumbnailAdapter(context, reversedList);

            }
            // Two thumbnails per row.
            layoutManager = new GridLayoutManager(context, 2);
            monthlyPopularRecyclerView.setLayoutManager(layoutManager);
            monthlyPopularRecyclerView.setItemAnimator(new DefaultItemAnimator());
            monthlyPopularRecyclerView.setAdapter(monthlyPopularAdapter);
            // Touch events on items are sent back to onItemClick and onItemLongClick of this
            // fragment.
            RecyclerItemClickListener recyclerItemClickListener = new RecyclerItemClickListener(context, monthlyPopularRecyclerView, this);
            monthlyPopularRecyclerView.addOnItemTouchListener(recyclerItemClickListener);


            monthlySwipRefreshLayout.setOnRefreshListener(this);

            //Adding color to implicitly loading ProgressBar
            monthlySwipRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);


            log("Monthly Wallpapers count : " + monthlyPopularAdapter.getItemCount());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. It may run only once per bind, or it throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(View view, int position) {
        log("Wallpapers clicked");

        Intent mIntent = new Intent(getActivity(), WallPaperOverViewActivity.class);

        // The list is taken from the adapter that is currently set, so after a refresh it is the
        // reloaded list, and position lines up with what is on screen.
        List<WallpaperInfo> wallpapers = ((WallpaperThumbnailAdapter) monthlyPopularRecyclerView.getAdapter()).getWallpapers();
        Bundle mBundle = new Bundle();
        // Succeeds only when the list object is Serializable; otherwise the cast throws
        // ClassCastException.
        mBundle.putSerializable("Wallpaper_Model_List", (Serializable) wallpapers);
        mBundle.putInt("Clicked_Wallpaper_Position", position);
        mIntent.putExtras(mBundle);

        com.c.a.b_2.a(getActivity()).a(view).a(mIntent);
    }

    /*
     * Long click on a popular wallpaper only logs it
     */
    @Override
    public void onItemLongClick(View view, int position) {
        // position must index an item in the current adapter.
        log("WallPaper long pressed : " + ((WallpaperThumbnailAdapter) monthlyPopularRecyclerView.getAdapter()).getWallpaper(position).getWallpaperUrl());
    }

    @Override
    public void onRefresh() {
        // The tag "MonthlyFrag" is what stopRefreshing compares, so the two strings must match for
        // the spinner to stop through the event.
        wallpaperRepository.getJobManager(getActivity()).addJobInBackground(new FetchPixabayJob("MonthlyFrag"));
    }

    /*
     * Unregister the fragment from eventBus
     */
    @Override
    public void onPause() {
        super.onPause();
        log("On Pause");

        //Unregister the fragment for all eventBus messages
        EventBus.getDefault().unregister(this);
        // An event posted after the unregister above is never delivered here, so the spinner is
        // cleared directly rather than left waiting for it.
        monthlySwipRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        // Registering on each resume is paired with unregistering in onPause; EventBus rejects a
        // second registration of the same object.
        super.onResume();
        log("On Resume");

        //register the fragment for eventBus messages
        EventBus.getDefault().register(this);
        sendScreenView(); //Track Screen
    }

    /*
     * Results of Refresh
     * Event Bus for notifying the user after you refresh a wallpaper
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRefreshing(DownloadFinishedEvent downloadFinishedEvent) {
        // Called on the main thread because of ThreadMode.MAIN, which makes the view updates below
        // allowed.
        log("Stopping Refresh");
        // Only events tagged "MonthlyFrag" rebuild the grid. The all-time fragment's events are
        // ignored here apart from the scroll below. getCallerTag() must not return null.
        if (downloadFinishedEvent.getCallerTag().equals("MonthlyFrag")) {
            log("DownloadWallpaper Count : " + downloadFinishedEvent.downloadCount);
            //Refresh the adapter on fetch completion update
            WallpaperThumbnailAdapter monthlyPopularAdapter = new WallpaperThumbnailAdapter(context, wallpaperRepository.getMonthlyPopularWallpapers(context, true));
            // The reload always passes true and is not reversed, regardless of how the list was
            // ordered at view creation.
            monthlyPopularRecyclerView.setAdapter(monthlyPopularAdapter);

            //Inform the user about the latest additions
            monthlySwipRefreshLayout.setRefreshing(false);

            // The count is joined to the string resource. For example, a count of 5 gives "5 "
            // followed by the message, a count of 0 gives "0 " followed by the message, and a
            // negative count shows nothing.
            if (downloadFinishedEvent.downloadCount == 0) {
                a.a.a.b_2.a(getActivity(), "0 " + getString(R.string.wallpaper_downloaded_count_msg), Toast.LENGTH_SHORT, true).show();
            } else if (downloadFinishedEvent.downloadCount > 0) {
                a.a.a.b_2.a(getActivity(), downloadFinishedEvent.downloadCount + " " + getString(R.string.wallpaper_downloaded_count_msg), Toast.LENGTH_SHORT, true).show();
            }

        }
        // Runs for any event, whatever its tag. It scrolls only while the fragment is added and a
        // layout manager exists, which requires the view to have been created online.
        if (isAdded() && layoutManager != null) {
            //Scroll to top to show user wallpapers
            layoutManager.smoothScrollToPosition(monthlyPopularRecyclerView, null, 0);
        }
    }

    public void sendScreenView() {
        // The Application must be a SuperHDWallPapers instance for this cast to succeed.
        Tracker mTracker = ((SuperHDWallPapers) getActivity().getApplication()).getTracker();
        // The name is set before the hit is sent so the hit is attributed to "MonthlyFrag", and it
        // stays on the shared tracker for later hits.
        mTracker.setScreenName("MonthlyFrag");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }
}
