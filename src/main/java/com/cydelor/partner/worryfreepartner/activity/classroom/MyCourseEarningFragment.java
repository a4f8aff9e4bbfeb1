/*
 * Shows the earnings summary for one course by firing three independent form requests, each keyed
 * by the courseId argument, as soon as the view is created. The replies fill the signup income
 * label, the teacher share label, and the member count with its list. courseId is read in
 * onCreate, so an arguments bundle must be set before the fragment is created. initView builds the
 * list adapter and empty view before any request starts, because the member reply writes into that
 * adapter. The replies can arrive in any order, and each touches only its own views.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.MyCourseEarningAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;

/**
 * @explain 我的课程收益
 */
public class MyCourseEarningFragment extends Fragment {
    /**
     * Assigned by the view binder when onCreateView binds the inflated layout; these fields are
     * null until then.
     */
    @BindView(R.id.people_list)
    ListView peopleList;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.teacher_money)
    TextView teacherMoney;
    @BindView(R.id.member)
    TextView member;
    /**
     * Set once in onCreate from the "courseId" argument and sent as the form field of all three
     * requests.
     */
    private String courseId;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set before creation; with no bundle this call has nothing to read
        // from.
        courseId = getArguments().getString("courseId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_course_earning, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Must run before the requests below so that adapter exists when the member reply arrives.
        initView();
        getTotalMoney();
        getShareMoney();
        getMember();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Any reply, even one with no data or no totalIncome, sets the label, falling back to ¥0.
     * onDefeat and onFailure do nothing, so the label keeps its layout text.
     */
    private void getTotalMoney() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        HttpRequestUtil.httpRequest(1, Api.getCourseTotal, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                if (totalMoney == null) {
                    return;
                }
                if (response.responseData != null && response.responseData.totalIncome != null) {
                    totalMoney.setText("报名收入：¥" + response.responseData.totalIncome);
                } else {
                    totalMoney.setText("报名收入：¥0");
                }
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    private void getShareMoney() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        // Unlike the other two requests, this one also sends the logged-in account's userId, so
        // the share is for that account.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getCourseIncome, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                if (teacherMoney == null) {
                    return;
                }
                if (response.responseData != null && response.responseData.shareIncome != null) {
                    teacherMoney.setText("老师分成：¥" + response.responseData.shareIncome);
                } else {
                    teacherMoney.setText("老师分成：¥0");
                }
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * The count shown is the size of courseMemberList. For example, three entries give "报名人数：3人",
     * and the same list becomes the adapter's rows.
     */
    private void getMember() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        HttpRequestUtil.httpRequest(1, Api.getCourseMember, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                if (member == null) {
                    return;
                }
                if (response.responseData != null && response.responseData.courseMemberList != null
                        && response.responseData.courseMemberList.size() > 0) {
                    member.setText("报名人数：" + response.responseData.courseMemberList.size() + "人");
                    // Handing over the list and notifying makes the ListView show rows and hide
                    // nullView.
                    adapter.setArrayList(response.responseData.courseMemberList);
                    adapter.notifyDataSetChanged();
                } else {
                    // The adapter is left untouched here, so on the first load it stays empty and
                    // nullView remains visible.
                    member.setText("报名人数：0人");
                }
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Created in initView and filled only by the member request's callback.
     */
    private MyCourseEarningAdapter adapter;

    private void initView() {
        adapter = new MyCourseEarningAdapter(getActivity());
        peopleList.setAdapter(adapter);
        // The ListView shows nullView whenever the adapter has no rows, which holds until the
        // member reply delivers a non-empty list.
        peopleList.setEmptyView(nullView);
    }
}
