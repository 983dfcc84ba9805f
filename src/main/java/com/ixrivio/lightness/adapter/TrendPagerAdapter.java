/*
 * Serves a list of ready-made fragments to a ViewPager, one page per fragment, with each page's
 * title taken from the array at the same index.
 */
package com.ixrivio.lightness.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per trend tab, titled for the TabLayout.
 */
public class TrendPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final List<? extends Fragment> fragments;

    public TrendPagerAdapter(@NonNull FragmentManager fm, int behavior, String[] titles, List<? extends Fragment> fragments) {
        super(fm, behavior);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the given instance, never a new one, so the list holds the only fragment for
        // each page.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as there are fragments, or a page title lookup
        // goes out of bounds.
        return titles[position];
    }
}
