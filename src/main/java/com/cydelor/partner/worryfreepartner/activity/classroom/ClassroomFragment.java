/*
 * Shows one page of courses for a given screen title and label id, with pull-to-refresh and
 * load-more paging. newInstance stores both values in the arguments. onCreate reads them, decides
 * edit mode and fills the banner and category lists; onCreateView binds the views, wires the
 * adapter and loads page 1. getCourseList builds its request from the title and the current page,
 * and its callback replaces or extends courseInfoList, the list the adapter displays. deleteCourse
 * removes a course on the server and then reloads the list.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ClassroomTypeInfo;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.ClassroomAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/***
 * 课程列表Fragment
 *
 */
public class ClassroomFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_imageView)
    ImageView empty_imageView;

    private static final String TITLE_TAG = "title";
    private static final String LABE_ID_TAG = "labeId";
    private static final String IS_HOST_TAG = "isHost";

    private String title;
    private String labeId;
    private ClassroomAdapter classroomAdapter;
    private List<Integer> bannerImageIdList = new ArrayList<>();
    private List<ClassroomTypeInfo> classroomTypeInfoList = new ArrayList<>();
    private List<CourseInfo> courseInfoList = new ArrayList<>();
    /**
     * True only for the MY_COURSE title on label "0". It is passed to the adapter and to the
     * detail screen.
     */
    private boolean isEdit = false;
    /**
     * One-based page number shared by the refresh, load-more and delete paths. It is read again
     * when a response arrives: page 1 replaces the list, and other pages append to it.
     */
    private int page = 1;

    /**
     * Values go into the arguments rather than fields, so they survive when the system recreates
     * the fragment.
     */
    public static ClassroomFragment newInstance(String title, String labeId) {
        ClassroomFragment fragment = new ClassroomFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_TAG, title);
        args.putString(LABE_ID_TAG, labeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(TITLE_TAG);
            labeId = getArguments().getString(LABE_ID_TAG);
        }
        // Edit mode applies only to the first MY_COURSE tab, the one ClassroomActivity gives label
        // id "0".
        if (ClassroomActivity.MY_COURSE.equals(title) && "0".equals(labeId))
            isEdit = true;
        else
            isEdit = false;
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room, container, false);
        ButterKnife.bind(this, view);
        initView();

        // The view can be rebuilt while the fragment and its page counter survive. Resetting to 1
        // makes the first load replace the list rather than append to it.
        page = 1;
        getCourseList();


        return view;
    }

    private void initData() {
        // Banner images are added for every title except MY_COURSE.
        if (!ClassroomActivity.MY_COURSE.equals(title)) {
            bannerImageIdList.add(R.mipmap.banner1);
            bannerImageIdList.add(R.mipmap.banner2);
        }
        classroomTypeInfoList.clear();
        // The four shortcut entries appear only on the single MOTHER_CLASSROOM page, whose label
        // id is "0".
        if (ClassroomActivity.MOTHER_CLASSROOM.equals(title) && "0".equals(labeId)) {
            classroomTypeInfoList.add(new ClassroomTypeInfo(R.mipmap.graduated, "我的课程"));
            classroomTypeInfoList.add(new ClassroomTypeInfo(R.mipmap.presentation2, "待播课程"));
            classroomTypeInfoList.add(new ClassroomTypeInfo(R.mipmap.desk, "已播课程"));
            classroomTypeInfoList.add(new ClassroomTypeInfo(R.mipmap.presentation1, "系列课程"));
        }
    }

    private void initView() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so the success callback clears the old list.
                page = 1;
                getCourseList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more requests the next page. For example, after two load-more actions page
                // is 3, and the request sends curPage 3 with pageSize 10.
                page++;
                getCourseList();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        classroomAdapter = new ClassroomAdapter(getActivity(), courseInfoList, bannerImageIdList, classroomTypeInfoList, isEdit);
        recyclerView.setAdapter(classroomAdapter);
        classroomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // MY_COURSE opens the detail screen with the fifth argument true, and other titles
                // pass false. Both pass the course id of the tapped row.
                if (ClassroomActivity.MY_COURSE.equals(title)) {
                    CourseSeriesDetailActivity.start(getActivity(), "", courseInfoList.get(position).getCourseId(), "", true, false, isEdit, null, null);
                } else {
                    CourseSeriesDetailActivity.start(getActivity(), "", courseInfoList.get(position).getCourseId(), "", false, false, isEdit, null, null);
                }
            }
        });

        classroomAdapter.setOnItemDeleteClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Deletion uses the course id at the tapped position in courseInfoList.
                deleteCourse(courseInfoList.get(position).getCourseId());
            }
        });
        classroomAdapter.setOnItemEditClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * Every request sends the label id, the page and a page size of 10, and the title then adds
     * filters. CLASSROOM_LIVE sends courseStatus "3". PAST_CLASSROOM sends today's date as
     * endTime. MY_COURSE sends the signed-in user's userId and reuses the label id as
     * courseStatus. SERIES_CLASSROOM switches to the category course endpoint. Any other title
     * sends only the base fields.
     */
    private void getCourseList() {
        String url = Api.getCoursesList;
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseLabelId", labeId);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        if (ClassroomActivity.CLASSROOM_LIVE.equals(title)) {
            params.addFormDataPart("courseStatus", "3");
        } else if (ClassroomActivity.PAST_CLASSROOM.equals(title)) {
            // Formats the date in the device's default time zone, as a yyyy-MM-dd string.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String time = dateFormat.format(new Date(System.currentTimeMillis()));
            params.addFormDataPart("endTime", time);
        } else if (ClassroomActivity.MY_COURSE.equals(title)) {
            params.addFormDataPart("partnerId", AccountInfo.getInstance().loadAccount().userId);
            params.addFormDataPart("courseStatus", labeId);
        } else if (ClassroomActivity.SERIES_CLASSROOM.equals(title)) {
            url = Api.getCategoryCoursesList;
        }
        HttpRequestUtil.httpRequest(1, url, params, new LoginRequestCallback() {
            @Override
            public void onFailure(int errorCode, String msg) {
                // Both finish calls run whichever gesture started the request, so the indicator
                // also stops on failure.
                if (page > 1) page--;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String errrorCode, String msg) {
                if (page > 1) page--;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null) {
                    // Page 1 replaces the list and later pages append, so the adapter always sees
                    // one growing list.
                    if (page == 1) {
                        courseInfoList.clear();
                    }
                    courseInfoList.addAll(response.responseData.corsesList);
                    classroomAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
                // The empty image is shown only when the first page comes back with no courses.
                if (page == 1 && response.responseData != null && response.responseData.corsesList.size() == 0) {
                    empty_imageView.setVisibility(View.VISIBLE);
                } else if (page == 1 && response.responseData != null) {
                    empty_imageView.setVisibility(View.GONE);
                }
            }
        });
    }

    /***
     * 删除课程
     */
    private void deleteCourse(String courseId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        HttpRequestUtil.httpRequest(1, Api.deleteCourse, params, new LoginRequestCallback() {
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errrorCode, String msg) {

            }

            @Override
            public void onSuccess(LoginResponse response) {
                // After a delete, the list is reloaded from page 1.
                ToastUtil.show(getActivity(), "删除成功!");
                page = 1;
                getCourseList();
            }
        });
    }

}
