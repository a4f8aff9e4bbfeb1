// Stands in for the payment demo's sign-in result parser (com.alipay.sdk.pay.demo.AuthResult), written from AppPay's use.
package com.alipay.sdk.pay.demo;

import java.util.Map;

/**
 * Reads a sign-in answer: resultStatus from the map, and result_code and auth_code from its
 * "result" text, which is a list of key=value pairs joined by '&'. With removeBrackets the
 * surrounding quotes or braces of each value are dropped.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) return;
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets && value.length() >= 2
                    && (value.startsWith("\"") && value.endsWith("\"") || value.startsWith("{") && value.endsWith("}"))) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("result_code")) resultCode = value;
            else if (key.equals("auth_code")) authCode = value;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
