package com.cydelor.partner.worryfreepartner.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 保存群组信息
 */

public class RealmGroupInfo extends RealmObject{
    /**
     * sGroupId is the primary key and must be unique. groupId is a separate field with no
     * uniqueness rule.
     */
    @PrimaryKey
    public String sGroupId;
    public String groupName;
    public String groupId;
    public String groupLogo;
    public String isFlag;
    /**
     * Members are links to RealmFriendInfo objects stored by their own userId, not embedded
     * copies.
     */
    public RealmList<RealmFriendInfo> userInfos;

    /** Accessors in the realmGet$/realmSet$ form the callers use. */
    public String realmGet$sGroupId() { return sGroupId; }
    public void realmSet$sGroupId(String value) { sGroupId = value; }
    public String realmGet$groupName() { return groupName; }
    public void realmSet$groupName(String value) { groupName = value; }
    public String realmGet$groupId() { return groupId; }
    public void realmSet$groupId(String value) { groupId = value; }
    public String realmGet$groupLogo() { return groupLogo; }
    public void realmSet$groupLogo(String value) { groupLogo = value; }
    public String realmGet$isFlag() { return isFlag; }
    public void realmSet$isFlag(String value) { isFlag = value; }
    public void realmSet$userInfos(RealmList<RealmFriendInfo> value) { userInfos = value; }
}
