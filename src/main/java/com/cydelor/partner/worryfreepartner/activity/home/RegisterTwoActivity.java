/*
 * Second step of a password reset. The mobile number and verification code arrive in the launching
 * intent, and the user types a new password twice. Focus listeners recolor the underline under
 * each field, and text watchers show each clear icon only while its field has text. One click
 * handler covers back, clearing, the show/hide toggles and submit. Submit validates locally in a
 * fixed order, and only a valid pair reaches requestApply, whose success callback opens
 * LoginActivity.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

public class RegisterTwoActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.m_clear_psd_iv)
    ImageView mClearPsdIv;
    @BindView(R.id.m_status_iv)
    ImageView mStatusIv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.next_password_et)
    EditText mNextPasswordEt;
    @BindView(R.id.m_clear_psds_iv)
    ImageView mClearPsdsIv;
    @BindView(R.id.m_status_to_iv)
    ImageView mStatusToIv;
    @BindView(R.id.login_btn)
    Button mCompeleteBtn;

    /**
     * Whether the first password field currently shows plain text; it starts false to match the
     * masked state and is flipped by its status icon.
     */
    boolean isShowOne = false;
    /**
     * Same flag for the confirmation field, flipped by the second status icon.
     */
    boolean isShowTwo = false;
    /**
     * mobile and verifyCode come from the intent extras; password and repassword are captured on
     * submit and then read by requestApply.
     */
    String mobile, verifyCode, password, repassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_two);
        // Binding must happen before initView, because the listeners attached there dereference
        // the bound views.
        ButterKnife.bind(this);
        // getStringExtra returns null for a missing key, and these values are used unchanged when
        // the request is built.
        mobile = getIntent().getStringExtra("mobile");
        verifyCode = getIntent().getStringExtra("code");
        initView();
    }

    private void initView() {
        mTitleTv.setText("忘记密码");
        OnEditStatus();
    }

    private void OnEditStatus() {
        // The focused field's underline uses third_txt_color and an unfocused one uses partline,
        // so the highlight follows focus between the two fields.
        mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line1.setBackgroundColor(getResources().getColor(R.color.third_txt_color));
                } else {
                    line1.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds at least one character;
                // tapping it sets the text to "", which fires this watcher again and hides the
                // icon.
                if (s.toString().length() == 0) {
                    mClearPsdIv.setVisibility(View.GONE);
                } else {
                    mClearPsdIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mNextPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line2.setBackgroundColor(getResources().getColor(R.color.third_txt_color));
                } else {
                    line2.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });
        // Same show/hide rule for the confirmation field's clear icon.
        mNextPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 0) {
                    mClearPsdsIv.setVisibility(View.GONE);
                } else {
                    mClearPsdsIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_clear_psd_iv, R.id.m_status_iv, R.id.m_clear_psds_iv, R.id.m_status_to_iv, R.id.login_btn})
    public void onViewClicked(View view) {
        // Every bound clickable view routes here, and the view id selects the action.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_clear_psd_iv:
                mPasswordEt.setText("");
                break;
            case R.id.m_status_iv:
                // When the text is shown, switch back to masked text input and the hide icon;
                // otherwise switch to visible-password input and the show icon. Each click flips
                // isShowOne, so the icon and input type stay in step.
                if (isShowOne) {
                    mStatusIv.setImageResource(R.mipmap.icon_hide_psd);
                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowOne = false;
                } else {
                    mStatusIv.setImageResource(R.mipmap.icon_show_psd);
                    mPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShowOne = true;
                }
                break;
            case R.id.m_clear_psds_iv:
                mNextPasswordEt.setText("");
                break;
            case R.id.m_status_to_iv:
                // Same toggle for the confirmation field, tracked by isShowTwo.
                if (isShowTwo) {
                    mStatusToIv.setImageResource(R.mipmap.icon_hide_psd);
                    mNextPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowTwo = false;
                } else {
                    mStatusToIv.setImageResource(R.mipmap.icon_show_psd);
                    mNextPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShowTwo = true;
                }
                break;
            case R.id.login_btn:
                password = mPasswordEt.getText().toString();
                repassword = mNextPasswordEt.getText().toString();
                // Checks run in order and stop at the first failure: empty password, empty
                // confirmation, password under 6 characters, confirmation under 6, then mismatch.
                // Example: "abc123" and "abc124" pass the first four checks and fail only the
                // equality check, so just the mismatch toast appears.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, "请输入密码!");
                } else if (TextUtils.isEmpty(repassword)) {
                    ToastUtil.show(this, "请输入确认密码!");
                } else if (password.length() < 6) {
                    ToastUtil.show(this, "请输入6~16位密码!");
                } else if (repassword.length() < 6) {
                    ToastUtil.show(this, "请输入6~16位确认密码!");
                } else if (!repassword.equals(password)) {
                    ToastUtil.show(this, "两次密码输入不相同，请重新输入!");
                } else {
                    requestApply();
                }
                break;
        }
    }

    /**
     * Builds form data from the mobile, code, both passwords and a fixed appid, then sends it
     * through HttpRequestUtil with a callback that handles three outcomes.
     */
    private void requestApply() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("code", verifyCode);
        // Both entries pass through MD5Util.encrypt, so the form carries the encrypt results
        // rather than the typed text.
        params.addFormDataPart("passWord", MD5Util.encrypt(password));
        params.addFormDataPart("repeatPassWord", MD5Util.encrypt(repassword));
        params.addFormDataPart("appid", "21");
        HttpRequestUtil.httpRequest(1, Api.updatePassWord, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse result) {
                ToastUtil.show(RegisterTwoActivity.this, "密码修改成功!");
                Intent intent = new Intent(RegisterTwoActivity.this, LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The same toast is shown whatever errorCode and msg hold.
                ToastUtil.show(RegisterTwoActivity.this, "密码修改失败，请稍后重试!");
            }

            @Override
            public void onDefeat(String code, String msg) {
                // CommonUtils.onFailure receives the code and message and decides how to react.
                CommonUtils.onFailure(RegisterTwoActivity.this, code, msg);
            }
        });
    }

}
