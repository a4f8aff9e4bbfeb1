/*
 * Shows the series (periods) of one course in a vertical list. The arguments set in newInstance
 * are read back in onCreate. onCreateView binds the views, builds the adapter over
 * coursePeriodInfoList and requests the series list, which fills that same list. Tapping a row
 * opens the series detail. The delete callback removes the series on the server and then reloads
 * the whole list. joinRoom, called from outside, picks an entry by its status from whatever list
 * is currently loaded.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.CoursePeriodAdapter;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CourseSeriesListFragment extends Fragment{

    /**
     * The adapter is built with this same list instance, so every reload clears and refills it in
     * place before notifying. Assigning a new list here would detach it from the adapter.
     */
    private List<CourseSeriesInfo> coursePeriodInfoList=new ArrayList<>();

    @BindView(R.id.title_textView)
    TextView title_textView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CoursePeriodAdapter coursePeriodAdapter;
    /**
     * Passed to the adapter's constructor. It is read only once, in initView.
     */
    private boolean isEdit;

    /**
     * The Bundle keys written here must match the ones onCreate reads, or those fields keep their
     * defaults.
     */
    public static Fragment newInstance(String courseId,boolean isHost,boolean isEdit,String seriesName) {
        CourseSeriesListFragment coursePeriodFragment = new CourseSeriesListFragment();
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putBoolean("isHost", isHost);
        args.putBoolean("isEdit", isEdit);
        args.putString("seriesName", seriesName);
        coursePeriodFragment.setArguments(args);
        return coursePeriodFragment;
    }

    private String courseId;
    private boolean isHost;
    private String seriesName;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, courseId and seriesName stay null and both flags stay false, so the
        // list request sends a null courseId.
        if (getArguments() != null) {
            courseId = getArguments().getString("courseId");
            isHost = getArguments().getBoolean("isHost", false);
            isEdit = getArguments().getBoolean("isEdit", false);
            seriesName = getArguments().getString("seriesName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_series, container, false);
        // Binding must come before initView, which uses recyclerView. initView must come before
        // the request, whose callback uses coursePeriodAdapter.
        ButterKnife.bind(this, view);
        initView();
        // The list is requested every time the view is created, so a recreated view always reloads
        // from the server.
        getCourseSeriesList();
        return view;
    }


    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//默认是垂直的
        coursePeriodAdapter = new CoursePeriodAdapter(getActivity(),coursePeriodInfoList,isEdit);
        recyclerView.setAdapter(coursePeriodAdapter);
        coursePeriodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the user id attached to the series when it has one. Otherwise it falls back
                // to the global BaseApplication.courseUserInfo, which must then be non-null.
                if(coursePeriodInfoList.get(position).getCourseUserInfo()!=null)
                    CourseSeriesDetailActivity.start(getActivity(),seriesName,coursePeriodInfoList.get(position).getCourseId(),
                            coursePeriodInfoList.get(position).getSeriesId(),isHost,true,false,coursePeriodInfoList.get(position).getsGroupId(),coursePeriodInfoList.get(position).getCourseUserInfo().getUserId());
                else
                    CourseSeriesDetailActivity.start(getActivity(),seriesName,coursePeriodInfoList.get(position).getCourseId(),coursePeriodInfoList.get(position).getSeriesId(),
                            isHost,true,false,coursePeriodInfoList.get(position).getsGroupId(), BaseApplication.courseUserInfo.getUserId());
            }
        });
        coursePeriodAdapter.setOnItemDeleteClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                deleteSeries(coursePeriodInfoList.get(position).getSeriesId());
            }
        });

    }

    private void getCourseSeriesList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        // Fetches one page of up to 1000 entries, so the whole list arrives in a single request
        // with no further paging.
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", 1000);
        HttpRequestUtil.httpRequest(1, Api.getCourseSeriesList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Clearing first means a reload after a delete replaces the rows instead of
                // appending duplicates.
                coursePeriodInfoList.clear();
                if(response.responseData.courseSeriesList!=null&&response.responseData.courseSeriesList.size()!=0) {
                    // The title comes from the course of the first entry, since every entry
                    // belongs to the same courseId.
                    title_textView.setText(response.responseData.courseSeriesList.get(0).getCourses().getCourseName());
                    coursePeriodInfoList.addAll(response.responseData.courseSeriesList);
                }
                coursePeriodAdapter.notifyDataSetChanged();

            }

            // Failures are ignored: nothing is shown and the list keeps whatever it held before.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }


    private void deleteSeries(String seriesId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        HttpRequestUtil.httpRequest(1, Api.deleteSeries, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(),"删除成功!");
                // Reloading rather than removing the row locally keeps the list exactly as the
                // server returns it.
                getCourseSeriesList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(getActivity(),"删除失败!");
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(getActivity(),"删除失败!");
            }
        });
    }


    public void joinRoom() {
        //首先获取直播中的视频
        CourseSeriesInfo courseSeriesInfo=null;
        // There is no break, so the last match wins. For statuses "1","3","3", the third entry is
        // chosen.
        for (int i=0;i<coursePeriodInfoList.size();i++){
            if("3".equals(coursePeriodInfoList.get(i).getStatus())){
                courseSeriesInfo=coursePeriodInfoList.get(i);
            }
        }

        // Also ends in the toast branch when the list has not loaded yet or is empty.
        if(courseSeriesInfo!=null)
            LiveRoomActivity.start(getActivity(),false,courseSeriesInfo);
        else
            ToastUtil.show(getActivity(),"暂未开播");
    }
}
