/*
 * Launches through AppHarness, follows the activity the splash screen starts, and waits one second
 * so the first tab can load. It then prints the server base URLs, the main screen's title, the tab
 * titles and every wallpaper in the New list with its creator. finishAll runs only after
 * everything has been read.
 */
package com.milatra.superhdwallpapers;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.milatra.superhdwallpapers.adapter.WallpaperThumbnailAdapter;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test; run it with {@code mvn -B -ntp test -Dtest=StartApp}): launches the app
 * from its launcher intent against the stand-in API server, follows the splash screen to the main
 * screen and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHarness app = new AppHarness();
        System.out.println("Stand-in API server: " + AppHarness.server().pixabayBaseUrl() + " and " + AppHarness.server().pexelsBaseUrl());
        Activity splash = app.launch();
        System.out.println("Launched " + splash.getClass().getSimpleName());
        Activity main = app.follow(splash);
        // Without this one-second idle, the New list could be read before its adapter is filled.
        AppHarness.idleFor(1000);
        System.out.println("Now showing " + main.getClass().getSimpleName() + " \"" + main.getTitle() + "\"");
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tab_layout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The separator goes only between titles, giving "New | Today | ..." with nothing
            // before the first.
            titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("Tabs: " + titles);
        RecyclerView newList = (RecyclerView) main.findViewById(R.id.new_wallpaper_recycler_view);
        WallpaperThumbnailAdapter adapter = (WallpaperThumbnailAdapter) newList.getAdapter();
        System.out.println("Tab \"" + tabs.getTabAt(0).getText() + "\" lists " + adapter.getItemCount() + " wallpapers:");
        for (WallpaperInfo wallpaper : adapter.getWallpapers()) {
            System.out.println("  " + wallpaper.getWallpaperUrl() + "  by " + wallpaper.getCreatorName());
        }
        app.finishAll();
    }
}
