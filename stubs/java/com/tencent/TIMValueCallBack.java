// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T data);
}
