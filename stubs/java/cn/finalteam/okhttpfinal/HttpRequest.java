// Stand-in for the OkHttpFinal library's HttpRequest (cn.finalteam.okhttpfinal): a real POST through okhttp3.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a POST with the shared client. The body is multipart/form-data when the params hold
 * files, form-encoded otherwise. The reply is handed to the callback on the main thread.
 */
public class HttpRequest {
    private static final Gson GSON = new Gson();
    private static Handler handler;

    private static synchronized Handler mainHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void post(String url, RequestParams params, final BaseHttpRequestCallback callback) {
        final BaseHttpRequestCallback cb = callback != null ? callback : new BaseHttpRequestCallback();
        if (params == null) {
            params = new RequestParams();
        }
        Request request;
        try {
            request = new Request.Builder().url(url).post(body(params)).build();
        } catch (IllegalArgumentException e) {
            final String msg = e.getMessage();
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    cb.onStart();
                    cb.onFailure(BaseHttpRequestCallback.ERROR_RESPONSE_UNKNOWN, msg);
                    cb.onFinish();
                }
            });
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                cb.onStart();
            }
        });
        OkHttpFinal.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onFailure(BaseHttpRequestCallback.ERROR_RESPONSE_UNKNOWN, String.valueOf(e.getMessage()));
                        cb.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                String text = null;
                IOException error = null;
                try {
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                final String body = text;
                final IOException readError = error;
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(cb, response, body, readError);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void deliver(BaseHttpRequestCallback cb, Response response, String body, IOException readError) {
        if (readError != null) {
            cb.onFailure(BaseHttpRequestCallback.ERROR_RESPONSE_UNKNOWN, String.valueOf(readError.getMessage()));
            cb.onFinish();
            return;
        }
        Headers headers = response.headers();
        cb.onResponse(response, body, headers);
        if (!response.isSuccessful()) {
            cb.onFailure(response.code(), response.message());
            cb.onFinish();
            return;
        }
        Object result;
        if (cb.type == String.class) {
            result = body;
        } else {
            try {
                result = GSON.fromJson(body, cb.type);
            } catch (JsonParseException e) {
                result = null;
            }
        }
        if (result == null) {
            cb.onFailure(BaseHttpRequestCallback.ERROR_RESPONSE_DATA_PARSE_EXCEPTION, "数据解析失败");
        } else {
            cb.onSuccess(result);
        }
        cb.onFinish();
    }

    private static RequestBody body(RequestParams params) {
        if (params.files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] field : params.fields) {
                form.add(field[0], field[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] field : params.fields) {
            multipart.addFormDataPart(field[0], field[1]);
        }
        for (Object[] part : params.files) {
            File file = (File) part[1];
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            MediaType type = MediaType.parse(mime != null ? mime : "application/octet-stream");
            multipart.addFormDataPart((String) part[0], file.getName(), RequestBody.create(type, file));
        }
        return multipart.build();
    }
}
