/*
 * Lists courses in tabs, one tab per course label, for the pending or the already-played state
 * chosen by the "courseStatus" intent extra. onCreate binds views, sets the title, seeds the label
 * list with a leading entry, and requests child labels for category "43". When that reply carries
 * data, or the request fails, initData builds one PlayCourseFragment per label, passing the status and label
 * id, and link the tab bar and pager in both directions. Until then the screen has no tabs or
 * pages.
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

public class PlayCourseActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Taken from the intent and passed unchanged into every tab fragment's arguments.
     */
    private String courseStatus;
    /**
     * fragmentList and courseTagInfoList stay index-aligned: tab i, page i and label i all refer
     * to the same label.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<CourseLabeInfo> courseTagInfoList = new ArrayList<>();
    private BaseCategoryAdapter categoryAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classes);
        ButterKnife.bind(this);
        courseStatus = getIntent().getStringExtra("courseStatus");
        // Only "1" gives the pending title; any other value gives the played title. The extra must
        // be present, since equals is called on it.
        if (courseStatus.equals("1")) {
            mTitleTv.setText("待播课程");
        } else {
            mTitleTv.setText("已播课程");
        }
        initView();
    }

    /**
     * Back closes the screen; the other button opens LiveWorkSpaceActivity.
     */
    @OnClick({R.id.m_back_iv, R.id.textView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                this.finish();
                break;
            case R.id.textView:
                LiveWorkSpaceActivity.start(this);
                break;
        }
    }

    private void initView() {
        // The entry with an empty label id is added first, so it becomes tab 0 ahead of every
        // fetched label.
        courseTagInfoList.add(new CourseLabeInfo("", "全部"));
        getCategoryList("43");
    }

    /**
     * Each call appends a full set of tabs and pages to what already exists; it runs once, from
     * the label reply or its failure.
     */
    private void initData() {
        for (int i = 0; i < courseTagInfoList.size(); i++) {
            PlayCourseFragment courseFragment = new PlayCourseFragment();
            Bundle bundle = new Bundle();
            bundle.putString("courseStatus", courseStatus);
            // For example, with two fetched labels the list holds three entries, giving three tabs
            // and three fragments, and tab 0 gets the empty id.
            bundle.putString("courseLabelId", courseTagInfoList.get(i).getLabelId());
            courseFragment.setArguments(bundle);
            tabLayout.addTab(tabLayout.newTab().setText(courseTagInfoList.get(i).getLabelName()));
            fragmentList.add(courseFragment);
        }
        categoryAdapter = new BaseCategoryAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(categoryAdapter);
        //将TabLayout与ViewPager绑定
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

    private void getCategoryList(String id) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("categoryId", id);
        HttpRequestUtil.httpRequest(1, Api.getChildLabel, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null) {
                    // Each fetched label is copied into a new CourseLabeInfo holding only its id
                    // and name, appended after the leading entry. labelInfoList must be non-null
                    // whenever responseData is.
                    for (int i = 0; i < response.responseData.labelInfoList.size(); i++) {
                        CourseLabeInfo tagInfo = response.responseData.labelInfoList.get(i);
                        CourseLabeInfo info1 = new CourseLabeInfo(tagInfo.getLabelId(), tagInfo.getLabelName());
                        courseTagInfoList.add(info1);
                    }
                    // Tabs are built after a reply with data; on onDefeat or onFailure only the
                    // leading entry is shown.
                    initData();
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                initData();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                initData();
            }
        });
    }
}
