// Stand-in for the OkHttpFinal library's BaseHttpRequestCallback (cn.finalteam.okhttpfinal): request callbacks on the main thread.
package cn.finalteam.okhttpfinal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Headers;
import okhttp3.Response;

/**
 * Callbacks of one request, all on the main thread: onStart, then onResponse with the raw body,
 * then onSuccess with the body parsed by Gson into T (the type argument of the subclass) or
 * onFailure, then onFinish.
 */
public class BaseHttpRequestCallback<T> {
    /** Error code when the body is not JSON of type T. */
    static final int ERROR_RESPONSE_DATA_PARSE_EXCEPTION = 1002;
    /** Error code when the request could not be sent or read. */
    static final int ERROR_RESPONSE_UNKNOWN = 1003;

    final Type type;

    public BaseHttpRequestCallback() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        } else {
            type = String.class;
        }
    }

    public void onStart() {
    }

    public void onResponse(Response httpResponse, String response, Headers headers) {
    }

    protected void onSuccess(T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    public void onFinish() {
    }
}
