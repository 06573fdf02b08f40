/*
 * Shows wallpapers matching a search query in a two-column grid and refreshes them through a
 * background job. onCreate reads the query from the launching intent and fills the grid from
 * searchWallpapersByTag. It then posts a refresh that queues a FetchPixabayJob tagged
 * "SearchResultActivity". When a DownloadFinishedEvent with that tag arrives on the main thread,
 * stopRefreshing repeats the tag search, reverses the result and swaps in a new adapter.
 * Submitting a query from the search view replaces the query field and queues another job, and
 * tapping a thumbnail opens the overview screen with the whole list and the tapped position.
 */
package com.milatra.superhdwallpapers.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.milatra.superhdwallpapers.Application.SuperHDWallPapers;
import com.milatra.superhdwallpapers.R;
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

public class SearchResultActivity extends AppCompatActivity
        implements SwipeRefreshLayout.OnRefreshListener, MaterialSearchView.OnQueryTextListener, MaterialSearchView.SearchViewListener,
        WallpaperThumbnailAdapter.OnItemClickListener {

    /**
     * These four fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.search_activity_toolbar) Toolbar searchActivityToolbar;
    @BindView(R.id.search_activity_search_view) MaterialSearchView searchView;
    @BindView(R.id.searched_wallpaper_recycler_view) RecyclerView searchedWallpapersRecyclerView;
    @BindView(R.id.search_wallpaper_swipe_container) SwipeRefreshLayout searchSwipeContainer;
    RecyclerView.LayoutManager layoutManager;
    private WallpaperUtils wallpaperLoader;
    /**
     * The current query is shared by onRefresh, the tag lookups and the toolbar title, and
     * onQueryTextSubmit overwrites it.
     */
    private String query;
    private Context appContext;
    // Logging Tag
    private final String logTag = "SearchResultActivity";
    // Analytics screen tracking
    private final boolean trackingEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so finish events also reach the activity
        // while it is stopped in the background.
        EventBus.getDefault().register(this);

        // Setting up the toolbar with backNarrow button
        setSupportActionBar(searchActivityToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Extracting query passed thro the searchIntent
        query = getIntent().getStringExtra("Search_Query");
        // Capitalise query
        query = query.substring(0, 1).toUpperCase() + query.substring(1, query.length());
        getSupportActionBar().setTitle(query);


        // Getting the application context
        appContext = getApplicationContext();
        //  Instantiating the wallpaper loader
        wallpaperLoader = new WallpaperUtils();

        // Fetching list of wallpapers
        List<WallpaperInfo> wallpapers = wallpaperLoader.searchWallpapersByTag(appContext, query);
        WallpaperThumbnailAdapter adapter = new WallpaperThumbnailAdapter(appContext, wallpapers);


        // Setting Recycler View
        layoutManager = new GridLayoutManager(appContext, 2);
        searchedWallpapersRecyclerView.setLayoutManager(layoutManager);
        searchedWallpapersRecyclerView.setItemAnimator(new DefaultItemAnimator());
        searchedWallpapersRecyclerView.setAdapter(adapter);

        // Setup the searchView
        searchView.setSuggestions(getResources().getStringArray(R.array.query_suggestions));
        searchView.setHintTextColor(Color.GRAY);
        searchView.setOnQueryTextListener(this);
        searchView.setOnSearchViewListener(this);

        // Add ItemClickListener to recycler view
        RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(
                appContext, searchedWallpapersRecyclerView, this);
        searchedWallpapersRecyclerView.addOnItemTouchListener(itemClickListener);

        // Initiating the RefreshListener for SwipeContainer
        searchSwipeContainer.setOnRefreshListener(this);
        // Setting the Color Scheme for swipeContainer's
        searchSwipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Posting runs this after onCreate returns, so the indicator shows and the first fetch is
        // queued once the view is set up.
        searchSwipeContainer.post(new Runnable() {
            @Override
            public void run() {
                searchSwipeContainer.setRefreshing(true);
                onRefresh();
            }
        });

        // trackingEnabled is a constant true, so every creation sends a screen view.
        if (trackingEnabled) {
            trackScreenView();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // The caller tag passed here must equal the one stopRefreshing checks, or the finished
        // event is ignored and the indicator keeps spinning.
        wallpaperLoader.getJobManager(this).addJobInBackground(new FetchPixabayJob("SearchResultActivity", query));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        //  Setup search menu
        MenuItem item = menu.findItem(R.id.action_search);
        // Links the search view to the action_search menu item, so the item can open it.
        searchView.setMenuItem(item);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                Intent upIntent = new Intent(this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
                // this one included, are removed instead of stacking a new copy.
                upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(upIntent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Starting detailed overview of the clicked wallpaper
        Intent intent = new Intent(this, WallPaperOverViewActivity.class);
        // The adapter is always a WallpaperThumbnailAdapter, set in onCreate or stopRefreshing, so
        // the cast holds, and position indexes into this same list.
        List<WallpaperInfo> wallpapers =
                ((WallpaperThumbnailAdapter)searchedWallpapersRecyclerView.
                        getAdapter()).getWallpapers();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Wallpaper_Model_List", (Serializable) wallpapers);
        bundle.putInt("Clicked_Wallpaper_Position", position);
        intent.putExtras(bundle);
        com.c.a.b_2.a(this).a(view).a(intent);

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        logMessage("Query Submitted : " + query);

        // query is stored and the job queued before capitalising, so the job gets the text exactly
        // as typed. Only the title and the later tag lookup use the capitalised form. An empty
        // submission never comes: the search view submits no blank query.
        this.query = query;
        onRefresh();
        //  Refresh the layout
        searchSwipeContainer.setRefreshing(true);
        // Capitalise searched query
        this.query = this.query.substring(0, 1).toUpperCase() +
                this.query.substring(1, this.query.length());
        getSupportActionBar().setTitle(this.query);
        // Return false so that searchView can handle its own state
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Typing alone starts nothing here, and only a submit triggers a search.
        return false;
    }

    @Override
    public void onSearchViewShown() {}

    @Override
    public void onSearchViewClosed() {}


    /**
     * Runs on ui thread, invoked by bus when job is finished.
     * Reloads the RecyclerView with the searched wallpapers
     * and stops the refresh indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRefreshing(DownloadFinishedEvent event) {
        logMessage("Stopping Refresh");
        // Events from other callers, such as the splash screen's "SplashActivity" tag, are skipped
        // and leave the indicator as it is.
        if (event.getCallerTag().equals("SearchResultActivity")) {
            logMessage("DownloadWallpaper Count : " + event.downloadCount);
            // Refetch the searched wallpapers
            List<WallpaperInfo> wallpapers = wallpaperLoader.
                    searchWallpapersByTag(appContext, query);
            // This reverses the refetched list, while the list shown in onCreate is not reversed.
            Collections.reverse(wallpapers);
            WallpaperThumbnailAdapter adapter = new WallpaperThumbnailAdapter(appContext,
                    wallpapers);
            //  Setup recycler view adapter
            searchedWallpapersRecyclerView.setAdapter(adapter);
            // Stop the refresh indicator
            searchSwipeContainer.setRefreshing(false);
        }

    }

    /**
     * Writes debug logs under the tag "SearchResultActivity".
     */
    private void logMessage(String message) {
        Log.d(logTag, message);
    }

    public void trackScreenView() {
        // Requires the application object to be a SuperHDWallPapers. The hit is recorded under the
        // screen name "SearchResultActivity".
        Tracker tracker = ((SuperHDWallPapers) this.getApplication()).getTracker();
        tracker.setScreenName(logTag);
        tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    }
}
