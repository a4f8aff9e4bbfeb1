/*
 * Lets the signed-in user change the password. On a confirm click, the handler reads the three
 * inputs and checks them in a fixed order. Only when every check passes does it call
 * requestChange, which sends the old and new passwords, hashed with MD5Util, to the server. The
 * click handler sets oldPwd and newPsd, which requestChange reads, so the handler must run first.
 * On success the screen shows a toast and closes; on failure it only shows a toast.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;

/**
 * <修改密码>
 */

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_old_pwd_et)
    EditText mOldPwdEt;
    @BindView(R.id.m_new_pwd_et)
    EditText mNewPwdEt;
    @BindView(R.id.m_next_new_et)
    EditText mNextNewEt;

    /**
     * Filled again on each confirm click; requestChange reads only oldPwd and newPsd.
     */
    String oldPwd, newPsd, reNewPsd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // The title is set after binding, because mTitleTv is null until ButterKnife.bind runs.
        ButterKnife.bind(this);
        mTitleTv.setText("修改密码");
    }

    @OnClick({R.id.m_back_iv, R.id.m_sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_sure_tv:
                oldPwd=mOldPwdEt.getText().toString();
                newPsd=mNewPwdEt.getText().toString();
                reNewPsd=mNextNewEt.getText().toString();

                // Checks run in order and stop at the first failure, so only one message is shown.
                // For example, a new password "abc12" with an empty repeat reports the
                // six-character rule, not the empty repeat. Length counts characters, so "12345"
                // (5) is rejected. The old password gets only an emptiness check.
                if (TextUtils.isEmpty(oldPwd)){
                    ToastUtil.show(this,"原密码为空!");
                }else if (TextUtils.isEmpty(newPsd)){
                    ToastUtil.show(this,"新密码为空!");
                }else if (newPsd.length()<6){
                    ToastUtil.show(this,"新密码不能少于6位!");
                }else if (TextUtils.isEmpty(reNewPsd)){
                    ToastUtil.show(this,"再次输入密码为空!");
                }else if (!newPsd.equals(reNewPsd)){
                    ToastUtil.show(this,"2次输入新密码不一致!");
                }else {
                    requestChange();
                }

                break;
        }
    }

    /**
     * 修改密码
     */
    private void requestChange(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Both passwords are hashed before sending. The repeated password is used only for the
        // local match check and is never sent.
        params.addFormDataPart("password", MD5Util.encrypt(oldPwd));
        params.addFormDataPart("newPassWord",MD5Util.encrypt(newPsd));
        HttpRequestUtil.httpRequest(1, Api.changeInfo, params,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse info) {
                        ToastUtil.show(ChangePasswordActivity.this,"修改密码成功!");
                        finish();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // onFailure shows a fixed network message, while onDefeat shows the second
                        // string from the callback as the toast text.
                        ToastUtil.show(ChangePasswordActivity.this,"修改密码失败,请检查网络!");

                    }

                    @Override
                    public void onDefeat(String s, String s1) {
                        ToastUtil.show(ChangePasswordActivity.this,s1);
                    }
                });
    }
}
