package com.cydelor.partner.worryfreepartner;

import android.os.Looper;

import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import okhttp3.OkHttpClient;
import cn.finalteam.okhttpfinal.RequestParams;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: starts the backend stand-in once and points Api's URL fields at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @Before
    public void pointApiAtServer() throws Exception {
        // ButterKnife ignores taps until a post of the last tap has run; a test that ended before it ran leaves it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        if (server == null) server = BackendServer.start();
        pointApi(server);
    }

    /** Forgets the token once the test's replies have landed. */
    @After
    public void forgetToken() {
        landReplies();
        Api.token = null;
    }

    /**
     * Lets the requests the test's screens started finish while those screens still stand (a reply landing in the
     * next test would reach screens of an app that is gone), and runs what the last taps queued.
     */
    public static void landReplies() {
        OkHttpClient client;
        try {
            Field f = OkHttpFinal.class.getDeclaredField("client");
            f.setAccessible(true);
            client = (OkHttpClient) f.get(OkHttpFinal.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (client != null) {
            BooleanSupplier idle = () -> client.dispatcher().runningCallsCount() == 0
                    && client.dispatcher().queuedCallsCount() == 0;
            do {
                waitFor(idle);
            } while (!idle.getAsBoolean());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Points Api's server addresses at the stand-in (Api.java's own defaults stay in the source). */
    public static void pointApi(BackendServer s) {
        Api.BASE_HB_URL = s.url("M_demo_cn");
        Api.BASE_ZC_URL = s.url("M_demo_cn");
        Api.UPLOAD_URL = s.url("S1_demo_cn");
        Api.UPLOAD_URL_MEDIA = s.url("S1_demo_cn");
        Api.DOWNLOAD_URL = "http://" + s.host();
        Api.DEFAULT_IMAGE = s.host();
        Api.mediaUrl = "127.0.0.1:" + s.port;
        Api.BASE_URL = "http://" + s.host();
    }

    /**
     * Logs in with the password 123456 through the server and keeps the account as LoginActivity does
     * (token in Api.token, the account in AccountInfo).
     */
    public static UserInfos logIn(String mobile) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("passwd", MD5Util.encrypt("123456"));
        params.addFormDataPart("appid", "21");
        LoginResponse reply = post(Api.hf_login_ap, params);
        UserInfos user = reply.responseData.userinfo;
        user.token = reply.responseData.token.token;
        user.timeCreate = reply.responseData.token.timeCreate;
        user.timeExpire = reply.responseData.token.timeExpire;
        user.AppID = reply.responseData.AppID;
        user.AppSecret = reply.responseData.AppSecret;
        user.uniqueCode = reply.responseData.userTypeSetting.uniqueCode;
        Api.token = user.token;
        AccountInfo.getInstance().saveAccount(user);
        return user;
    }

    /** Posts to the server as the app does (HttpRequestUtil, from 1) and returns its success reply. */
    public static LoginResponse post(String api, RequestParams params) {
        final LoginResponse[] reply = new LoginResponse[1];
        HttpRequestUtil.httpRequest(1, api, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                reply[0] = response;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                fail(msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                fail(msg);
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
