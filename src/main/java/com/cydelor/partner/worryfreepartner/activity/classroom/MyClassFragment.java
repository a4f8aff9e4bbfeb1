/*
 * Shows the logged-in partner's courses for one courseStatus as a paged list that supports
 * pull-to-refresh, load-more, opening a course and deleting one. onCreate reads courseStatus from
 * the arguments. onCreateView binds the views, attaches the adapter, requests page 1 and then
 * wires the listeners in initView. The fields page and courseInfos are shared by every path:
 * refresh and deletion reset page to 1, and load-more increments it. getCouserList clears
 * courseInfos only for page 1 and otherwise appends to it, then hands the whole list to the
 * adapter.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.content.Intent;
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
import butterknife.Unbinder;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.MyClassesAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;

public class MyClassFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * 1-based page number sent as curPage; the success handler treats page 1 as "replace the list"
     * and any other value as "append".
     */
    int page = 1;
    /**
     * Holds every loaded page in order; click and delete positions index straight into it, so it
     * must stay the same list the adapter shows.
     */
    ArrayList<CourseInfo> courseInfos = new ArrayList<>();
    private String courseStatus;
    MyClassesAdapter myClassesAdapter;
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an arguments bundle courseStatus stays null and is still passed to the list
        // request.
        if (getArguments() != null) {
            courseStatus = getArguments().getString("courseStatus");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_classes, container, false);
        unbinder = ButterKnife.bind(this, view);

        myClassesAdapter = new MyClassesAdapter(getActivity());

        listview.setAdapter(myClassesAdapter);

        // Loads the first page with page still at its initial value of 1.
        getCouserList();

        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success handler clear courseInfos before adding the
                // fresh results.
                page = 1;
                getCouserList();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Incremented before the request, so the response is appended after the rows
                // already loaded.
                page++;
                getCouserList();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getActivity(), MyCourseActivity.class);
                // The ListView position is used as an index into courseInfos, which works because
                // the adapter is given that same list.
                intent.putExtra("coursesId", courseInfos.get(position).getCourseId());
                intent.putExtra("isHost", true);
                intent.putExtra("isSeries", false);
                intent.putExtra("isEdit", true);
                intent.putExtra("seriesName", "");

                // A series id is passed only when the course has more than one series entry, and
                // then it is the first entry's id. With 2 entries the first id is sent; with 1 or
                // none, an empty string is sent.
                if (courseInfos.get(position).getCourseSeriesList() != null && courseInfos.get(position).getCourseSeriesList().size() > 1) {
                    intent.putExtra("seriesId", ((CourseSeriesInfo) courseInfos.get(position).getCourseSeriesList().get(0)).getSeriesId());
                } else {
                    intent.putExtra("seriesId", "");
                }
                startActivity(intent);
            }
        });

        myClassesAdapter.setOnItemDeleteClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A new dialog is built on each delete tap; the course to delete is looked up by
                // position only when the positive button is pressed.
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setMessage("是否删除本课程?");
                confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                        deleteCourse(courseInfos.get(position).getCourseId());
                    }
                });
                confirmDialog.show();
            }
        });
    }

    private void getCouserList() {

        RequestParams params = new RequestParams();
        // The page size sent here (10) must match the threshold of 10 used in the success handler
        // to detect the last page.
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", "10");
        // Results are limited to the partner whose userId is stored in the saved account.
        params.addFormDataPart("partnerId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("courseStatus", courseStatus);

        HttpRequestUtil.httpRequest(1, Api.getCoursesList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (refreshLayout == null) return;
                // When responseData is null, neither the list nor the loading state changes.
                if (response.responseData != null) {

                    if (page == 1) {
                        courseInfos.clear();
                    }

                    // A page shorter than the page size is taken as the last one, so automatic
                    // load-more is switched off. For example, 7 results disable it, while 10 turn
                    // it back on.
                    if (response.responseData.corsesList.size() < 10) {
                        refreshLayout.setEnableAutoLoadmore(false);
                    } else {
                        refreshLayout.setEnableAutoLoadmore(true);
                    }

                    courseInfos.addAll(response.responseData.corsesList);

                    // The loading layout gets status 1 with a white background when nothing has
                    // been loaded at all; otherwise it gets status 0 and the adapter is refreshed
                    // with the full list.
                    if (courseInfos.size() == 0) {
                        loading.setDefineBackgroundColor(R.color.white);
                        loading.setStatus(1);
                    } else {
                        loading.setStatus(0);
                        myClassesAdapter.setCourseInfos(courseInfos);
                        myClassesAdapter.notifyDataSetChanged();
                    }
                }
                // Both indicators are finished because the same method serves refresh and
                // load-more, and the method cannot tell which gesture started the request.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (refreshLayout == null) return;
                // On failure the list is left untouched and a load-more page is rolled back; the
                // indicators are stopped.
                if (page > 1) page--;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (refreshLayout == null) return;
                if (page > 1) page--;
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }

    private void deleteCourse(String courseId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);

        HttpRequestUtil.httpRequest(1, Api.deleteCourse, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // After a successful delete, the list is reloaded from page 1 and replaced, so the
                // deleted row disappears.
                ToastUtil.show(getActivity(), "删除成功!");
                page = 1;
                getCouserList();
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
