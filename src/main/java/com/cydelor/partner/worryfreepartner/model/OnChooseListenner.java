package com.cydelor.partner.worryfreepartner.model;

public interface OnChooseListenner {

    /**
     * 选择时间完毕后的回调方法
     * @param time
     */
    void  chooseTime(String time);


    /**
     * 选择地点
     * @param isOk
     */
    void   chooseAddress(boolean isOk, String address, String county);
}
