/*
 * Pager adapter that serves the caller's fragments by position and takes its page count from the
 * list size; a null list becomes an empty one, so the pager then shows no pages.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over the fragments the caller built, in list order. The list is kept by reference.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        if (fragments != null) {
            this.fragments = fragments;
        } else {
            this.fragments = new ArrayList<>();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
