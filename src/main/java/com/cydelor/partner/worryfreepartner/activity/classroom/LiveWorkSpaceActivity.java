/*
 * Shows the host's current live course series in a header card and a paged list of courses waiting
 * to be broadcast. onResume and pull-to-refresh each fire two independent requests.
 * getPalyCourseSeries fills the card and stores coursePeriodInfo, which the card's click handler
 * checks before opening the live room. getCourseList fetches pages of ten into courseSeriesInfos,
 * the same list instance the adapter reads, so the rows change once notifyDataSetChanged runs. The
 * page and isRefresh fields are shared by the refresh and load-more listeners and the list
 * callback, and they decide whether a load-more sends a request at all.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.MyCourseAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播工作台界面
 */
public class LiveWorkSpaceActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView back_imageView;
    @BindView(R.id.m_title_tv)
    TextView title_textView;
    @BindView(R.id.m_right_iv)
    ImageView start_imageView;
    @BindView(R.id.logo_imageView)
    ImageView logo_imageView;
    @BindView(R.id.name_textView)
    TextView name_textView;
    @BindView(R.id.number_textView)
    TextView number_textView;
    @BindView(R.id.time_textView)
    TextView time_textView;
    @BindView(R.id.live_layout)
    RelativeLayout live_layout;
    @BindView(R.id.courseName_textView)
    TextView courseName_textView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_view)
    ImageView noView;
    /**
     * Built in initView over courseSeriesInfos by reference, so every clear or append in
     * getCourseList shows up after notifyDataSetChanged.
     */
    private MyCourseAdapter myCourseAdapter;
    /**
     * One-based page number sent as curPage: pull-to-refresh resets it to 1 and load-more
     * increments it. A response for page 1 replaces the list and any later page appends to it.
     */
    private int page = 1;
    /**
     * Gate for load-more: while true, a swipe up requests the next page. A successful list
     * response with data keeps it true only when a full page of ten came back. Example: refresh
     * sets page 1 and true; a response with fewer than ten rows sets false; the next swipe up only
     * closes the footer and sends nothing until another refresh sets it true.
     */
    boolean isRefresh = true;
    private List<CourseInfo> courseInfoList = new ArrayList<>();
    private List<CourseSeriesInfo> courseSeriesInfos = new ArrayList<>();
    /**
     * Series from the last successful getPalyCourseSeries response that carried a series id; null
     * until then, and read by the live card's click handler.
     */
    private CourseSeriesInfo coursePeriodInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_work_space);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both loads run on every resume, including the first show after onCreate, so returning
        // from another screen refreshes the card and the list.
        getPalyCourseSeries();
        getCourseList();
    }

    private void initView() {
        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_textView.setText("直播工作台");
        start_imageView.setVisibility(View.VISIBLE);
        start_imageView.setImageResource(R.mipmap.start_live);
        start_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateCourseActivity.start(LiveWorkSpaceActivity.this);
            }
        });
        live_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live room opens only when timeFlag is exactly "1". A null series, a null
                // flag or any other value shows the toast instead.
                if (coursePeriodInfo==null || coursePeriodInfo.getTimeFlag()==null || !coursePeriodInfo.getTimeFlag().equals("1")){
                    ToastUtil.show(LiveWorkSpaceActivity.this,"未到直播时间");
                }else{
                    // Passes the stored series together with its sGroupId and userId.
                    IMLiveRoomActivity.start(LiveWorkSpaceActivity.this, true, coursePeriodInfo, coursePeriodInfo.getsGroupId(), coursePeriodInfo.getUserId());
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the requests so getCourseList sends curPage 1 and its success
                // handler clears the old rows.
                page = 1;
                isRefresh = true;
                getPalyCourseSeries();
                getCourseList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!isRefresh) {
                    // Closes the load-more footer without a request, so the spinner does not hang.
                    refreshLayout.finishLoadmore(true);
                } else {
                    // Incremented before the call so the request carries the next page number.
                    page++;
                    getCourseList();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        myCourseAdapter = new MyCourseAdapter(this, courseSeriesInfos);
        recyclerView.setAdapter(myCourseAdapter);
        myCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(LiveWorkSpaceActivity.this,MyCourseActivity.class);
                // The position indexes courseSeriesInfos directly, the same list the adapter draws
                // from. The screen is opened with isSeries false and isEdit true, and the series
                // name is prefixed with "-".
                intent.putExtra("coursesId",courseSeriesInfos.get(position).getCourseId());
                intent.putExtra("seriesId",courseSeriesInfos.get(position).getSeriesId());
                intent.putExtra("isHost",true);
                intent.putExtra("isSeries",false);
                intent.putExtra("isEdit",true);
                intent.putExtra("seriesName","-"+courseSeriesInfos.get(position).getSeriesName());
                startActivity(intent);
            }
        });

    }

    private void getCourseList() {
        RequestParams params = new RequestParams();
        // Page size is fixed at 10 for every request.
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getAllWaitPlay, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A null responseData changes neither the list nor isRefresh, but the indicators
                // below are still closed.
                if (response.responseData != null) {
                    if (page == 1) {
                        // Only page 1 clears the list, so a refresh replaces the rows while a
                        // load-more adds to them.
                        courseSeriesInfos.clear();
                    }
                    courseSeriesInfos.addAll(response.responseData.courseSeriesList);
                    myCourseAdapter.notifyDataSetChanged();
                    // The empty placeholder is shown only when the whole accumulated list has no
                    // rows.
                    if (courseSeriesInfos.size() > 0) {
                        noView.setVisibility(View.GONE);
                    } else {
                        noView.setVisibility(View.VISIBLE);
                    }
                    isRefresh = response.responseData.courseSeriesList.size() >= 10;
                }
                // Both indicators are finished in every callback, because the same request serves
                // both refresh and load-more.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(LiveWorkSpaceActivity.this,code,msg);
                if (page > 1) page--;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A transport failure stops the indicators, steps back a load-more page and shows
                // no message.
                if (page > 1) page--;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }

    private void getPalyCourseSeries() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getPalyCourseSeries, params, new LoginRequestCallback() {
            @Override
            @SuppressLint("NewApi")
            public void onSuccess(LoginResponse response) {
                // The card is shown only when responseData, its courseSeries and that series' id
                // are all present; otherwise it is hidden.
                if (response.responseData != null && response.responseData.courseSeries != null && response.responseData.courseSeries.getSeriesId() != null) {
                    live_layout.setVisibility(View.VISIBLE);
                    // Stored in a static field on BaseApplication, so code outside this screen
                    // reads the same value.
                    BaseApplication.courseUserInfo = response.responseData.courseSeries.getCourseUserInfo();
                    Utils.LoadPicUrl(LiveWorkSpaceActivity.this, Utils.UrlWithHttp(response.responseData.courseSeries.getSeriesLogo()), logo_imageView, "", "pic");
                    coursePeriodInfo = response.responseData.courseSeries;
                    courseName_textView.setText(response.responseData.courseSeries.getSeriesName());
                    // This text view is filled with the series' user id.
                    number_textView.setText(response.responseData.courseSeries.getUserId());
                    // The begin time is formatted by Utils.convertSencodDate with the pattern
                    // "yyyy-MM-dd HH:mm".
                    time_textView.setText(Utils.convertSencodDate(response.responseData.courseSeries.getTimeBegin(), "yyyy-MM-dd HH:mm"));
                } else {
                    live_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(LiveWorkSpaceActivity.this,code,msg);
            }
        });
    }

    /**
     * Launches the screen from any Context without extras; the screen loads all its data itself on
     * resume.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveWorkSpaceActivity.class);
        context.startActivity(intent);
    }
}
