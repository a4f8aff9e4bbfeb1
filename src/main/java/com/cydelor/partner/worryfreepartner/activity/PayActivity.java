/*
 * Keeps one AppPay, created on the first pay call with that call's listener, and forwards each
 * payment to it; listeners passed to later calls are not used.
 */
package com.cydelor.partner.worryfreepartner.activity;

import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.utils.AppPay;

/**
 * 支付
 */
public class PayActivity extends BaseActivity {


    private AppPay pay;

    public void pay(String ids, String orderName, float money, int type, AppPay.OnPayListener l) {
        if (pay == null) {
            pay = new AppPay(this, l);
        }
        pay.pay(ids, orderName, money, type);
    }

}
