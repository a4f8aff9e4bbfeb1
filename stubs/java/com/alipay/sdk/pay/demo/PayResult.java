// Stands in for the payment demo's result parser (com.alipay.sdk.pay.demo.PayResult), written from AppPay's use.
package com.alipay.sdk.pay.demo;

import java.util.Map;

/** Reads the map PayTask.payV2 returns. */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
