/*
 * Sends every form POST through one entry point. httpRequest checks connectivity, picks a base URL
 * from the from code, adds the token, and posts with okhttpfinal. The reply code is then mapped to
 * the callback's onSuccess, onDefeat or onFailure. The static url is shared between calls, so the
 * address logged in onResponse is the one set by the latest call.
 */
package com.personal.baseutils.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.orhanobut.logger.Logger;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;

import okhttp3.Headers;
import okhttp3.Response;

public class HttpRequestUtil {
    static String url = "";
    /**
     * Base URL choice: from 1 gives BASE_HB_URL, 5 gives BASE_ZC_URL, 6 gives UPLOAD_URL_MEDIA for
     * video uploads, and any other value, e.g. 2, gives UPLOAD_URL; api is appended as is.
     */
    public static void httpRequest(final int  from ,final String api , final RequestParams params, final LoginRequestCallback callback) {

        if (Utils.isHasNet(BaseApplication.context)) {//是否有网络决定网络请求方式

            if (from ==1) {
                url = Api.BASE_HB_URL + api ;
            } else if (from ==5) {
                url = Api.BASE_ZC_URL + api;
            }else if(from ==6){//上传视频
                url = Api.UPLOAD_URL_MEDIA + api;
            }else {
                url = Api.UPLOAD_URL + api;
            }

            // The token goes into the caller's own params object, and only when Api.token is
            // non-empty.
            if (!TextUtils.isEmpty(Api.token)) {
                params.addFormDataPart("token", Api.token);
            }
            HttpRequest.post(url, params, new BaseHttpRequestCallback<LoginResponse>() {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onResponse(Response httpResponse, String response, Headers headers) {
                    super.onResponse(httpResponse, response, headers);


                    // Only the value returned by headers.get is kept, which is the last one when
                    // several Set-Cookie headers arrive.
                    if (headers != null && headers.get("Set-Cookie") != null) {
                        BaseApplication.cookieStore=headers.get("Set-Cookie");
                    }
                    // URL and raw-response logging is skipped for the getUserSig and initLiveSDK
                    // calls, but Logger.json below still prints every body.
                    if (!api.equals(Api.getUserSig)&& !api.equals(Api.initLiveSDK)){
                        Logger.e(HttpRequestUtil.url);
                    Log.e("++++++++++++++", "response=" + response);}
                    Logger.json(response);
                }

                @Override
                protected void onSuccess(LoginResponse response) {
                    super.onSuccess(response);
                    // For from 1, codes "1001" and "1" both succeed; for any other from, only
                    // "1001" does, so code "1" with from 5 goes to onDefeat("1", message).
                    if (from ==1){
                        if (response.code.equals("1001") || response.code.equals("1")) {
                            callback.onSuccess(response);
                        } else {
                            callback.onDefeat(response.code, response.message);
                        }
                    }else {
                        if (response.code.equals("1001")) {
                            callback.onSuccess(response);
                        } else {
                            callback.onDefeat(response.code, response.message);
                        }
                    }

                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                    // Transport errors reach the caller through onFailure with the library's error
                    // code, separate from the server-level onDefeat.
                    callback.onFailure(errorCode, msg);
                    Logger.e(errorCode + ": " + msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }


            });
        } else {
            // With no network nothing is sent and onFailure(-1, "无网络") is called at once, before
            // httpRequest returns.
            callback.onFailure(-1, "无网络");
        }

    }
}
