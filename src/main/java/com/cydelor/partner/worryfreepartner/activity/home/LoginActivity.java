/*
 * Runs the password login screen: it restores the saved phone number, checks the inputs and posts
 * the mobile number with an MD5 hash of the password to the login API. On success it fills in and
 * saves the account, posts a refresh event and opens MainActivity. onViewClicked dispatches every
 * clickable view by id. OnEditStatus keeps the clear icons and underline colours in step with each
 * field. onBackPressed exits the app only on a second press within two seconds. The mobile and
 * password fields are set by the login click and read by requestLogin, so requestLogin must run
 * after them.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.AppManager;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.SPUtils;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.Global;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.login_btn)
    Button mLoginBtn;
    @BindView(R.id.forget_tv)
    TextView mForgetTv;
    @BindView(R.id.verify_tv)
    TextView mVerifyTv;
    @BindView(R.id.m_clear_account_iv)
    ImageView mClearAccountIv;
    @BindView(R.id.m_clear_psd_iv)
    ImageView mClearPsdIv;
    @BindView(R.id.m_status_iv)
    ImageView mStatusIv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    /**
     * Toggled by the eye icon and used to decide which input type to switch the password field to
     * next.
     */
    boolean isShow = false;
    /**
     * Extra from the starting intent; when Utils.isEmpty reports it empty it is replaced with ""
     * and the back arrow is shown, otherwise the arrow is hidden.
     */
    String from;
    /**
     * Copied from the edit fields when login is tapped and read later by requestLogin.
     */
    String mobile;
    String password;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView because the lookups search the inflated layout.
        ButterKnife.bind(this);

        from = getIntent().getStringExtra("from");
        mTitleTv.setText("登录");
        if (Utils.isEmpty(from)){
            from ="";
            mBackIv.setVisibility(View.VISIBLE);
        }else{
            mBackIv.setVisibility(View.GONE);
        }
        // Restores the number saved by an earlier login attempt; the "" + turns the returned
        // Object into a String.
        if (SPUtils.contains(this,"mobile")){   // 从本地获取
            mMobileEt.setText(""+SPUtils.get(this,"mobile",""));
        }

        OnEditStatus();

    }

    @OnClick({R.id.m_back_iv, R.id.register,R.id.login_btn, R.id.forget_tv, R.id.verify_tv, R.id.m_clear_account_iv, R.id.m_clear_psd_iv, R.id.m_status_iv})
    public void onViewClicked(View view) {
        // A single Intent is built up front and only the navigation cases fill it in.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.register:     // 去注册
                intent.setClass(this,RegisterMobileActivity.class);
                startActivity(intent);
                break;
            case R.id.login_btn:    // 登录
                mobile = mMobileEt.getText().toString();
                password = mPasswordEt.getText().toString();

                // TextUtils.isEmpty is true for null or zero length, so a field holding only
                // spaces passes this check.
                if (TextUtils.isEmpty(mobile)){
                    ToastUtil.show(this, "请输入手机号!");
                    return;
                }

                if (TextUtils.isEmpty(password)){
                    ToastUtil.show(this,"请输入密码!");
                    return;
                }
                // The number is saved before the request is sent, so it is restored next time even
                // if the login fails.
                SPUtils.put(this, "mobile", mobile);
                requestLogin();
                break;
            case R.id.forget_tv:    // 忘记密码
                intent.setClass(this, ForgetActivity.class);
                startActivity(intent);
                break;
            case R.id.verify_tv:    // 验证码登录
                // The "from" extra is set to "splash" and this screen finishes, so going back from
                // the code login screen does not return here.
                intent.setClass(this, MobileLoginActivity.class);
                intent.putExtra("from", "splash");
                startActivity(intent);
                finish();
                break;
            case R.id.m_clear_account_iv:   // 清除
                mMobileEt.setText("");
                break;
            case R.id.m_clear_psd_iv:
                mPasswordEt.setText("");
                break;
            case R.id.m_status_iv:
                // When the password is shown, the field switches to the masked password variation;
                // when hidden, it switches to the visible variation, and the icon and flag flip
                // with it.
                if (isShow){
                    mStatusIv.setImageResource(R.mipmap.icon_hide_psd);
                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShow = false;
                }else{
                    mStatusIv.setImageResource(R.mipmap.icon_show_psd);
                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShow = true;
                }
                break;
        }
    }

    /**
     * 登录
     */
    private void requestLogin(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        // Only the MD5 hash from MD5Util goes into the form; the plain password is not added.
        params.addFormDataPart("passwd", MD5Util.encrypt(password));
        params.addFormDataPart("appid", "21");
        // The callback has three outcomes: success with a parsed LoginResponse, onFailure with an
        // int code, and onDefeat with a string code.
        HttpRequestUtil.httpRequest(1, Api.hf_login_ap, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Log.d("test", "onSuccess: "+response);
                // userInfos is the responseData.userinfo object itself, so the writes below add
                // token, app and uniqueCode data to that same object before it is saved.
                UserInfos userInfos = response.responseData.userinfo;
                // The token is kept in the static Api.token as well as in the saved account.
                Api.token = response.responseData.token.token;
                userInfos.token = response.responseData.token.token;
                userInfos.timeCreate = response.responseData.token.timeCreate;
                userInfos.timeExpire = response.responseData.token.timeExpire;
                userInfos.AppID=response.responseData.AppID;
                userInfos.AppSecret=response.responseData.AppSecret;
                userInfos.mobile = response.responseData.userinfo.mobile;
                userInfos.nickName = response.responseData.userinfo.nickName;
                userInfos.photourl = response.responseData.userinfo.photourl;
                userInfos.uniqueCode = response.responseData.userTypeSetting.uniqueCode;
                userInfos.userId = response.responseData.userinfo.userId;
                AccountInfo.getInstance().saveAccount(userInfos);
                // Subscribers listening for RefreshEvent get the "userinfo" tag once the account
                // is saved.
                EventBus.getDefault().post(new RefreshEvent("userinfo"));
                SplashActivity acitvity=new SplashActivity();
                acitvity.initTIMSdk();
                Intent intent=new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                Global.isBack=true;
                LoginActivity.this.finish();
                Log.e("@@@@@###$$$#2","AppID==="+response.responseData.AppID);
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                // onFailure shows the server message as is, while onDefeat passes the string code
                // and message to CommonUtils.
                ToastUtil.show(LoginActivity.this, msg);
            }
            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(LoginActivity.this,code,msg);
            }
        });
    }

    /**
     * Sets up focus and text listeners on both input fields; it is called once from onCreate.
     */
    private void OnEditStatus(){
        mMobileEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The underline under the focused field takes the text colour and goes back to the
                // divider colour when focus leaves.
                if (hasFocus){
                    line1.setBackgroundColor(getResources().getColor(R.color.third_txt_color));
                }else{
                    line1.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });
        // 手机号登录
        mMobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears only while the field holds text, so clearing the field
                // also hides it.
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

        // 密码登录
        mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    line2.setBackgroundColor(getResources().getColor(R.color.third_txt_color));
                }else{
                    line2.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the password field and its clear icon.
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
    }

    /**
     * Time of the last back press in milliseconds; 0 means no press yet.
     */
    private long time = 0;
    /**
     * 双击退出程序，按键监听。
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        long temp = System.currentTimeMillis();
        // For example, a press at 10000 ms stores that time; a press at 11500 ms is 1500 apart,
        // which is within 2000, so the app exits; a press at 12500 ms is 2500 apart, so time is
        // reset and the hint shows again. The time != 0 check keeps the very first press from
        // exiting.
        if (temp - time <= 2000 && time != 0) {
            AppManager.getAppManager().AppExit(this);
        } else {
            time = temp;
            // The literal 1 is passed as the toast duration, which the WrongConstant suppression
            // above allows.
            Toast.makeText(this, "再按一次退出程序", 1).show();
        }
    }

}
