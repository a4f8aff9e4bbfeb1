// Stands in for the payment SDK's web checkout result (com.alipay.sdk.util.H5PayResultModel).
package com.alipay.sdk.util;

public class H5PayResultModel {

    private final String resultCode;
    private final String returnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    /** The page to show after the checkout; empty when there is none. */
    public String getReturnUrl() {
        return returnUrl;
    }
}
