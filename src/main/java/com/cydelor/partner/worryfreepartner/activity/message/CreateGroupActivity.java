/*
 * Screen for creating a group chat. The user types a name, a counter beside the field tracks its
 * length, and tapping create posts the name with the signed-in user's id as owner. onCreate binds
 * the views and installs the length watcher. onViewClicked checks the name and blocks repeat
 * submits through isTouch. createGroup sends the request and, on success, posts a RefreshEvent,
 * sets result 200 and closes the screen; isTouch is shared by the click handler and all three
 * request callbacks, and each callback resets it.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建群聊 界面
 */

public class CreateGroupActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.group_name)
    EditText groupName;
    @BindView(R.id.number)
    TextView number;

    /**
     * Submit guard that is true while no create request is pending. It is cleared just before
     * createGroup() and set back in every callback, so a second tap during a request does nothing.
     */
    private boolean isTouch = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        // Resizes the layout to make room for the soft keyboard and keeps the keyboard hidden when
        // the screen opens.
        getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        mTitleTv.setText("创建群");

        groupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the character count out of 30, so typing "abc" gives "3/30". The 30 is
                // only displayed here and is not enforced by this watcher.
                if (TextUtils.isEmpty(charSequence)) {
                    number.setText("0/30");
                } else {
                    number.setText(charSequence.length() + "/30");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @OnClick({R.id.m_back_iv, R.id.create_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.create_group:
                // An empty name only shows a toast. It is checked before the guard, so it never
                // clears isTouch and never sends a request.
                if (TextUtils.isEmpty(groupName.getText().toString())) {
                    ToastUtil.show(this, "请输入群名称");
                } else {
                    if (isTouch) {
                        isTouch = false;
                        createGroup();
                    }
                }
                break;
        }
    }

    /*
    创建群
     */
    private void createGroup() {
        // Reads the stored account on each submit and makes the current user's id the group owner.
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupType", "4");
        params.addFormDataPart("ownerAccount", userId);
        params.addFormDataPart("groupName", groupName.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.createGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.show(CreateGroupActivity.this, "创建成功");
                CommonUtils.dismiss(CreateGroupActivity.this);
                // Posts a RefreshEvent tagged "TIMLogin" on the default EventBus so subscribers
                // elsewhere can refresh, then returns result code 200 to the caller before
                // finishing.
                EventBus.getDefault().post(new RefreshEvent("TIMLogin"));
                setResult(200);
                finish();
                isTouch = true;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(CreateGroupActivity.this);
                // Resetting isTouch on failure lets the user tap create again to retry.
                isTouch = true;
            }

            @Override
            public void onDefeat(String responseCode, String responseMessage) {
                isTouch = true;
                CommonUtils.dismiss(CreateGroupActivity.this);
                CommonUtils.onFailure(CreateGroupActivity.this, "" + responseCode, responseMessage);
            }
        });
    }
}
