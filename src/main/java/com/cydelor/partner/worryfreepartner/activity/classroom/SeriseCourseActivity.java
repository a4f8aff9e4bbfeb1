/*
 * Tabbed screen of series courses, in which each tab is backed by a SeriseCourseFragment that
 * receives its label id as "courseLabelId". initView adds a locally built 全部 entry and requests
 * child labels for category "43"; each label returned later adds one tab and one fragment. Tabs
 * and fragments are always added in pairs, so tab position i and fragmentList index i refer to the
 * same label. The TabLayout and ViewPager are kept in step in both directions: page swipes move
 * the tab and tab selection moves the page.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseLabeInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.BaseCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class SeriseCourseActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Pager pages in tab order; the adapter holds this same list, so appended fragments appear
     * after notifyDataSetChanged.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private BaseCategoryAdapter categoryAdapter;
    /**
     * Holds only the locally built entry; labels from the server go straight into tabs and
     * fragments, not into this list.
     */
    private List<CourseLabeInfo> courseTagInfoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classes);
        ButterKnife.bind(this);
        mTitleTv.setText("系列课程");
        initView();
    }

    /**
     * Both the back icon and the textView are routed here and told apart by view id.
     */
    @OnClick({R.id.m_back_iv, R.id.textView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;

            case R.id.textView:
                // Opens LiveWorkSpaceActivity with this activity as the context.
                LiveWorkSpaceActivity.start(this);
                break;
        }
    }


    private void initView() {
        // The first tab is built locally and labelled 全部 before any server labels are added.
        courseTagInfoList.add(new CourseLabeInfo("", "全部"));
        getCategoryList("43");

        // Builds one tab and one fragment per local entry, in the same order, so tab and page
        // indices match.
        for (int i = 0; i < courseTagInfoList.size(); i++) {
            SeriseCourseFragment fragment = new SeriseCourseFragment();
            Bundle bundle = new Bundle();
            bundle.putString("courseLabelId", courseTagInfoList.get(i).getLabelId());
            fragment.setArguments(bundle);
            tabLayout.addTab(tabLayout.newTab().setText(courseTagInfoList.get(i).getLabelName()));
            fragmentList.add(fragment);
        }
        // The adapter is created over fragmentList itself, so the fragments appended by
        // getCategoryList are reached through this same list.
        categoryAdapter = new BaseCategoryAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(categoryAdapter);
        // This listener moves the tab indicator when the page is swiped, and the tab listener
        // below moves the page when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Fetches the child labels under the given category id and appends a tab plus a matching
     * fragment for each one.
     */
    private void getCategoryList(String tabId) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("categoryId", tabId);
        HttpRequestUtil.httpRequest(1, Api.getChildLabel, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Without responseData nothing is added, and the tabs built so far stay as they
                // are.
                if (response.responseData != null) {
                    for (int i = 0; i < response.responseData.labelInfoList.size(); i++) {
                        CourseLabeInfo courseTagInfo = response.responseData.labelInfoList.get(i);
                        tabLayout.addTab(tabLayout.newTab().setText(courseTagInfo.getLabelName()));
                        SeriseCourseFragment courseFragment = new SeriseCourseFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("courseLabelId", courseTagInfo.getLabelId());
                        courseFragment.setArguments(bundle);
                        fragmentList.add(courseFragment);
                    }
                    // Tells the pager that fragmentList grew so the new pages become reachable.
                    categoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
}
