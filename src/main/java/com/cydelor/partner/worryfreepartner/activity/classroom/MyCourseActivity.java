/*
 * Course detail screen with three tabbed pages in a ViewPager and a share button. initView reads
 * the course id, series id, flags and series name from the intent extras, which MyClassFragment
 * sets. It then builds the tab fragments, adds the tabs and links tabs and pager in both
 * directions. After that, getCourses fetches the course and caches it in courseInfo, and the share
 * handler reads that cached course for its text and image. The order in onCreate matters: views
 * are bound before initView and Utils.setImage use them, and the request runs last, once coursesId
 * has been read.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseActivity {


    @BindView(R.id.m_back_iv)
    ImageView back_imageView;
    @BindView(R.id.m_title_tv)
    TextView title_textView;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * itemList and fragmentList are parallel: tab title i belongs to fragment i, and the pager
     * shows the fragments in that order.
     */
    private List<String> itemList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private String coursesId, seriesId;
    /**
     * Stays null until getCourses succeeds; the share dialog reads its name and logo.
     */
    private CourseInfo courseInfo;
    private String url;
    private boolean isHost, isSeries, isEdit;
    private String seriesName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        initView();
        Utils.setImage(this, imageView, 1.0, 0.4);
        getCourses();

    }

    private void initView() {
        // Missing string extras come back as null, and missing boolean extras default to false.
        coursesId = getIntent().getStringExtra("coursesId");
        seriesId = getIntent().getStringExtra("seriesId");
        isHost = getIntent().getBooleanExtra("isHost", false);
        isSeries = getIntent().getBooleanExtra("isSeries", false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        seriesName = getIntent().getStringExtra("seriesName");

        // The linear layout starts out hidden.
        layout.setVisibility(View.GONE);

        title_textView.setText("课程详情");

        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseInfo == null) {
                    return;
                }

                // The share link is built at tap time from the share base URL, the classroom
                // detail path, the course id and the stored account's uniqueCode as the fromunique
                // parameter.
                url = Api.SHARE_URL + Api.classroom_detail + coursesId + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode;


                ShareDialog shareDialog = new ShareDialog(MyCourseActivity.this);

                shareDialog.setTitle("妈妈课堂");

                // When seriesName is null or empty, the course name is used; otherwise the series
                // name minus its first character is used. For example, "Xabc" becomes "abc".
                if (TextUtils.isEmpty(seriesName)) {
                    shareDialog.setContent(courseInfo.getCourseName());
                } else {
                    shareDialog.setContent(seriesName.substring(1));
                }


                shareDialog.setUrl(url);
                shareDialog.setFrom("class");
                shareDialog.setImageUrl(Api.PIC_URL + courseInfo.getCourseLogo());
                shareDialog.show();
                // The window animation and width are set on the dialog that is already shown. The
                // width is copied from the default display so the dialog spans the screen.
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                WindowManager wm = getWindowManager();
                Display d = wm.getDefaultDisplay();
                WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                lp.width = d.getWidth();
                shareDialog.getWindow().setAttributes(lp);

            }
        });

        itemList.add("详情");
        // The fragment order here fixes the tab order: detail, then catalog, then earnings.
        fragmentList.add(CourseSeriesDetailFragment.newInstance(coursesId, seriesId, isSeries, seriesName));

        itemList.add("目录");
        fragmentList.add(CourseSeriesListFragment.newInstance(coursesId, isHost, isEdit, seriesName));

        itemList.add("收入");
        // The earnings fragment gets the course id through its arguments under the key "courseId",
        // not "coursesId".
        MyCourseEarningFragment fragment = new MyCourseEarningFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", coursesId);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);

        // Tabs are added in itemList order, so tab position i matches pager page i.
        for (int i = 0; i < itemList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(itemList.get(i)));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager. The page-change listener added below moves the
                // tab back when the pager is swiped, which keeps the two in step.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        MyCourseAdapter categoryAdapter = new MyCourseAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(categoryAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * 课程详情信息
     */
    private void getCourses() {
        // The course is requested by coursesId together with the current account's userId.
        RequestParams params = new RequestParams();
        params.addFormDataPart("coursesId", coursesId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(1, Api.getCourses, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                // courseInfo is cached before the logo is handled, and the logo is loaded only
                // when its path is non-null, after passing through Utils.UrlWithHttp.
                courseInfo = response.responseData.courses;
                if (response.responseData.courses.getCourseLogo() != null) {
                    Utils.LoadPicUrl(MyCourseActivity.this, Utils.UrlWithHttp(response.responseData.courses.getCourseLogo()), imageView, "", "pic");
                }
                // CommonUtils.dismiss is called for all three outcomes, so no path skips it.
                CommonUtils.dismiss(MyCourseActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(MyCourseActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(MyCourseActivity.this);
            }
        });
    }

    class MyCourseAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public MyCourseAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            // A null list becomes an empty one, so getCount returns 0 instead of throwing.
            if (list != null) {
                this.list = list;
            } else this.list = new ArrayList<>();
        }

        /**
         * The empty override skips the base class's detach, so a fragment stays attached when its
         * page leaves the pager's range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instances built in initView instead of creating new ones.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
