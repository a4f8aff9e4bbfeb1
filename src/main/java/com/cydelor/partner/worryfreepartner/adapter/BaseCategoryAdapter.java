package com.cydelor.partner.worryfreepartner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a list of ready-made fragments, one page per fragment. The list is kept by
 * reference, so fragments the caller appends later show after notifyDataSetChanged.
 */
public class BaseCategoryAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public BaseCategoryAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
