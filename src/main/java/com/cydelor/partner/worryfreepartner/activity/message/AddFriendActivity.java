/*
 * Screen for finding new contacts: a tab strip over a pager of two search pages. initView adds
 * each tab together with its fragment, so tab 0 is the person search and tab 1 the group search,
 * and then links pager and tabs both ways.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.BaseCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友/群: two tabs, 找人 (SearchFriendFragment) and 找群 (SearchGroupFragment), each with its
 * own keyword search.
 */
public class AddFriendActivity extends BaseActivity {

    TextView mTitleTv;
    TabLayout tabLayout;
    ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleTv.setText("添加");
        initView();
    }

    private void initView() {
        // Each tab is added next to its fragment, which keeps the tab index equal to the page
        // index; moving one without the other would put the wrong page under a tab.
        tabLayout.addTab(tabLayout.newTab().setText("找人"));
        fragmentList.add(new SearchFriendFragment());
        tabLayout.addTab(tabLayout.newTab().setText("找群"));
        fragmentList.add(new SearchGroupFragment());

        viewPager.setAdapter(new BaseCategoryAdapter(getSupportFragmentManager(), fragmentList));
        // Swipes select the tab, and the listener below turns the page when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Required by the interface; re-tapping the current tab does nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
