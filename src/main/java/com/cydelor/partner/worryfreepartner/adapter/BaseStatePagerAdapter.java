package com.cydelor.partner.worryfreepartner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * State-saving pager over the caller's fragment list. The caller clears and rebuilds that list
 * and then notifies, so every page is reported as changed and rebuilt from the list.
 */
public class BaseStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public BaseStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
