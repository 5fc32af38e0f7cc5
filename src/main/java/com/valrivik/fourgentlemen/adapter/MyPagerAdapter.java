/*
 * Feeds a ViewPager a fixed set of fragments with their tab titles, taking both lists from the
 * caller in matching order.
 */
package com.valrivik.fourgentlemen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<String> tabs;
    private List<Fragment> mFagments;

    public MyPagerAdapter(FragmentManager fm, List<String> tabs, List<Fragment> fagments) {
        super(fm);
        this.tabs = tabs;
        mFagments = fagments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);

    }

    @Override
    public Fragment getItem(int position) {
        return mFagments.get(position);

    }

    @Override
    public int getCount() {
        // The page count comes from tabs, so the fragment list needs at least as many entries, or
        // getItem throws for the extra positions.
        return tabs.size();
    }
}
