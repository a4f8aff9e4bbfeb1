/*
 * Sends real requests through HttpRequestUtil.httpRequest to the test backend with a
 * LoginRequestCallback that records which of its three callbacks ran, and checks the routing. A
 * reply with code "1001" reaches onSuccess already parsed into a LoginResponse, a reply with
 * another code such as "1004" reaches onDefeat with its message, and a request that cannot reach
 * the server reaches onFailure.
 */
package com.personal.baseutils.utils;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;

import org.junit.After;
import org.junit.Test;

import cn.finalteam.okhttpfinal.RequestParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class HttpRequestUtilTest extends AppTest {
    /**
     * Each field stays null until its callback runs, so answered() becomes true on whichever of
     * the three comes first.
     */
    private LoginResponse success;
    private String defeatCode;
    private String defeatMessage;
    private Integer failure;

    private final LoginRequestCallback callback = new LoginRequestCallback() {
        @Override
        public void onSuccess(LoginResponse response) {
            success = response;
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            failure = errorCode;
        }

        @Override
        public void onDefeat(String code, String msg) {
            defeatCode = code;
            defeatMessage = msg;
        }
    };

    /**
     * Api.token is static, so a token set by one test would otherwise be posted by the next.
     */
    @After
    public void clearToken() {
        Api.token = null;
    }

    private boolean answered() {
        return success != null || defeatCode != null || failure != null;
    }

    @Test
    public void aSuccessReplyReachesOnSuccessParsed() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", "13800000000");
        // The password is sent as its MD5 hash, not as plain text.
        params.addFormDataPart("passwd", MD5Util.encrypt("123456"));
        params.addFormDataPart("appid", "21");
        HttpRequestUtil.httpRequest(1, Api.hf_login_ap, params, callback);
        waitFor(this::answered);
        assertEquals("1001", success.code);
        assertEquals("100", success.responseData.userinfo.userId);
        assertNotNull(success.responseData.token.token);
    }

    @Test
    public void theTokenIsPostedAndAnotherCodeReachesOnDefeat() {
        // A session token the server does not know: the request still gets an answer, but with
        // code "1004" instead of a success.
        Api.token = "no-such-session";
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", "100");
        params.addFormDataPart("userType", "1");
        HttpRequestUtil.httpRequest(1, Api.privacyGet, params, callback);
        waitFor(this::answered);
        assertNull(success);
        assertEquals("1004", defeatCode);
        assertEquals("登录信息已失效!", defeatMessage);
    }

    @Test
    public void anUnreachableServerReachesOnFailure() {
        // Nothing listens on port 1 of the loopback address, so the connection fails and no reply
        // ever comes.
        Api.UPLOAD_URL = "http://127.0.0.1:1/S1_demo_cn/";
        HttpRequestUtil.httpRequest(3, Api.userinfos, new RequestParams(), callback);
        waitFor(this::answered);
        assertNotNull(failure);
        assertNull(success);
    }
}
