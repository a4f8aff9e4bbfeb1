/*
 * Shows a paged list of courses for one course label, fetching ten per page from the category
 * course list endpoint and feeding them to a list adapter. The label id comes from the fragment
 * arguments in onCreate. onCreateView binds the views, sets the adapter and fetches page one, then
 * initView wires pull-to-refresh, load-more and item taps. Refresh and load-more both change the
 * shared page counter and reuse getCouserList, whose success callback resets the list on page one
 * and appends on later pages.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.SeriseCourseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;

public class SeriseCourseFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Stays null when no arguments were supplied; it is then still sent as the courseLabelId form
     * field.
     */
    private String courseLabelId;
    SeriseCourseAdapter courseAdapter;
    /**
     * One-based number of the page last requested; refresh, load-more and all three response
     * handlers read or change it.
     */
    int page = 1;
    /**
     * Holds every page loaded so far; list positions from item taps index straight into it.
     */
    ArrayList<CourseInfo> courseInfos = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseLabelId = getArguments().getString("courseLabelId");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_series_course, container, false);
        ButterKnife.bind(this, inflate);
        courseAdapter = new SeriseCourseAdapter(getActivity());
        listview.setAdapter(courseAdapter);
        // Starts a recreated view from the first page; the old entries are only dropped once the
        // page-one response succeeds.
        page = 1;
        getCouserList();
        initView();

        return inflate;
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getCouserList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page counter goes up before the request and is rolled back when the
                // request fails, so a failed load-more asks for that page again next time.
                page++;
                getCouserList();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A course whose series list is null or empty ignores the tap.
                if (courseInfos.get(i).getCourseSeriesList() != null && courseInfos.get(i).getCourseSeriesList().size() > 0) {
                    // Only the first series of the tapped course is passed to the detail screen.
                    SeriseCourseDetail.start(getActivity(), "-" + courseInfos.get(i).getCourseName(), courseInfos.get(i).getCourseId(), courseInfos.get(i).getCourseSeriesList().get(0).getSeriesId(), false, false, false, null, courseInfos.get(i).getUserId());
                }
            }
        });
    }

    private void getCouserList() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("curPage", page);
        requestParams.addFormDataPart("pageSize", 10);
        requestParams.addFormDataPart("courseId", "");
        requestParams.addFormDataPart("appCourseStatusStr", "(0,2)");
        requestParams.addFormDataPart("courseLabelId", courseLabelId);
        HttpRequestUtil.httpRequest(1, Api.getCategoryCoursesList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null) {
                    // Page one replaces the accumulated list, so a refresh after several
                    // load-mores starts over instead of appending the same courses again.
                    if (page == 1) {
                        courseInfos.clear();
                        refreshLayout.setEnableAutoLoadmore(true);
                    }
                    // A page shorter than the page size is taken as the last one: seven courses on
                    // page three turn auto load-more off, and the next page-one success turns it
                    // back on.
                    if (response.responseData.corsesList.size() < 10) {
                        refreshLayout.setEnableAutoLoadmore(false);
                    }
                    courseInfos.addAll(response.responseData.corsesList);
                    // The empty state shows only when nothing is loaded at all; an empty later
                    // page leaves the earlier results on screen.
                    if (courseInfos.size() != 0) {
                        loading.setStatus(loading.Success);
                        courseAdapter.setCourseInfos(courseInfos);
                        courseAdapter.notifyDataSetChanged();
                    } else {
                        loading.setDefineBackgroundColor(R.color.white);
                        loading.setStatus(loading.Empty);
                    }
                }
                // Both spinners are finished whichever gesture started the request, also when
                // responseData is null.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Only pages above one are rolled back, so the counter never goes below one.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }
}
