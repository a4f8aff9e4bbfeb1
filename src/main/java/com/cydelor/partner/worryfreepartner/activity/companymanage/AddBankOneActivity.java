/*
 * Verifies the account's mobile number by SMS before passing a "money" extra on to
 * OutputMoneyActivity. onCreate fills the phone view from the stored account and keeps the money
 * extra. The code button posts a send request; on success startLeftTime disables the button and
 * starts a once-a-second countdown, run by handler and runnable, which share leftTime. The next
 * button sends the number and the typed code for checking; on success it opens OutputMoneyActivity
 * with the same money value and closes itself. When the countdown runs out, leftTime resets to
 * LEFT_TIME so the button can be used again.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

public class AddBankOneActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.verify_code_btn)
    Button mVerifyCodeBtn;
    @BindView(R.id.code)
    EditText code;
    /**
     * Length of the countdown in seconds, and also the value leftTime is reset to after each run.
     */
    private final int LEFT_TIME = 60;
    /**
     * Carried unchanged from the starting intent to OutputMoneyActivity; it is null if the extra
     * was absent.
     */
    private String money;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_one);
        ButterKnife.bind(this);
        money = getIntent().getStringExtra("money");
        // Set before any countdown can start, so the first value shown on the button is 60S.
        leftTime = LEFT_TIME;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mTitleTv.setText("验证手机号");
        // The mobile is shown only when both the account and its mobile are non-null; otherwise
        // the phone view keeps its layout text.
        if (AccountInfo.getInstance().loadAccount() != null
                && AccountInfo.getInstance().loadAccount().mobile != null)
            phone.setText(AccountInfo.getInstance().loadAccount().mobile);
    }

    /**
     * Seconds left on the countdown; startLeftTime shows it and runnable decrements it.
     */
    private int leftTime;
    private final Handler handler = new Handler();
    /**
     * Each run decrements first, then checks: from 60 the button shows 59S down to 0S over 60
     * ticks, and the 61st tick (leftTime -1) restores the button and resets the count to 60.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            leftTime--;
            if (leftTime >= 0) {
                mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
                // Reposts itself, so the tick repeats once per second while time remains.
                handler.postDelayed(this, 1000L);
            } else {
                mVerifyCodeBtn.setText("获取验证码");
                leftTime = LEFT_TIME;
                // Clickability comes back only here, so a second code request cannot be sent until
                // the countdown ends.
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.agreement_color));
            }
        }
    };

    @OnClick({R.id.m_back_iv, R.id.verify_code_btn, R.id.m_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.verify_code_btn:
                // An empty phone view means no mobile was loaded in onCreate, so no request is
                // sent.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtil.show(this, "请绑定手机号");
                    return;
                }
                requestSMS();
                break;
            case R.id.m_next_btn:
                if (TextUtils.isEmpty(code.getText().toString())) {
                    ToastUtil.show(this, "请输入验证码");
                    return;
                }
                checkCode();
                break;
        }
    }

    /**
     * Called only after the server accepts the SMS request. It shows the full count at once, and
     * runnable makes the first decrement one second later.
     */
    private void startLeftTime() {
        //将Button设置成不可点击
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000L);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Posts the phone number to the SMS endpoint; the countdown starts only on success, so a send
     * that does not succeed leaves the button clickable.
     */
    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", phone.getText().toString());
        HttpRequestUtil.httpRequest(1,
                Api.hf_sms, params, new LoginRequestCallback(){

                    @Override
                    public void onSuccess(LoginResponse response) {
                        ToastUtil.show(AddBankOneActivity.this,"验证码已发送!");
                        startLeftTime();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        CommonUtils.onFailure(AddBankOneActivity.this, errorCode + "", msg);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(AddBankOneActivity.this, code, msg);
                    }
                });
    }

    /**
     * Sends both the number and the typed code; the next screen opens only when the server accepts
     * the pair.
     */
    private void checkCode() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", phone.getText().toString());
        params.addFormDataPart("code", code.getText().toString());
        HttpRequestUtil.httpRequest(1,
                Api.check_sms, params, new LoginRequestCallback(){

            @Override
            public void onSuccess(LoginResponse response) {
                Intent intent = new Intent();
                intent.putExtra("money", money);
                intent.setClass(AddBankOneActivity.this, OutputMoneyActivity.class);
                startActivity(intent);
                // Finishing after startActivity takes this screen off the back stack, so leaving
                // OutputMoneyActivity does not return to verification.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(AddBankOneActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(AddBankOneActivity.this, code + "", msg);
            }
        });
    }
}
