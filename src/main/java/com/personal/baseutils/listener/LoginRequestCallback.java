package com.personal.baseutils.listener;

import com.personal.baseutils.model.LoginResponse;

/**
 * Answer of one HttpRequestUtil request: onSuccess for a success code, onDefeat for any other
 * code the server sends, onFailure when the request itself fails (no network, HTTP error).
 * Most callers use the raw type, whose onSuccess then takes a LoginResponse.
 */
public interface LoginRequestCallback<T extends LoginResponse> {

    void onSuccess(T response);

    void onDefeat(String code, String message);

    void onFailure(int errorCode, String msg);
}
