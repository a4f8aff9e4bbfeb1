package com.cydelor.partner.worryfreepartner.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored in Realm. userId is the primary key, so two friends cannot share the same userId.
 */
public class RealmFriendInfo extends RealmObject {
    @PrimaryKey
    public String userId;
    public String myGroupId;
    public String mobile;
    public String nickName;
    public String photourl;
    public String gender;
    /**
     * Kept as a string, not a boolean.
     */
    public String isFlag;
    public String areaName;

    /** Accessors in the realmGet$/realmSet$ form the callers use. */
    public String realmGet$userId() { return userId; }
    public void realmSet$userId(String value) { userId = value; }
    public String realmGet$myGroupId() { return myGroupId; }
    public void realmSet$myGroupId(String value) { myGroupId = value; }
    public String realmGet$mobile() { return mobile; }
    public void realmSet$mobile(String value) { mobile = value; }
    public String realmGet$nickName() { return nickName; }
    public void realmSet$nickName(String value) { nickName = value; }
    public String realmGet$photourl() { return photourl; }
    public void realmSet$photourl(String value) { photourl = value; }
    public String realmGet$gender() { return gender; }
    public void realmSet$gender(String value) { gender = value; }
    public String realmGet$isFlag() { return isFlag; }
    public void realmSet$isFlag(String value) { isFlag = value; }
    public String realmGet$areaName() { return areaName; }
    public void realmSet$areaName(String value) { areaName = value; }
}
