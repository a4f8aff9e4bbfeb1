/*
 * Phone-number login screen that signs a user in with an SMS code. The code button checks the
 * number, asks the server whether the user exists, requests an SMS, and then runs a 60-second
 * countdown on the button. That countdown uses a Handler and a self-reposting Runnable that share
 * leftTime. The login button stores the number, posts it with the code, and saves the returned
 * account and token. It then chains two more requests, for the chat SDK parameters and then a user
 * signature, before the chat SDK login opens MainActivity. Each step starts only from the previous
 * step's success callback.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import com.personal.baseutils.utils.SPUtils;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.Global;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.umeng.socialize.PlatformConfig;

public class MobileLoginActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.verify_code_et)
    EditText mVerifyCodeEt;
    @BindView(R.id.verify_code_btn)
    Button mVerifyCodeBtn;
    @BindView(R.id.psd_tv)
    TextView mPsdTv;
    /**
     * Set by the existence check; its only use is deciding whether an SMS is requested.
     */
    UserInfos userInfos;
    private String mobile;
    private String verifyCode;
    /**
     * Seconds left in the countdown shown on the code button. It starts at LEFT_TIME and is set
     * back to it when the count runs out.
     */
    private int leftTime;
    private final int LEFT_TIME = 60;
    /**
     * Intent extra read in onCreate. An absent or empty value becomes an empty string.
     */
    String from;
    private long time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        leftTime = LEFT_TIME;
        // ADJUST_RESIZE lets the layout shrink above the soft keyboard, and STATE_HIDDEN keeps the
        // keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Binding must come before the first use of mTitleTv below, as the bound fields are null
        // until then.
        ButterKnife.bind(this);
        mTitleTv.setText("快速登录");
        from = getIntent().getStringExtra("from");
        // The back arrow is shown only when no 'from' extra was passed; with one, the arrow is
        // hidden.
        if (Utils.isEmpty(from)) {
            from = "";
            mBackIv.setVisibility(View.VISIBLE);
        } else {
            mBackIv.setVisibility(View.GONE);
        }
        // Prefills the number saved by an earlier login attempt. Concatenating with an empty
        // string turns whatever SPUtils returns into text.
        if (SPUtils.contains(this, "mobile")) {
           mMobileEt.setText(""+SPUtils.get(this, "mobile", ""));
        }
    }

    @OnClick({R.id.m_back_iv, R.id.verify_code_btn, R.id.login_btn, R.id.psd_tv})
    public void onViewClicked(View view) {
        // Only the psd_tv branch uses this intent.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.verify_code_btn:
                mobile = mMobileEt.getText().toString();
                // The code button gets this extra guard against a quick second tap on top of the
                // binder's debouncing listener. The login button relies on the binder alone.
                if (!Utils.isFastDoubleClick()) {     //防止连续点击
                    // Checks run in order: empty number, then malformed number. Each shows its own
                    // toast and stops before any request is sent.
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.show(this, "请输入手机号!");
                    } else if (!Utils.isMobile(mobile)) {
                        ToastUtil.show(this, "手机号格式错误!");
                    } else {
                        requestIsExist();
                    }
                }

                break;
            case R.id.login_btn:
                mobile = mMobileEt.getText().toString();
                verifyCode = mVerifyCodeEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                } else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show(this, "请输入验证码!");
                } else {
                    // The number is saved before the request goes out, so it is prefilled next
                    // time even if the login fails.
                    SPUtils.put(this, "mobile", mobile);
                    requestRegister();
                }
                break;
            case R.id.psd_tv:
                intent.setClass(MobileLoginActivity.this,LoginActivity.class);
                startActivity(intent);
                // finish removes this screen from the back stack, so leaving the password login
                // does not return here.
                finish();
                break;
        }
    }

   /**
    * Sends an SMS only to a number the server already knows. A response with no userInfo means the
    * user is unknown and gets a toast. Failures in this step are shown to the user as a toast.
    */
   private void requestIsExist(){
       RequestParams params = new RequestParams();
       params.addFormDataPart("mobile", mobile);
       HttpRequestUtil.httpRequest(1, Api.is_Exist, params, new LoginRequestCallback() {
           @Override
           public void onSuccess(LoginResponse response) {
               userInfos=response.responseData.userInfo;
               if (userInfos==null){
                   ToastUtil.show(MobileLoginActivity.this, "用户不存在!");
               }else{
                   requestSMS();
               }

           }

           @Override
           public void onFailure(int errorCode, String msg) {
               ToastUtil.show(MobileLoginActivity.this, "网络异常，请稍后重试!");
           }

           @Override
           public void onDefeat(String code, String msg) {
               CommonUtils.onFailure(MobileLoginActivity.this, code, msg);
           }
       });
   }


    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        // The countdown starts only from the success callback. A failure leaves the button
        // clickable for another try.
        HttpRequestUtil.httpRequest(1, Api.hf_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(MobileLoginActivity.this, "验证码已发送!");
                startLeftTime();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(MobileLoginActivity.this, "网络异常，请稍后重试!");
            }
            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(MobileLoginActivity.this, code, msg);
            }


        });
    }

    private void requestRegister() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("code", verifyCode);
        params.addFormDataPart("appid", "21");
        HttpRequestUtil.httpRequest(1, Api.hf_login_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfos = response.responseData.userinfo;
                // The token is stored both on the shared Api.token and on the saved account,
                // together with its creation and expiry times.
                Api.token = response.responseData.token.token;
                userInfos.token = response.responseData.token.token;
                userInfos.timeCreate = response.responseData.token.timeCreate;
                userInfos.timeExpire = response.responseData.token.timeExpire;
                userInfos.AppID = response.responseData.AppID;
                userInfos.AppSecret = response.responseData.AppSecret;
                userInfos.uniqueCode=response.responseData.userTypeSetting.uniqueCode;
                // The account must be saved before initTIMSdk, because timLogin later reads userId
                // back through loadAccount.
                AccountInfo.getInstance().saveAccount(userInfos);

                initTIMSdk();
                Log.e("@@@@@###$$$#2", "AppID===" + response.responseData.AppID);
                // trim strips surrounding whitespace from the server's AppID and AppSecret before
                // they are handed to the share platform config.
                PlatformConfig.setWeixin(response.responseData.AppID.trim(), response.responseData.AppSecret.trim());
                //微信 appid appsecret
                PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(MobileLoginActivity.this, code, msg);
            }


        });
    }

    private void startLeftTime() {
        // The button stays disabled and restyled for the whole count; only the runnable's final
        // branch re-enables it.
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        // Removing any pending tick before posting keeps a repeated start from running two ticks
        // per second.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    private final Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        public void run() {
            // Counting from 60: startLeftTime shows 60S, then each tick shows 59S down to 0S. The
            // tick after 0S drops leftTime to -1, so the button comes back about 61 seconds after
            // the SMS was sent.
            leftTime--;
            if (leftTime >= 0) {
                mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
                // Re-posts itself while the count is still running. onDestroy removes the pending
                // callback.
                handler.postDelayed(this, 1000);
            } else {
                mVerifyCodeBtn.setText("获取验证码");
                // Reset here so the next countdown starts again from 60.
                leftTime = LEFT_TIME;
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.agreement_color));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops the pending tick so the runnable does not touch the button after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
    private void initTIMSdk ()
    {
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.initLiveSDK, params, new LoginRequestCallback () {
            @Override

            public void onSuccess(LoginResponse response) {
                // A missing responseData ends the chain silently, with no chat login and no
                // navigation to MainActivity.
                if (response.responseData != null) {
                    final int appid = response.responseData.appId;
                    final int accounttype = response.responseData.accountType;
                    timLogin(appid,accounttype);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(MobileLoginActivity.this, "网络异常，请稍后重试!");
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(MobileLoginActivity.this, code, msg);
            }

        });
    }
    private void timLogin(final int appid, int accounttype)
    {
        // userId comes from the account saved in requestRegister. An empty value or the literal
        // text "null" skips the whole chat login and leaves the user on this screen.
        final String userId = AccountInfo.getInstance().loadAccount().userId;
        if (!TextUtils.isEmpty(userId) && !userId.equals("null")) {
            RequestParams params = new RequestParams();
            params.addFormDataPart("identifier", userId);
            HttpRequestUtil.httpRequest(1, Api.getUserSig, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    if (response.responseData != null) {
                        TIMUser user = new TIMUser();
                        user.setIdentifier(userId);
                        // The signature fetched for this userId is the credential the chat SDK
                        // login needs alongside appid.
                        String usersig = response.responseData.tenCentAccount.userSig;
                        TIMManager.getInstance().login(
                                appid, user, usersig, new TIMCallBack() {
                                    @Override
                                    public void onError(int i, String s) {
                                        Log.i("@@@@TIM@@@@", s+i);
                                        ToastUtil.show(MobileLoginActivity.this, "登录失败，请重试!");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        Log.i("@@@@TIM@@@@", "登录成功");
                                        // MainActivity is opened only after the chat SDK login
                                        // succeeds. A chat SDK error is logged and shown as a
                                        // toast, which leaves the user on this screen.
                                        Intent intent = new Intent(MobileLoginActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        Global.isBack=true;
                                        finish();
                                    }
                                });
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // Failures of the signature request are only logged, with no toast, so the
                    // user stays on this screen without feedback.
                    Log.i("@@@@TIMLL", msg+errorCode);
                }

                @Override
                public void onDefeat(String code, String msg) {
                    Log.i("@@@@TIMLL", msg+code);
                }
            });
        }

    }
}
