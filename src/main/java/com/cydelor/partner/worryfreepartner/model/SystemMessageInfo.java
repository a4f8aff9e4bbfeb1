/*
 * Plain data holder for a system message; time is a long and every other field is a string.
 */
package com.cydelor.partner.worryfreepartner.model;

public class SystemMessageInfo {
    public String tag;
    public String text;
    public String formUserId;
    public long time;

    public String logo;
    public String nickName;
    public String result;
}
