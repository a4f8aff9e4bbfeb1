/*
 * Shows a paged list of discussion entries for one series, fetched from the server ten at a time.
 * newInstance stores the series id in the arguments, and onCreate reads it back. onCreateView
 * binds the views, wires pull-to-refresh and load-more, and requests the first page. Refresh
 * resets page to 1 and load-more increments it, so every request goes through getCourseMessageList
 * using the shared page field. The success callback clears courseDiscussInfoList only for page 1
 * and otherwise appends to it, and every outcome closes both refresh indicators.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseDiscussInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.CourseDiscussAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程的讨论
 */
public class SeriesDiscussFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CourseDiscussAdapter courseDiscussAdapter;
    private String seriesId;
    /**
     * This is the same list instance handed to the adapter in initView, so it must be cleared and
     * appended in place and never reassigned, or the adapter would keep drawing the old list.
     */
    private List<CourseDiscussInfo> courseDiscussInfoList = new ArrayList<>();
    /**
     * One-based page number sent as "curpage". Refresh sets it to 1 and load-more adds one before
     * requesting, so after two load-mores the request asks for page 3.
     */
    private int page = 1;

    /**
     * The series id travels in the arguments bundle under "seriesId", the key onCreate reads, so
     * it is still available when the framework recreates the fragment from its arguments.
     */
    public static Fragment newInstance(String seriesId) {
        SeriesDiscussFragment courseDiscussFragment = new SeriesDiscussFragment();
        Bundle bundle = new Bundle();
        bundle.putString("seriesId", seriesId);
        courseDiscussFragment.setArguments(bundle);
        return courseDiscussFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, seriesId stays null and is sent that way in every request.
        if (getArguments() != null) {
            seriesId = getArguments().getString("seriesId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_discuss, container, false);
        // Binding must happen before initView and the first request, because both use
        // refreshLayout, and initView also uses recyclerView.
        ButterKnife.bind(this, view);
        initView();
        // The first load runs with page still 1, so the success handler clears the empty list
        // before adding.
        getCourseMessageList();
        return view;
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to 1 makes the success handler clear the list first, so refreshed
                // results replace the old rows instead of following them.
                page = 1;
                getCourseMessageList();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getCourseMessageList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseDiscussAdapter = new CourseDiscussAdapter(getActivity(), courseDiscussInfoList);
        recyclerView.setAdapter(courseDiscussAdapter);
    }

    private void getCourseMessageList() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("seriesId", seriesId);
        // The current account's userId is read fresh on every request rather than cached in the
        // fragment.
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("curpage", page);
        requestParams.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.getCourseMessageList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Only the first page replaces the contents; later pages append, so with a page
                // size of 10, page 2's items land at positions 10 to 19.
                if (page == 1) {
                    courseDiscussInfoList.clear();
                }
                courseDiscussInfoList.addAll(response.responseData.recipeList);
                courseDiscussAdapter.notifyDataSetChanged();
                // The same request serves both gestures, so each callback ends both the refresh
                // and the load-more indicator without tracking which one started it.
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

            @Override
            public void onDefeat(String code, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }
}
