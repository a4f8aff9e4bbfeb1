/*
 * Shows the enrollments for one event, named by the "eventId" intent extra, and lets the operator
 * set each enrollment's status. onCreate binds the views, builds the adapter over an empty list,
 * starts the enrollment request, and then prepares the status picker. Tapping a row opens the
 * picker, and the chosen option becomes a status code that is sent to the server. Only after the
 * server replies with success is the local entry changed and the list redrawn. The enrollInfos
 * field is shared by the adapter, the row-click handler and the status update, so row positions
 * index straight into it.
 */
package com.cydelor.partner.worryfreepartner.activity.movements;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.EventEnrollInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.MovementsJoinAdapter;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.widget.pickerview.OptionsPickerView;

import java.util.ArrayList;

/**
 * 已报名
 */

public class MovementsJoinActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    /**
     * Starts empty so the adapter has a list before the first response arrives; getEnrollList
     * later replaces the reference with the server's list.
     */
    private ArrayList<EventEnrollInfo> enrollInfos = new ArrayList<>();
    private MovementsJoinAdapter adapter;
    private String eventId;
    /**
     * One picker is reused for every row; its select listener is swapped on each tap in initView.
     */
    private OptionsPickerView optionsPickerView;
    private ArrayList<String> statusList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movements_join);
        // Must be read before getEnrollList runs, because that request sends it as the "eventId"
        // form field.
        eventId = getIntent().getStringExtra("eventId");
        // Binding must come before initView, which writes to mTitle and list and would otherwise
        // work on null fields.
        ButterKnife.bind(this);
        initView();
        getEnrollList();
        initOptionsPickerView();
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    private void getEnrollList() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("eventId", eventId);
        HttpRequestUtil.httpRequest(1, Api.getEnrollList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Replaces the field rather than copying into it, so later lookups by position use
                // the server's list. The empty view is attached only here, so the placeholder can
                // only appear after a successful load.
                enrollInfos = response.responseData.eventEnrollList;
                adapter.setArrayList(enrollInfos);
                adapter.notifyDataSetChanged();
                list.setEmptyView(nullView);
            }

            @Override
            public void onFailure(int code, String msg) {
                CommonUtils.onFailure(MovementsJoinActivity.this, code + "", msg);
            }

            @Override
            public void onDefeat(String innercode, String msg) {

            }
        });
    }

    private void initView() {
        mTitle.setText("已报名用户");
        adapter = new MovementsJoinAdapter(this);
        adapter.setArrayList(enrollInfos);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener is set again on every tap so that it captures this row's position
                // i; the previous row's listener is discarded.
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Maps the picker index to a status code: 0 gives "1", 1 gives "2", 2
                        // gives "3". For example, picking the second entry on row 4 calls
                        // upDataStatus(4, "2"). Any other index sends nothing, but the picker is
                        // still dismissed.
                        switch (options1) {
                            case 0:
                                upDataStatus(i, "1");
                                break;
                            case 1:
                                upDataStatus(i, "2");
                                break;
                            case 2:
                                upDataStatus(i, "3");
                                break;
                            default:
                                break;
                        }
                        optionsPickerView.dismiss();
                    }
                });
                optionsPickerView.show();
            }
        });
    }

    private void upDataStatus(final int i, final String enrollStatus) {
        RequestParams params = new RequestParams();
        // i comes from the tapped row, so it must still be a valid position in enrollInfos when
        // this runs.
        params.addFormDataPart("enrollId", enrollInfos.get(i).enrollId);
        params.addFormDataPart("enrollStatus", enrollStatus);
        HttpRequestUtil.httpRequest(1, Api.upDateStatus, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Local state changes only after the server confirms. A failed request leaves the
                // row as it was, and onFailure reports the code and message through CommonUtils.
                enrollInfos.get(i).enrollStatus = enrollStatus;
                adapter.setArrayList(enrollInfos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                CommonUtils.onFailure(MovementsJoinActivity.this, code + "", msg);
            }

            @Override
            public void onDefeat(String innercode, String msg) {

            }
        });
    }

    private void initOptionsPickerView() {
        // The picker shows the status codes themselves, in the same order in which initView maps
        // option indices to codes. Each call appends three more entries, so this must run only
        // once, from onCreate.
        statusList.add("1");
        statusList.add("2");
        statusList.add("3");
        optionsPickerView = new OptionsPickerView(this);
        optionsPickerView.setTitle("设置用户操作标志");
        optionsPickerView.setPicker(statusList);
        optionsPickerView.setCyclic(false);
        optionsPickerView.setCancelable(true);
    }
}
