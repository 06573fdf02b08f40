/*
 * Robolectric tests for the main screen. Each test starts a fresh MainActivity through openTab,
 * which moves the ViewPager to one page and lets queued work run before the test looks up that
 * page's views. The first test checks that the pager adapter and the TabLayout agree on seven
 * pages, in the same order, with matching fragment classes and titles. It also checks that the
 * other-apps menu item opens a screen whose home button finishes it. The other tests use pager
 * positions 5 and 6: the categories list must start a search, and My Collection must switch from
 * its intro to newest-first favourites after a refresh.
 */
package com.milatra.superhdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.milatra.superhdwallpapers.activities.MainActivity;
import com.milatra.superhdwallpapers.activities.OtherAppsActivity;
import com.milatra.superhdwallpapers.activities.SearchResultActivity;
import com.milatra.superhdwallpapers.adapter.TabPagerAdapter;
import com.milatra.superhdwallpapers.adapter.WallpaperThumbnailAdapter;
import com.milatra.superhdwallpapers.fragments.AllTimePopularBackgroundsFragment;
import com.milatra.superhdwallpapers.fragments.CategoryBackgroundFragment;
import com.milatra.superhdwallpapers.fragments.MonthlyPopularBackgroundsFragment;
import com.milatra.superhdwallpapers.fragments.MyCollectionBackgroundFragment;
import com.milatra.superhdwallpapers.fragments.NewBackgroundsFragment;
import com.milatra.superhdwallpapers.fragments.TodayPopularBackgroundsFragment;
import com.milatra.superhdwallpapers.fragments.WeeklyPopularBackgroundsFragment;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperInfo;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class MainScreenTest extends AppTestBase {

    /**
     * Every call starts a new MainActivity, so state does not carry over between tabs or tests.
     * The 100 ms idle runs the main looper so the selected page's fragment work finishes before
     * the caller uses findViewById.
     */
    private MainActivity openTab(int position) throws Exception {
        MainActivity main = app.start(new Intent(context, MainActivity.class));
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(position);
        AppHarness.idleFor(100);
        return main;
    }

    @Test
    public void mainScreenShowsTheSevenListsUnderTheirTabsAndOpensOtherApps() throws Exception {
        MainActivity main = openTab(0);

        assertNotNull(main.getSupportActionBar());
        TabPagerAdapter pages = (TabPagerAdapter) ((ViewPager) main.findViewById(R.id.main_view_pager)).getAdapter();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tab_layout);
        // kinds and titles are parallel lists indexed by pager position. Position 5 is Categories
        // and position 6 is My Collection, which is why the other tests open those numbers.
        List<Class<?>> kinds = Arrays.<Class<?>>asList(NewBackgroundsFragment.class, TodayPopularBackgroundsFragment.class,
                WeeklyPopularBackgroundsFragment.class, MonthlyPopularBackgroundsFragment.class, AllTimePopularBackgroundsFragment.class,
                CategoryBackgroundFragment.class, MyCollectionBackgroundFragment.class);
        List<String> titles = Arrays.asList("New", "Today", "Week", "Month", "All Time", "Categories", "My Collection");
        // The adapter and the tab bar must both report 7; otherwise tab i and page i could point
        // at different lists and the loop below would read past one of them.
        assertEquals(7, pages.getCount());
        assertEquals(7, tabs.getTabCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(kinds.get(i), pages.getItem(i).getClass());
            assertEquals(titles.get(i), tabs.getTabAt(i).getText().toString());
        }

        // app.follow(main) picks up the activity that the menu click started, so it must run after
        // the click.
        shadowOf(main).clickMenuItem(R.id.action_other_apps);
        OtherAppsActivity other = app.follow(main);
        assertNotNull(other.getSupportActionBar());
        // Pressing home (up) must finish OtherAppsActivity instead of starting another activity.
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }

    @Test
    public void categoriesTabListsTheNineCategoriesAndATapSearchesForOne() throws Exception {
        MainActivity main = openTab(5);
        RecyclerView categories = (RecyclerView) main.findViewById(R.id.wallpaper_categories);
        // The categories adapter must hold nine entries. Position 1 is "Nature", and the cast
        // below expects each item view to be a TextView.
        assertEquals(9, categories.getAdapter().getItemCount());

        View nature = categories.getLayoutManager().findViewByPosition(1);
        assertEquals("Nature", ((TextView) nature).getText().toString());
        nature.performClick();

        // The tap must start SearchResultActivity with the category name under "Search_Query", the
        // same key SearchTest passes in by hand.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Nature", search.getStringExtra("Search_Query"));
    }

    @Test
    public void myCollectionShowsItsIntroWhileEmptyAndFavouritesNewestFirstOnRefresh() throws Exception {
        MainActivity main = openTab(6);
        RecyclerView collection = (RecyclerView) main.findViewById(R.id.my_collection_recycler_view);
        View intro = main.findViewById(R.id.my_collection_welcome_msg_layout);
        // With nothing saved, the list is empty and the welcome layout is shown in its place.
        assertEquals(0, collection.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, intro.getVisibility());

        // Storing search results gives getNewWallpapers rows to return, and two of them are saved
        // as favourites under made-up local paths.
        storeSearchResults("food");
        List<WallpaperInfo> stored = utils.getNewWallpapers(context, false);
        utils.saveMyCollectionItem(context, stored.get(0), "/first.jpg");
        // The 5 ms pause keeps the two saves from sharing a time, which the newest-first order
        // asserted below relies on.
        Thread.sleep(5);
        utils.saveMyCollectionItem(context, stored.get(1), "/second.jpg");
        ((MyCollectionBackgroundFragment) ((TabPagerAdapter) ((ViewPager) main.findViewById(R.id.main_view_pager)).getAdapter()).getItem(6)).onRefresh();

        // After onRefresh on the My Collection fragment (pager item 6), the adapter holds both
        // saves, with the second save first, and the intro is hidden.
        List<WallpaperInfo> shown = ((WallpaperThumbnailAdapter) collection.getAdapter()).getWallpapers();
        assertEquals(2, shown.size());
        assertEquals(stored.get(1).getWallpaperUrl(), shown.get(0).getWallpaperUrl());
        assertEquals(View.GONE, intro.getVisibility());
    }
}
