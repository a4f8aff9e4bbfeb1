/*
 * Shows the partner's courses as a tab strip over a pager, one MyClassFragment page per course
 * status. initView gives each page its status code as the "courseStatus" argument and adds a tab
 * with the matching label. It then hands the fragment list to a pager adapter and links pager and
 * tabs both ways, so a swipe selects the tab and a tap on a tab turns the page. The header offers
 * back and a shortcut to the live workspace screen.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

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

/***
 * 我的课程: the partner's own courses, one tab per course status, each a MyClassFragment.
 */
public class MyClassesActivity extends BaseActivity {

    /**
     * Tab labels and the courseStatus each tab sends ("" = all). Codes as MyClassesAdapter reads
     * them: "0" under review, "1" approved (not yet live), "2" rejected, "4" ended.
     */
    private static final String[] STATUS_NAMES = {"审核中", "未开始", "已结束", "已取消", "全部"};
    /**
     * Parallel to STATUS_NAMES by index; both arrays must keep the same length, since initView
     * walks this one and reads the other at the same index.
     */
    private static final String[] STATUS_IDS = {"0", "1", "4", "2", ""};

    TextView mTitleTv;
    TabLayout tabLayout;
    ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classes);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mTitleTv.setText("我的课程");
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens the live workspace through its static start helper, with this screen as the
        // context.
        findViewById(R.id.textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveWorkSpaceActivity.start(MyClassesActivity.this);
            }
        });
        initView();
    }

    private void initView() {
        // Tab i and page i are added in the same pass, so tab positions equal pager positions;
        // e.g. i = 2 adds tab 已结束 and a page sent courseStatus "4".
        for (int i = 0; i < STATUS_IDS.length; i++) {
            MyClassFragment fragment = new MyClassFragment();
            Bundle bundle = new Bundle();
            bundle.putString("courseStatus", STATUS_IDS[i]);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            tabLayout.addTab(tabLayout.newTab().setText(STATUS_NAMES[i]));
        }
        viewPager.setAdapter(new BaseCategoryAdapter(getSupportFragmentManager(), fragmentList));
        // Swipes select the matching tab; the listener below does the reverse.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            // Only selection matters; these two callbacks are required by the interface and left
            // empty.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
