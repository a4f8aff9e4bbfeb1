/*
 * Static mutable fields shared app-wide; AppPay writes Tag before a WeChat payment.
 */
package com.cydelor.partner.worryfreepartner.model;

/**
 * 全局变量
 */

public class Global {
    public static String Tag;
    public static boolean isBack = false;
}
