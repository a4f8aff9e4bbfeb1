/*
 * Plain data holder with public string fields for one contact entry: group ids, type, tag, name,
 * photo URL, text, message type and time.
 */
package com.cydelor.partner.worryfreepartner.model;

public class NearContactInfo {
    public String sGroupId;
    public String myGroupId;
    public String type;
    public String tag;
    public String photoUrl;
    public String text;
    public String name;
    public String messageType;
    public String time;
}
