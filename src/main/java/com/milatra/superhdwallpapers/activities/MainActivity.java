/*
 * Builds the main screen in onCreate: the toolbar becomes the action bar, a TabPagerAdapter is
 * filled with seven list fragments and their tab titles, and that adapter is bound to the
 * ViewPager and then to the TabLayout. The options menu comes from menu_main. Its other-apps item
 * opens OtherAppsActivity, and every other item goes to the default handling.
 */
package com.milatra.superhdwallpapers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.milatra.superhdwallpapers.R;
import com.milatra.superhdwallpapers.adapter.TabPagerAdapter;
import com.milatra.superhdwallpapers.fragments.AllTimePopularBackgroundsFragment;
import com.milatra.superhdwallpapers.fragments.CategoryBackgroundFragment;
import com.milatra.superhdwallpapers.fragments.MonthlyPopularBackgroundsFragment;
import com.milatra.superhdwallpapers.fragments.MyCollectionBackgroundFragment;
import com.milatra.superhdwallpapers.fragments.NewBackgroundsFragment;
import com.milatra.superhdwallpapers.fragments.TodayPopularBackgroundsFragment;
import com.milatra.superhdwallpapers.fragments.WeeklyPopularBackgroundsFragment;

/**
 * The main screen: the toolbar, and the tabs over a pager with the seven wallpaper lists.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        // Each fragment is passed together with its title string in one call, so a page and its
        // tab label cannot drift apart. The order of these calls is the order in which the adapter
        // receives the pages.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new NewBackgroundsFragment(), getString(R.string.tab_new));
        adapter.addFragment(new TodayPopularBackgroundsFragment(), getString(R.string.tab_today));
        adapter.addFragment(new WeeklyPopularBackgroundsFragment(), getString(R.string.tab_week));
        adapter.addFragment(new MonthlyPopularBackgroundsFragment(), getString(R.string.tab_month));
        adapter.addFragment(new AllTimePopularBackgroundsFragment(), getString(R.string.tab_all_time));
        adapter.addFragment(new CategoryBackgroundFragment(), getString(R.string.tab_categories));
        adapter.addFragment(new MyCollectionBackgroundFragment(), getString(R.string.tab_my_collection));

        // The adapter is set on the pager before setupWithViewPager, so the TabLayout finds it
        // there and builds one tab per page, titled from the adapter.
        ViewPager viewPager = (ViewPager) findViewById(R.id.main_view_pager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.main_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true is what makes the inflated menu show in the toolbar.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled here. Any other id falls through to the
        // superclass, which decides whether the item is consumed.
        if (item.getItemId() == R.id.action_other_apps) {
            startActivity(new Intent(this, OtherAppsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
