/*
 * Runs the forgot-password screen, where the user enters a phone number, gets an SMS code and has
 * it checked before moving to the next step. The "get code" button runs a chain of three requests:
 * requestIsExist, then requestSMS only if the number has an account, then startLeftTime only after
 * the SMS request succeeds. The "next" button sends the number and code to requestCheck, and on
 * success opens RegisterTwoActivity with both values. State is shared through the mobile and
 * verifyCode fields, and through leftTime, which the handler and runnable count down on the main
 * thread.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

@SuppressLint("WrongConstant")
public class ForgetActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_clear_account_iv)
    ImageView mClearAccountIv;
    @BindView(R.id.verify_code_et)
    EditText mVerifyCodeEt;
    @BindView(R.id.m_clear_code_iv)
    ImageView mClearCodeIv;
    @BindView(R.id.verify_code_btn)
    Button mVerifyCodeBtn;
    @BindView(R.id.m_next_btn)
    Button mNextBtn;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    /**
     * Filled from the input fields when a button is clicked. The request callbacks read these
     * fields rather than the views, so later requests and the next screen use the values captured
     * at that click.
     */
    String mobile, verifyCode;
    /**
     * Seconds shown on the code button: 60 when idle, then counted down by runnable.
     */
    private int leftTime;
    private final int LEFT_TIME = 60;
    /**
     * Set from each requestIsExist response; a null value means no account exists for the number.
     */
    UserInfos userInfos;
    /**
     * Created when the activity is constructed, which happens on the main thread, so the
     * runnable's view updates also run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * One countdown tick per second. Starting from 60, the button shows 60S (from startLeftTime),
     * then 59S through 0S. The next tick takes leftTime to -1 and goes to the else branch, so the
     * button is locked for about 61 seconds in all.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            leftTime--;
            if (leftTime >= 0) {
                mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
                handler.postDelayed(this, 1000);
            } else {
                mVerifyCodeBtn.setText("获取验证码");
                // Reset to 60 so the next startLeftTime begins a full countdown again.
                leftTime = 60;
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.agreement_color));
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Binding must come before initView, because OnEditStatus attaches listeners to the bound
        // views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void initView() {
        leftTime = 60;
        mTitleTv.setText("忘记密码");
        OnEditStatus();
    }

    @OnClick({R.id.m_back_iv, R.id.m_clear_account_iv, R.id.m_clear_code_iv, R.id.verify_code_btn, R.id.m_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_clear_account_iv:
                mMobileEt.setText("");
                break;
            case R.id.m_clear_code_iv:
                mVerifyCodeEt.setText("");
                break;
            case R.id.verify_code_btn:
                mobile = mMobileEt.getText().toString();
                // Clicks that Utils.isFastDoubleClick rejects are dropped without a toast. The
                // number must be non-empty and pass Utils.isMobile before any request is sent.
                if (!Utils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.show(this, "请输入手机号!");
                        return;
                    }
                    if (!Utils.isMobile(mobile)) {
                        ToastUtil.show(this, "手机号格式错误!");
                        return;
                    }
                    // Starts the chain at the existence check rather than sending the SMS
                    // directly, so no code is sent to an unregistered number.
                    requestIsExist();
                }
                break;
            // Unlike the code button, this path has no double-click guard. Each click that passes
            // validation sends another check request.
            case R.id.m_next_btn:
                mobile = mMobileEt.getText().toString();
                verifyCode = mVerifyCodeEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                    return;
                }
                if (!Utils.isMobile(mobile)) {
                    ToastUtil.show(this, "手机号格式错误!");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show(this, "请输入验证码!");
                    return;
                }
                requestCheck();
                break;
            default:
                break;
        }
    }

    /**
     * Wires both input fields the same way: focus turns the field's underline (line1 or line2) to
     * the highlight colour and back to the divider colour, and text changes toggle the field's
     * clear icon.
     */
    private void OnEditStatus() {
        mMobileEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line1.setBackgroundColor(getResources().getColor(R.color.third_txt_color));
                } else {
                    line1.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });
        mMobileEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field has text. Tapping it sets the
                // text to empty, which fires this watcher again and hides the icon.
                if (s.toString().length() == 0) {
                    mClearAccountIv.setVisibility(View.GONE);
                } else {
                    mClearAccountIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mVerifyCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line2.setBackgroundColor(getResources().getColor(R.color.third_txt_color));
                } else {
                    line2.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });
        mVerifyCodeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 0) {
                    mClearCodeIv.setVisibility(View.GONE);
                } else {
                    mClearCodeIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Posts the captured mobile and code to check_sms. Only onSuccess moves on, passing the same
     * two values as extras "mobile" and "code" to RegisterTwoActivity. onDefeat hands the server
     * code and message to CommonUtils.onFailure.
     */
    private void requestCheck() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("code", verifyCode);
        HttpRequestUtil.httpRequest(1, Api.check_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                Intent intent = new Intent();
                intent.setClass(ForgetActivity.this, RegisterTwoActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("code", verifyCode);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ForgetActivity.this, code, msg);
            }
        });
    }


    /**
     * First step of the code-button chain. It posts only the mobile number, and branches on
     * whether the response carries user info.
     */
    private void requestIsExist() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(1, Api.is_Exist, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                userInfos = data.responseData.userInfo;
                Log.d("test", "onSuccess: " + userInfos);
                // When there is no user info, a toast is shown and the chain stops, so no SMS is
                // requested and no countdown starts.
                if (userInfos == null) {
                    ToastUtil.show(ForgetActivity.this, "用户不存在!");
                } else {
                    requestSMS();
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ForgetActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Second step: asks the server to send a code to mobile. Failures go through the same
     * CommonUtils.onFailure handling as the other requests.
     */
    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(1, Api.hf_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                ToastUtil.show(ForgetActivity.this, "验证码已发送!");
                // The button is locked only after the send succeeds. Until then it stays clickable
                // while the two requests are in flight.
                startLeftTime();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ForgetActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Locks the button and switches it to the countdown style, showing the current leftTime (60).
     * The first tick is scheduled one second later, and runnable then reschedules itself until it
     * restores the button.
     */
    private void startLeftTime() {
        mVerifyCodeBtn.setClickable(false);
        handler.removeCallbacks(runnable);
        leftTime = LEFT_TIME;
        mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        handler.postDelayed(runnable, 1000);
    }

}
