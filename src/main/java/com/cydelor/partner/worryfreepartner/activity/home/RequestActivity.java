/*
 * Shows the list of users invited by the logged-in account. onCreate inflates the layout, binds
 * the views and puts an empty adapter on the list, then posts a request that carries the stored
 * userId. When the reply arrives, the callback replaces the list field, writes the total count
 * into the header text and hands the list to the adapter, so the adapter must exist before the
 * request is sent. Clicking the back icon closes the screen.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.RequestInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.RequestAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;

import java.util.ArrayList;
import java.util.List;

public class RequestActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.request)
    TextView mCheckTv;
    @BindView(R.id.m_request_lv)
    ListView mRequestLv;

    /**
     * Holds the server-reported total as text. It starts at "0" and is only overwritten by a
     * successful reply.
     */
    String totalNum = "0";

    RequestAdapter requestAdapter;

    /**
     * The list from the reply replaces this one as a whole rather than being appended to it.
     */
    List<RequestInfo> requestitems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request);
        // Binding has to come before initView, which uses the bound title and list views.
        ButterKnife.bind(this);

        initView();

        // Runs after initView so that requestAdapter is already non-null when onSuccess calls
        // setItems.
        MineRequest();
    }

    private void initView() {
        mTitleTv.setText("邀请记录");

        requestAdapter = new RequestAdapter(this);
        mRequestLv.setAdapter(requestAdapter);
    }

    /**
     * 获取自己邀请
     */
    private void MineRequest() {
        RequestParams mRequestParams = new RequestParams();
        // The account is read from AccountInfo when the request is built, and the userId is the
        // only form field sent.
        mRequestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(1, Api.Request_mine, mRequestParams,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        Log.d("test", "onSuccess: 无忧加伙伴" + response);
                        requestitems = response.responseData.fromUniqueUserList;
                        Log.d("test", "onSuccess: 无忧加伙伴" + requestitems);
                        // The total comes from totalNums in the reply, separately from the size of
                        // the returned list.
                        totalNum = response.responseData.totalNums;
                        mCheckTv.setText("总共邀请" + totalNum + "人");

                        requestAdapter.setItems(requestitems);
                        // Makes the ListView redraw with the items just passed to setItems.
                        requestAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        ToastUtil.show(RequestActivity.this, msg);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.show(RequestActivity.this, msg);
                    }
                });
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }
}
