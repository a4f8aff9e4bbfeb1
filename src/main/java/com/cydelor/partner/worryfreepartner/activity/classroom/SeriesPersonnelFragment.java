/*
 * Shows the members of one series in a five-column grid. The series id is passed through the
 * arguments by newInstance and read in onCreate. onCreateView binds the recycler, attaches an
 * adapter over coursePersonnelInfoList and sends a single request for the first page of ten
 * members. There is no paging state: the request always asks for page 1.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CoursePersonnelInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.CoursePersonnelAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;

import java.util.ArrayList;
import java.util.List;

public class SeriesPersonnelFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CoursePersonnelAdapter coursePersonnelAdapter;
    private String seriesId;
    /**
     * Shared with the adapter by reference, so any change must be made to this instance and
     * followed by a notify on the adapter.
     */
    private List<CoursePersonnelInfo> coursePersonnelInfoList = new ArrayList<>();

    /**
     * Stores the series id under "seriesId", the same key onCreate reads.
     */
    public static Fragment newInstance(String seriesId) {
        SeriesPersonnelFragment coursePersonnelFragment = new SeriesPersonnelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("seriesId", seriesId);
        coursePersonnelFragment.setArguments(bundle);
        return coursePersonnelFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, seriesId stays null and is sent as null.
        if (getArguments() != null) {
            seriesId = getArguments().getString("seriesId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_personnel, container, false);
        // Binding must come before initView, which uses recyclerView.
        ButterKnife.bind(this, view);
        initView();
        getCourseLiveMemberList();
        return view;
    }

    private void initView() {
        // Five spans laid out vertically: items fill five columns side by side and the grid
        // scrolls downward.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        coursePersonnelAdapter = new CoursePersonnelAdapter(getActivity(), coursePersonnelInfoList);
        recyclerView.setAdapter(coursePersonnelAdapter);
    }

    private void getCourseLiveMemberList() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("seriesId", seriesId);
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // The page number and the page size of 10 are fixed here, so only the first page is ever
        // requested.
        requestParams.addFormDataPart("curPage", 1);
        requestParams.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.getCourseLiveMemberList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                coursePersonnelInfoList.clear();
                coursePersonnelInfoList.addAll(response.responseData.courseMemberList);
                coursePersonnelAdapter.notifyDataSetChanged();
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
