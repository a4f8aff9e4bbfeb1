package com.personal.baseutils.model;

/**
 * Reply of the WeChat pay order call: data holds what the WeChat pay request needs.
 */
public class Result {
    public WeixinPayInfo data;

    public static class WeixinPayInfo {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
