/*
 * Realm-persisted group keyed by sGroupId, holding name, ids, logo and flag strings plus a
 * RealmList linking its member RealmFriendInfo objects.
 */
package com.cydelor.partner.worryfreepartner.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 保存群组信息
 */

public class RealmGroupInfo extends RealmObject{
    @PrimaryKey
    public String sGroupId;
    public String groupName;
    public String groupId;
    public String groupLogo;
    public String isFlag;
    /**
     * Links to RealmFriendInfo objects, each unique by userId, rather than embedding copies.
     */
    public RealmList<RealmFriendInfo> userInfos;
}
