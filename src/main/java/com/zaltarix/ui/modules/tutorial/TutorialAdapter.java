/*
 * Feeds a ViewPager from a list of fragments that only grows. addPage appends a page and notifies
 * the pager so that it rereads the count.
 */
package com.zaltarix.ui.modules.tutorial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the added pages in the order they were added.
 */
public class TutorialAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> pages = new ArrayList<>();

    public TutorialAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addPage(Fragment page) {
        pages.add(page);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so a caller gets the same fragment, and its view, that the
        // pager uses.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
