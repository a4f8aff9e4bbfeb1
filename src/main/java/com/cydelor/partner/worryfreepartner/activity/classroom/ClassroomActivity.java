/*
 * Shows a course list screen whose tabs and pages depend on the title passed in the launch Intent.
 * start stores the title under the "title" extra, and onCreate reads it back and builds a fixed
 * set of tabs, each paired with a ClassroomFragment for one label id. For most titles, a network
 * call then appends one tab and one fragment for each label the server returns. Tabs and ViewPager
 * pages stay aligned because every tab is added in the same order as its fragment. Listeners keep
 * the selected tab and the visible page in step.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

/***
 * 课程列表界面
 *
 */
public class ClassroomActivity extends BaseActivity {


    /**
     * Pager adapter built from fragmentList; getCategoryList appends to that list and then calls
     * notifyDataSetChanged.
     */
    private BaseCategoryAdapter categoryAdapter;
    private static final String TITLE_TAG = "title";
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Labels for the fixed tabs built in initView; labels returned by the server are not stored
     * here.
     */
    private List<CourseLabeInfo> courseTagInfoList = new ArrayList<>();

    @BindView(R.id.m_back_iv)
    ImageView back_imageView;

    @BindView(R.id.m_title_tv)
    TextView title_textView;


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.textView)
    TextView textView;



    /**
     * Screen title taken from the Intent. It is compared against the constants below to choose
     * tabs and requests, so callers must pass one of them exactly.
     */
    public String title;
    public static final String CLASSROOM_LIVE = "待播课程";
    public static final String MY_COURSE = "我的课程";
    public static final String PAST_CLASSROOM = "已播课程";
    public static final String SERIES_CLASSROOM = "系列课程";
    public static final String MOTHER_CLASSROOM = "妈妈课堂";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom);
        ButterKnife.bind(this);

        // initData must run first so that title is set before initView and the branch below read
        // it. initView must run before getCategoryList, because that request's callback adds to
        // tabLayout and categoryAdapter.
        initData();
        initView();
        // For MY_COURSE nothing more happens, because its five status tabs are fixed. For
        // MOTHER_CLASSROOM the tab strip is hidden, leaving its single page. Every other title
        // fetches the child labels of category "43" to add tabs.
        if (!MY_COURSE.equals(title))
            if (!MOTHER_CLASSROOM.equals(title)) {
                getCategoryList("43");
            } else {
                tabLayout.setVisibility(View.GONE);
            }
    }

    private void initData() {
        title = getIntent().getStringExtra(TITLE_TAG);

    }

    private void initView() {
        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassroomActivity.this.finish();
            }
        });
        title_textView.setText(title);
        // MY_COURSE gets one tab per course status. Each label id goes to its fragment, which
        // sends it as courseStatus; the empty id on the last tab is passed the same way.
        if (MY_COURSE.equals(title)) {
            courseTagInfoList.add(new CourseLabeInfo("0", "审核中"));
            courseTagInfoList.add(new CourseLabeInfo("1", "未开始"));
            courseTagInfoList.add(new CourseLabeInfo("4", "已结束"));
            courseTagInfoList.add(new CourseLabeInfo("2", "已取消"));
            courseTagInfoList.add(new CourseLabeInfo("", "全部"));
            for (int i = 0; i < courseTagInfoList.size(); i++) {
                fragmentList.add(ClassroomFragment.newInstance(title, courseTagInfoList.get(i).getLabelId()));
                tabLayout.addTab(tabLayout.newTab().setText(courseTagInfoList.get(i).getLabelName()));
            }
        } else {
            // Other titles start with a single tab whose label id is "0". ClassroomFragment treats
            // "0" specially for MOTHER_CLASSROOM.
            courseTagInfoList.add(new CourseLabeInfo("0", "全部"));
            fragmentList.add(ClassroomFragment.newInstance(title, courseTagInfoList.get(0).getLabelId()));
            tabLayout.addTab(tabLayout.newTab().setText(courseTagInfoList.get(0).getLabelName()));
        }


        categoryAdapter = new BaseCategoryAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(categoryAdapter);
        // Swiping pages moves the tab indicator, and the tab listener below moves the pager when a
        // tab is tapped. Both use the same index, which is why tabs and fragments must be added in
        // pairs.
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

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveWorkSpaceActivity.start(ClassroomActivity.this);

            }
        });


    }

    private void getCategoryList(String categoryId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("categoryId", categoryId);
        HttpRequestUtil.httpRequest(1, Api.getChildLabel, params, new LoginRequestCallback() {
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errrorCode, String msg) {

            }

            @Override
            public void onSuccess(LoginResponse response) {
                // Each returned label becomes a tab and a fragment at the same index, after the
                // fixed "0" tab. A null responseData leaves the screen unchanged, and the failure
                // callbacks do nothing.
                if (response.responseData != null) {
                    for (int i = 0; i < response.responseData.labelInfoList.size(); i++) {
                        CourseLabeInfo courseTagInfo = response.responseData.labelInfoList.get(i);
                        tabLayout.addTab(tabLayout.newTab().setText(courseTagInfo.getLabelName()));
                        fragmentList.add(ClassroomFragment.newInstance(title, courseTagInfo.getLabelId()));
                    }
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Entry point for this screen. The title must be one of the constants above for the tab logic
     * to match.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, ClassroomActivity.class);
        intent.putExtra(TITLE_TAG, title);
        context.startActivity(intent);
    }

}
