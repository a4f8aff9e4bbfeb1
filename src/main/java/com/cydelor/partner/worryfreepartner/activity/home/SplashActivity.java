/*
 * Shows a splash screen for three seconds while, at the same time, fetching live-SDK settings from
 * the server and logging the stored user into the Tencent IM service. It then routes to the login
 * or main screen based on the stored token. onCreate starts the asynchronous initTIMSdk request
 * and a timed animation. When the animation ends, loginStatus reads AccountInfo, sets Api.token
 * and the share-platform keys, and starts the next screen before finishing. initTIMSdk's success
 * path initialises ILiveSDK and ILVLiveManager, then calls timLogin, which requests a signature
 * for the stored userId and logs in with it.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.CheckPermissionsActivity;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMUser;
import com.tencent.TIMUserProfile;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVText;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;
import com.umeng.socialize.PlatformConfig;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends CheckPermissionsActivity {
    @BindView(R.id.splash_img)
    ImageView splashImg;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * Filled by timLogin from the stored account; kept as a field because the nested login
     * callbacks read it when calling iLiveLogin.
     */
    String userId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Started before the splash timer so the network round trip overlaps the three-second
        // wait; routing in loginStatus never waits for it to finish.
        initTIMSdk();
        // A stats start failure is only logged, and the splash flow continues either way.
        try {
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.3.1");
            Log.e("MTA", "MTA初始化成功");
        } catch (MtaSDkException e) {
            Log.e("MTA", "MTA初始化失败" + e);
        }

        // Alpha goes from 1 to 1, so nothing visibly changes; the animation serves only as a 3000
        // ms timer whose end triggers loginStatus.
        AlphaAnimation aa = new AlphaAnimation(1, 1);
        aa.setDuration(3000);

        aa.setFillAfter(true);

        root.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                loginStatus();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void loginStatus() {

        // A stored account supplies the token and the WeChat app keys; without one the token is
        // set to empty so the check below sends the user to login.
        if (AccountInfo.getInstance().isExist()) {
            Api.token = AccountInfo.getInstance().loadAccount().token;
            PlatformConfig.setWeixin(AccountInfo.getInstance().loadAccount().AppID, AccountInfo.getInstance().loadAccount().AppSecret);
        } else {
            Api.token = "";
        }
        Intent intent = new Intent();
        // An empty token covers both cases: no stored account, and an account saved with an empty
        // token.
        if (TextUtils.isEmpty(Api.token)) {
            intent.setClass(SplashActivity.this, LoginActivity.class);
            // Tags the intent with its launch source so the login screen can tell it came from the
            // splash.
            intent.putExtra("from", "splash");
            startActivity(intent);
        } else {
            // The keys are trimmed here, unlike the earlier setWeixin call, so stray whitespace in
            // the stored values does not reach the share configuration on the logged-in path.
            PlatformConfig.setWeixin(AccountInfo.getInstance().loadAccount().AppID.trim(), AccountInfo.getInstance().loadAccount().AppSecret.trim());
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            intent.setClass(SplashActivity.this, MainActivity.class);
            startActivity(intent);
        }
        // finish removes the splash from the back stack, so Back from the next screen does not
        // return here; the fade pair replaces the default transition.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * After the base class shows its dialog, routing runs right away, independent of the splash
     * timer.
     */
    @Override
    public void showMissingPermissionDialog() {
        super.showMissingPermissionDialog();
        Log.e("@@@@@@###!!@#", "2222222");
        loginStatus();
    }

    public void initTIMSdk() {

        // The server response carries the IM appId and accountType that initSdk needs; failures
        // and rejections are ignored, so on error no IM login is attempted.
        HttpRequestUtil.httpRequest(1, Api.initLiveSDK, new RequestParams(), new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ILiveSDK.getInstance().initSdk(BaseApplication.context, response.responseData.appId, response.responseData.accountType);
                ILVLiveConfig liveConfig = new ILVLiveConfig();
                liveConfig.setLiveMsgListener(new ILVLiveConfig.ILVLiveMsgListener() {

                    @Override
                    public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile) {
                        //文本消息
                    }

                    @Override
                    public void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile) {
                        //自定义消息
                    }

                    // Drops a message only when all four checks hold: it belongs to a group
                    // conversation, a room group is set, and that group differs from the message's
                    // peer. Messages with no room group set, and non-group messages, fall through
                    // to the element scan.
                    @Override
                    public void onNewOtherMsg(TIMMessage message) {
                        // Ignore messages from group conversations other than the current room's
                        if (message.getConversation() != null &&
                                message.getConversation().getPeer() != null
                                && message.getConversation().getType() == TIMConversationType.Group &&
                                ILiveRoomManager.getInstance().getIMGroupId() != null
                                && !ILiveRoomManager.getInstance().getIMGroupId().equals(message.getConversation().getPeer())) {
                            return;
                        }
                        // Each delete-group system element posts one "quit" RefreshEvent; for
                        // example, a message holding a text element and a delete-group element
                        // posts exactly once. Null elements are skipped.
                        for (int j = 0; j < message.getElementCount(); ++j) {
                            if (message.getElement(j) == null) continue;
                            TIMElem elem = message.getElement(j);
                            TIMElemType type = elem.getType();
                            if (type == TIMElemType.GroupSystem && TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE == ((TIMGroupSystemElem) elem).getSubtype()) {
                                EventBus.getDefault().post(new RefreshEvent("quit"));
                            }
                        }
                    }
                });
                // The manager is initialised only after initSdk and the listener are in place, and
                // timLogin runs after both.
                ILVLiveManager.getInstance().init(liveConfig);
                timLogin(response.responseData.appId);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    public void timLogin(final int appid) {
        if (AccountInfo.getInstance().isExist()) {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        // Returns without logging in when no usable id is stored, also treating the literal text
        // "null" as missing.
        if (TextUtils.isEmpty(userId) || userId.equals("null")) {
            return;
        }
        RequestParams params = new RequestParams();
        // The server signs for this identifier, and the returned userSig is then used with the
        // same userId in iLiveLogin.
        params.addFormDataPart("identifier", userId);
        HttpRequestUtil.httpRequest(1, Api.getUserSig, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                // A null responseData skips the login without any log.
                if (response.responseData != null) {
                    TIMUser user = new TIMUser();
                    user.setIdentifier(userId);
                    String usersig = response.responseData.tenCentAccount.userSig;
                    ILiveLoginManager.getInstance().iLiveLogin(userId, usersig, new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            Log.i("@@@@TIM成功@@@@", "登录成功");
                            // The app-wide flag is set before the event is posted, so subscribers
                            // reacting to "TIMLogin" already see it as true.
                            com.cydelor.partner.worryfreepartner.BaseApplication.isTIMLogin = true;
                            EventBus.getDefault().post(new RefreshEvent("TIMLogin"));
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            Log.i("@@@@TIM失败@@@@", errMsg + errCode);
                            // An error restarts the whole chain from initTIMSdk, re-initialising
                            // the SDK and requesting a fresh signature each time.
                            initTIMSdk();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

                // A network failure or a server-side rejection here is only logged; unlike a login
                // error, it does not restart the chain.
                Log.i("@@@@TIMFailure", msg + errorCode);
            }

            @Override
            public void onDefeat(String code, String msg) {
                Log.i("@@@@TIMDefeat", msg + code);
            }
        });


    }
}
