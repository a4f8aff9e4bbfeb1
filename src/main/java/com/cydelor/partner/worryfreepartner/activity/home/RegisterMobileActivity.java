/*
 * Collects and checks a phone number for a partner application. The code button first asks the
 * server for the application status of the number. Depending on auditStatus it either jumps to one
 * of the status screens or requests an SMS code and starts a 60-second countdown on the button.
 * The next button sends the number and the typed code for checking and, on success, opens the
 * information form. The mobile field is shared by all three requests and is read again from the
 * input on every click. reUpDate starts false and is turned on by a RefreshEvent, so the EventBus
 * register in onCreate is paired with the unregister in onDestroy.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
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
import com.personal.baseutils.model.ExistInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterMobileActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.m_next_btn)
    Button mNextBtn;
    @BindView(R.id.m_code_et)
    EditText mCodeEt;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.verify_code_btn)
    Button mVerifyCodeBtn;
    /**
     * Last number read from the phone field; requestCheck, requestIsExist and requestSMS all send
     * this value rather than reading the input again.
     */
    String mobile;


    /**
     * Seconds left to show on the code button; it starts from LEFT_TIME and is reset to it when
     * each countdown ends.
     */
    private int leftTime;
    private final int LEFT_TIME = 60;
    /**
     * Set only by onRefreshEvent and forwarded unchanged to RegisterInformationActivity after a
     * successful code check.
     */
    boolean  reUpDate = false;
    List<ExistInfo> existInfo = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Window window = this.getWindow();
        // Keeps the keyboard hidden on entry and resizes the window when the keyboard opens, so
        // the fields and buttons stay reachable.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mTitleTv.setText("申请成为伙伴");
        SpannableStringBuilder span  = new SpannableStringBuilder("继续注册表示已阅读并同意＜无忧加伙伴注册说明协议＞");
        // Indices 12 to 25 colour everything from the opening bracket to the end. The first 12
        // characters are the lead-in phrase, and the bracketed agreement name with both brackets
        // adds 13 more, ending at 25, which is the string's length. If the text changes, these
        // bounds must be recounted, or setSpan throws once the end passes the length.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themecolor)),12,25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        mTipTv.setText(span);
    }

    @OnClick({R.id.m_back_iv, R.id.m_next_btn, R.id.m_tip_tv,R.id.verify_code_btn})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_tip_tv:
                intent.setClass(this, com.cydelor.partner.worryfreepartner.activity.mine.ShowAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.m_next_btn:
                // The checks run in order and stop at the first failure: empty number, then
                // Utils.isMobile format, then empty code. Only when all three pass is anything
                // sent to the server.
                mobile = mPhoneEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                } else if (!Utils.isMobile(mobile)) {
                    ToastUtil.show(this, "手机号格式错误!");
                } else if (TextUtils.isEmpty(mCodeEt.getText().toString())) {
                    ToastUtil.show(this, "请输入验证码!");
                } else {
                    requestCheck();
                }
                break;
            case R.id.verify_code_btn:
                mobile = mPhoneEt.getText().toString();
                // Taps for which Utils.isFastDoubleClick returns true are ignored, on top of the
                // binder's own debounce.
                if (!Utils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.show(this, "请输入手机号!");
                    }else if (!Utils.isMobile(mobile)) {
                        ToastUtil.show(this, "手机号格式错误!");
                    }else {
                        requestIsExist();
                    }
                }
                break;
        }

    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
       // Only the "secondCert" type sets the flag; other types are ignored, and nothing sets it
       // back to false while this screen lives.
       if(event.getType().equals("secondCert")){
           reUpDate = true;
       }
    }


    private void requestCheck() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("code",mCodeEt.getText().toString());
        // On success, opens the information form with the checked number and the current reUpDate.
        // This screen is not finished, so back returns here. onDefeat passes the server code and
        // message to CommonUtils.onFailure.
        HttpRequestUtil.httpRequest(1, Api.check_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Intent intent = new Intent();
                intent.setClass(RegisterMobileActivity.this,RegisterInformationActivity.class);
                intent.putExtra("mobile",mobile);
                intent.putExtra("reUpDate",reUpDate);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RegisterMobileActivity.this,code,msg);
            }
        });
    }

    private void requestIsExist() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(5, Api.Is_Register, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Intent intent = new Intent();
                // Routes on the status returned for the number. -1, 1 and -2 open their screens
                // and close this one, and -2 also passes the record id and number to
                // RegisterFailedActivity. -3 requests an SMS code and stays here, and any other
                // value does nothing.
                switch (response.responseData.PartnerUserApplyAuthStatus.auditStatus) {
                    case -1:
                        intent.setClass(RegisterMobileActivity.this,RegisterUpDataActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 1:
                        intent.setClass(RegisterMobileActivity.this,RegisterSuccessActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case -2:
                        intent.setClass(RegisterMobileActivity.this,RegisterFailedActivity.class);
                        intent.putExtra("id",response.responseData.PartnerUserApplyAuthStatus.id);
                        intent.putExtra("mobile",mobile);
                        startActivity(intent);
                        finish();
                        break;
                    case -3:
                        requestSMS();
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RegisterMobileActivity.this,code,msg);
            }
        });
    }

    private Handler handler = new Handler();
    /**
     * Runs once a second on the main thread, lowering leftTime each time. Starting from 60, the
     * button shows 59S down to 0S. The 61st run takes leftTime to -1, which restores the label,
     * colours and clickability and resets leftTime.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            leftTime--;
            // Using >= 0 keeps the "0S" label on screen for a full second before the reset.
            if (leftTime >= 0) {
                mVerifyCodeBtn .setText(String.valueOf(leftTime) + "S");
                handler.postDelayed(this, 1000);
            } else {
                //倒计时完成
                mVerifyCodeBtn .setText("获取验证码");
                leftTime = LEFT_TIME;
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.button_title_color);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.white));

            }
        }

    };


    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(5, Api.register_Code, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(RegisterMobileActivity.this,"验证码已发送!");
                // The countdown starts only after the server accepts the SMS request, so a failed
                // send leaves the button clickable for another try.
                startLeftTime();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RegisterMobileActivity.this,code,msg);
            }
        });
    }

    private void startLeftTime() {
        leftTime = LEFT_TIME;
        // Unclickable while counting, so no second code can be requested; the runnable makes it
        // clickable again when time runs out.
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn .setText(String.valueOf(leftTime) + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        // First tick after one second, matching the "60S" already shown.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so the bus stops delivering RefreshEvents to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(runnable);
    }
}
