// Stands in for the payment SDK's pay task (com.alipay.sdk.app.PayTask): billing; every payment answers unpaid (user cancelled, "6001").
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Result status the payment service gives when the user cancels. */
    private static final String CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Pays a signed order; the answer is always "cancelled by the user". */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    /**
     * Takes over a web page's checkout when the url is one of the payment service's pages or app
     * links, and answers it as cancelled (with no page to return to) on a worker thread. Any other
     * url is left to the caller.
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, final H5PayCallback callback) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        boolean payment = "alipays".equals(scheme) || "alipay".equals(scheme)
                || (host != null && (host.equals("alipay.com") || host.endsWith(".alipay.com")));
        if (!payment) return false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(new H5PayResultModel(CANCELLED, ""));
            }
        }).start();
        return true;
    }
}
