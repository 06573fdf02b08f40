package com.milatra.superhdwallpapers.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.r;
import android.support.v4.app.u;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends u {

    /**
     * fragments and titles are parallel lists: index i in one matches index i in the other.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(r fm) {
        super(fm);
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    /**
     * Adding to both lists together keeps them the same length. A position outside that range
     * throws IndexOutOfBoundsException.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence c(int position) {
        return titles.get(position);
    }
}
