/*
 * Builds a course home screen from an auto-rotating image banner fed by an ad request and a paged
 * list of course series fetched ten rows at a time. onCreate binds the views, then initView
 * attaches the adapter and the refresh, load-more and scroll listeners and starts the banner
 * request, and then the first page is requested. The fields pageNum and courseSeriesInfos carry
 * the paging state: refresh sets pageNum to 1, load-more increments it, and getHomeCourseList
 * replaces or appends rows depending on pageNum. A strip, mShowLL, appears once the page scrolls
 * past the banner, and taps on the page lead to other course screens.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.MotherClassAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MotherClassActivity extends BaseActivity {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.m_title_tv)
    TextView mTitletv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    ListenerScrollView scrollView;
    @BindView(R.id.m_show_ll)
    LinearLayout mShowLL;
    /**
     * Banner page data. Each successful banner response appends to it, and it is handed to the
     * banner by reference.
     */
    private List<TypeInfo> bannerImageIdList = new ArrayList<>();
    MotherClassAdapter classAdapter;
    /**
     * One-based page index sent as curPage. A value of 1 makes the next response replace the list
     * instead of extending it.
     */
    int pageNum = 1;
    /**
     * All rows loaded so far, across pages. Item taps look up their row here by list position.
     */
    ArrayList<CourseSeriesInfo> courseSeriesInfos=new ArrayList<>();
    /**
     * Passed unchanged to the detail screen. Nothing in this class sets it to true.
     */
    private boolean isEdit=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mother_class);
        // The bound fields are null until this call, so it must come before any use of a view.
        ButterKnife.bind(this);
        mTitletv.setText("妈妈课堂");
        // initView creates classAdapter, which the list request's success callback needs, so it
        // runs before getHomeCourseList.
        initView();
        // Keeps the list nested in the scroll view from taking focus, which could otherwise move
        // the scroll position to the list.
        listview.setFocusable(false);
        getHomeCourseList();
    }



    /**
     * The ids come in pairs, for example my_class_ll and m_my_class_ll, and each pair shares a
     * case, so either view opens the same screen.
     */
    @OnClick({R.id.my_class_ll, R.id.m_back_iv, R.id.m_my_class_ll, R.id.no_play_ll, R.id.m_no_play_ll, R.id.play_ll, R.id.m_play_ll, R.id.class_ll, R.id.m_class_ll,R.id.textView})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.my_class_ll:
            case R.id.m_my_class_ll://进入我的课程

                intent.setClass(this, MyClassesActivity.class);
                startActivity(intent);
                break;
            case R.id.m_back_iv:// 退出

                finish();
                break;
            case R.id.no_play_ll:
            case R.id.m_no_play_ll://即将上课
                intent.setClass(this, PlayCourseActivity.class);
                // The two PlayCourseActivity branches differ only in the courseStatus extra they
                // pass.
                intent.putExtra("courseStatus","1");
                startActivity(intent);
                break;
            case R.id.m_play_ll:
            case R.id.play_ll:// 进入正在上课页面
                intent.setClass(this, PlayCourseActivity.class);
                intent.putExtra("courseStatus","4");
                startActivity(intent);

                break;
            case R.id.m_class_ll:
            case R.id.class_ll://课程超市
                intent.setClass(this, SeriseCourseActivity.class);
                startActivity(intent);

                break;
                case R.id.textView:
                LiveWorkSpaceActivity.start(this);

                break;
            default:
                break;
        }
    }

    private void initView() {
        Utils.setImage(this, convenientBanner, 1, 0.4);
        classAdapter = new MotherClassAdapter(this,false);
        listview.setAdapter(classAdapter);
        requestBanner();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with no course user info ignore taps, because the detail screen call needs
                // that user's id.
                if (courseSeriesInfos.get(position).getCourseUserInfo() != null) {
                    CourseSeriesDetailActivity.start(MotherClassActivity.this, "-" + courseSeriesInfos.get(position).getSeriesName(), courseSeriesInfos.get(position).getCourseId(), courseSeriesInfos.get(position).getSeriesId(), false, false, isEdit, courseSeriesInfos.get(position).getsGroupId(), courseSeriesInfos.get(position).getCourseUserInfo().getUserId());
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the page to 1 makes the success callback clear the old rows before
                // adding the new ones.
                pageNum = 1;
                getHomeCourseList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the request, so the request asks for the next
                // page and its rows are appended.
                pageNum++;
                getHomeCourseList();
            }
        });
        scrollView.setOnChangeListener(new ListenerScrollView.onScrollChanged() {
            @Override
            public void onChanged(int l, int t, int oldl, int oldt) {
                // Compares the vertical scroll offset with the banner height. With a 400 px
                // banner, t = 400 shows the strip and t = 399 hides it.
                if(t>=convenientBanner.getHeight()){
                    mShowLL.setVisibility(View.VISIBLE);
                }
                else{
                    mShowLL.setVisibility(View.GONE);
                }
            }
        });

    }

    //广告轮播
    private void requestBanner() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("adsId", "4");
        HttpRequestUtil.httpRequest(1, Api.getAds, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The items are added before setPages, so the banner is built with this response's
                // entries.
                bannerImageIdList.addAll(response.responseData.adsMaterialsList);
                convenientBanner.setPages(
                        new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new Holder<TypeInfo>() {
                                    private ImageView imageView;


                                    @Override
                                    public View createView(Context context) {
                                        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
                                        imageView = new ImageView(context);
                                        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        imageView.setLayoutParams(layoutParams);
                                        imageView.setAdjustViewBounds(true);
                                        // FIT_XY stretches the picture to the view bounds and
                                        // ignores its aspect ratio.
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        return imageView;
                                    }

                                    @SuppressLint("NewApi")
                                    @Override
                                    public void UpdateUI(Context context, int position, TypeInfo data) {

                                        // Zero-size UNSPECIFIED specs let the view measure at
                                        // whatever size its content asks for.
                                        int w = View.MeasureSpec.makeMeasureSpec(0,
                                                View.MeasureSpec.UNSPECIFIED);
                                        int h = View.MeasureSpec.makeMeasureSpec(0,
                                                View.MeasureSpec.UNSPECIFIED);
                                        imageView.measure(w, h);
                                        // Each page is given the full screen width, with height
                                        // following the content.
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.getScreenW(context), LinearLayout.LayoutParams.WRAP_CONTENT);
                                        imageView.setLayoutParams(layoutParams);
                                        imageView.setMaxWidth(Utils.getScreenW(context));
                                        // Caps the height at five screen heights, so very tall
                                        // images still have a limit.
                                        imageView.setMaxHeight(Utils.getScreenH(context) * 5);


                                        Utils.LoadPicUrl(context, data.materialUrl, imageView, "", "pic");
                                    }
                                };
                            }
                        }, bannerImageIdList).setPointViewVisible(true).startTurning(2000)
                        .setPageIndicator(new int[]{R.drawable.noselected_point, R.drawable.selected_point})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Banner taps are only logged and do not navigate anywhere.
                                Log.d("===", "" + position);
                            }
                        });
            }

            // Failures are ignored, so the banner keeps whatever pages it had, none on a first
            // failure.
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

        });
    }

    //首页成长课程列表
    private void getHomeCourseList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", "");
        // The page number is sent as a string, while pageSize is passed as an int.
        params.addFormDataPart("curPage", pageNum+"");
        // This size of 10 must match the "< 10" last-page check in onSuccess.
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("appCourseStatusStr", "(0,2)");
        HttpRequestUtil.httpRequest(1, Api.getHomeCourseList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A first page replaces the list and turns auto load-more back on, in case an
                // earlier short page turned it off.
                if (pageNum == 1) {
                    courseSeriesInfos.clear();
                    refreshLayout.setEnableAutoLoadmore(true);//开启自动加载功能
                }
                    // A short page means there is no more data. For example, 7 rows turns auto
                    // load-more off, while exactly 10 rows leaves it on, so the next load can
                    // return an empty page.
                    if(response.responseData.courseSeriesList.size()<10){
                            refreshLayout.setEnableAutoLoadmore(false);//关闭自动加载功能
                  }
                for (CourseSeriesInfo courseSeriesInfo : response.responseData.courseSeriesList) {
                    courseSeriesInfos.add(courseSeriesInfo);
                }


                // The same list object is passed on every response, so the adapter always sees the
                // full accumulated set.
                classAdapter.setSeriesInfos(courseSeriesInfos);
                classAdapter.notifyDataSetChanged();
                // Both indicators are finished whatever gesture started the request, so it does
                // not matter which one is active.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onCourseListFailed();
            }

            @Override
            public void onDefeat(String code, String msg) {
                onCourseListFailed();
            }

        });
    }

    private void onCourseListFailed() {
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
