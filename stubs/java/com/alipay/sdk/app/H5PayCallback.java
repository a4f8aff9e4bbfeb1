// Stands in for the payment SDK's web checkout callback (com.alipay.sdk.app.H5PayCallback).
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
