/*
 * Realm-persisted friend record whose primary key is userId, so a Realm holds at most one object
 * per user id; every field is a string.
 */
package com.cydelor.partner.worryfreepartner.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmFriendInfo extends RealmObject {
    @PrimaryKey
    public String userId;
    public String myGroupId;
    public String mobile;
    public String nickName;
    public String photourl;
    public String gender;
    public String isFlag;
    public String areaName;
}
