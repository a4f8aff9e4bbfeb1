/*
 * Turns the newest message of a Tencent IM conversation into a NearContactInfo row for a
 * recent-contacts list, with a group variant and a one-to-one variant. Each method reads the last
 * message for an unread tag, a time and a text preview. It then fills the name, id and photo from
 * a Realm cache keyed by the conversation peer. When the peer is not cached, it posts a request to
 * the app server, fills the same entry in the success callback and writes the reply to Realm, so
 * the next call finds it locally. The listener methods hand the entry over through addNear; the
 * others return it, possibly before the callback has filled it.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.GroupManageInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.NearContactInfo;
import com.cydelor.partner.worryfreepartner.model.RealmFriendInfo;
import com.cydelor.partner.worryfreepartner.model.RealmGroupInfo;
import com.tencent.TIMConversation;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import io.realm.Realm;

import java.util.List;

/**
 * The class's only state is isFlag, so one instance can serve many conversations, but isFlag then
 * reflects whichever friend request succeeded last.
 */
public class NearFriendUtils {
    /**
     * Friend flag copied from the server reply by the friend-request callbacks. The cached-friend
     * paths leave it unchanged, and the returning friend method clears it to null before sending
     * its request.
     */
    public String  isFlag;

    /**
     * Builds a group entry and delivers it through the listener. Nothing is delivered when the
     * conversation has no last message, when that message has no elements, or when the server
     * request fails. A failed request also leaves the cache empty, so the next call asks the
     * server again.
     */
    public void addGroupConversation(TIMConversation timConversation, addNearListener listener) {
        // Each getDefaultInstance is paired with the close in the finally block, and the managed
        // group object read below is only used while this instance is open.
        final Realm  realm = Realm.getDefaultInstance();
        try {
        // Groups are cached under the raw peer id, the same key the callback writes, so a group
        // fetched once is found here on the next call.
        final  RealmGroupInfo  groupInfoRealm = realm.where(RealmGroupInfo.class).equalTo("sGroupId",timConversation.getPeer()).findFirst();
        final NearContactInfo info = new NearContactInfo();
        List<TIMMessage> timMessages = timConversation.getLastMsgs(1);
        if (timMessages!=null&&timMessages.size()>0){
            TIMMessage msg = timMessages.get(0);
            // Tag "2" marks a message that is unread and came from someone else; a read message,
            // or one the user sent, gets "1".
            if (!msg.isRead()&&!msg.isSelf()){
                info.tag = "2";
            }else {
                info.tag = "1";
            }
            info.time = Utils.convertDate(msg.timestamp() + "", "");
            info.type = "Group";
            // info.text ends up holding the last element's text, so for a text element followed by
            // an image it reads "[图片]". The group lookup below runs once, at the last element.
            for (int i = 0; i < msg.getElementCount(); ++i) {
                TIMElem timElem = msg.getElement(i);
                //文本消息
                if (timElem.getType() == TIMElemType.Text) {
                    info.text = ((TIMTextElem) timElem).getText();
                    //图片消息
                } else if (timElem.getType() == TIMElemType.Image) {
                    info.text = "[图片]";
                }else {
                    info.text =" ";
                }
                // With a cached group the fields are copied again on every element, which gives
                // the same values each time; only the delivery waits for the last element.
                if (groupInfoRealm!=null){
                    info.myGroupId = groupInfoRealm.groupId;
                    info.name =groupInfoRealm.groupName;
                    info.sGroupId =groupInfoRealm.sGroupId;
                    info.photoUrl = groupInfoRealm.groupLogo;
                    // The listener fires once, after the last element has been read.
                    if (listener!=null && i == msg.getElementCount() - 1)
                        listener.addNear(info);
                }else if (i == msg.getElementCount() - 1) {
                    // Reached only at the last element, so at most one request is sent per call.
                    RequestParams  params = new RequestParams();
                    // The request sends underscores where the IM id has '#', so a peer "a#b" goes
                    // out as "a_b"; the unreplaced peer is still used for the entry and the cache.
                    params.addFormDataPart("sGroupId",timConversation.getPeer().replace("#","_"));
                    params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
                    // The callback opens its own Realm instance instead of using the outer one,
                    // which the finally block closes as soon as this method returns.
                    HttpRequestUtil.httpRequest(1, Api.getGroupBySGroup, params, new LoginRequestCallback() {
                        @Override
                        public void onSuccess(LoginResponse o) {
                            GroupManageInfo  groupManageInfo = o.responseData.groupMessage;
                            info.myGroupId = groupManageInfo.groupId ;
                            info.name = groupManageInfo.groupName;
                            // The raw peer, not a value from the reply, becomes sGroupId so that
                            // it matches the key the cache lookup uses.
                            info.sGroupId = timConversation.getPeer();
                            info.photoUrl  =groupManageInfo.groupLogo;
                            // The listener is told before the cache write, so it has the entry
                            // even if the transaction below throws.
                            if (listener!=null)
                                listener.addNear(info);
                            final RealmGroupInfo  group = new RealmGroupInfo();
                            group.sGroupId = timConversation.getPeer();
                            group.groupLogo = groupManageInfo.groupLogo;
                            group.groupName = groupManageInfo.groupName;
                            group.groupId = groupManageInfo.groupId;
                            // Groups cached here are marked "1", which the returning group method
                            // requires before it accepts a cached group.
                            group.isFlag = "1";
                            final Realm  cbRealm = Realm.getDefaultInstance();
                            cbRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    // copyToRealmOrUpdate inserts the group or overwrites the
                                    // stored one with the same primary key.
                                    realm.copyToRealmOrUpdate(group);
                                }
                            });
                            cbRealm.close();
                        }

                        // Both failure callbacks do nothing: the listener is not called and
                        // nothing is cached.
                        @Override
                        public void onFailure(int statusCode, String error_msg) {

                        }

                        @Override
                        public void onDefeat(String code, String msg) {

                        }
                    });
                }

            }
        }
        } finally {
            // Closes the instance even when the lookup or the request setup throws.
            realm.close();
        }
    }

    /**
     * One-to-one counterpart of the group listener method, keyed by the peer's userId. Unlike the
     * group version, an element that is neither text nor image leaves info.text as the previous
     * element set it, or as the new entry started.
     */
    public void addFriendConversation(TIMConversation timConversation,addNearListener listener) {
        final Realm  realm = Realm.getDefaultInstance();
        try {
        // In a one-to-one conversation the peer id is the friend's userId, which is what the cache
        // is searched by.
        RealmFriendInfo    friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId",timConversation.getPeer()).findFirst();
        final  NearContactInfo info = new NearContactInfo();
        List<TIMMessage> timMessages = timConversation.getLastMsgs(1);
        if (timMessages!=null&&timMessages.size()>0){
            TIMMessage msg = timMessages.get(0);
            if (!msg.isRead()&&!msg.isSelf()){
                info.tag = "2";
            }else {
                info.tag = "1";
            }
            info.time = Utils.convertDate(msg.timestamp() + "", "");
            info.type = "C2C";
            for (int i = 0; i < msg.getElementCount(); ++i) {
                TIMElem timElem = msg.getElement(i);
                //文本消息
                if (timElem.getType() == TIMElemType.Text) {
                    info.text = ((TIMTextElem) timElem).getText();
                    //图片消息
                } else if (timElem.getType() == TIMElemType.Image) {
                    info.text = "[图片]";
                }
                if (friendInfo!=null){
                    info.myGroupId = friendInfo.userId ;
                    info.name = friendInfo.nickName;
                    info.sGroupId = friendInfo.userId;
                    info.photoUrl  = friendInfo.photourl;
                    // The listener fires once, after the last element has been read.
                    if (listener!=null && i == msg.getElementCount() - 1)
                        listener.addNear(info);
                }else if (i == msg.getElementCount() - 1) {
                    RequestParams params = new RequestParams();
                    String  ownerUserID = AccountInfo.getInstance().loadAccount().userId ;
                    // userId is the peer being looked up; ownerUserId is the signed-in account
                    // read from AccountInfo.
                    params.addFormDataPart("userId", timConversation.getPeer());
                    params.addFormDataPart("ownerUserId", ownerUserID);
                    HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
                        @Override
                        public void onSuccess(LoginResponse o) {
                            IMUserInfo  imUserInfo = o.responseData.tenCentImUserInfo;
                            info.myGroupId = imUserInfo.userId ;
                            info.name = imUserInfo.nickName;
                            info.sGroupId = timConversation.getPeer();
                            info.photoUrl  = imUserInfo.photourl;
                            // Set before addNear, so the listener can read the friend's flag from
                            // this object while handling the entry.
                            isFlag = imUserInfo.isFlag;
                            if (listener!=null)
                                listener.addNear(info);
                            // The cached record also stores the userId as myGroupId, matching what
                            // a friend entry carries in that field.
                            final RealmFriendInfo user = new RealmFriendInfo();
                            user.userId = imUserInfo.userId;
                            user.mobile = imUserInfo.mobile;
                            user.photourl = imUserInfo. photourl;
                            user.areaName = imUserInfo.areaName;
                            user.nickName = imUserInfo.nickName;
                            user.myGroupId = imUserInfo.userId;
                            user.gender = imUserInfo.gender;
                            user.isFlag = imUserInfo.isFlag;
                            // A separate instance, closed right after the write, because the
                            // method's own instance is already closed by its finally block.
                            final Realm  cbRealm = Realm.getDefaultInstance();
                            cbRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.copyToRealmOrUpdate(user);
                                }
                            });
                            cbRealm.close();
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {

                        }

                        @Override
                        public void onDefeat(String code, String msg) {

                        }
                    });
                }
            }
        }
        } finally {
            realm.close();
        }
    }

    /**
     * Receives a finished entry, at most once per listener-method call: either directly from the
     * cache path or later from the request callback.
     */
    public interface addNearListener{
        void addNear(NearContactInfo info);
    }
    /**
     * Returns null when the conversation has no last message. A friend found in Realm is returned
     * from the first element of the message; an uncached one is returned at once, and its name and
     * photo fields are filled in only when the request succeeds.
     */
    public NearContactInfo addFriendConversation(TIMConversation timConversation ) {
        final Realm  realm = Realm.getDefaultInstance();
        try {
        RealmFriendInfo    friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId",timConversation.getPeer()).findFirst();
        final  NearContactInfo info = new NearContactInfo();
        List<TIMMessage> timMessages = timConversation.getLastMsgs(1);
        // A message with no elements skips the loop and also ends in null.
        if (timMessages!=null&&timMessages.size()>0){
            TIMMessage msg = timMessages.get(0);
            if (!msg.isRead()&&!msg.isSelf()){
                info.tag = "2";
            }else {
                info.tag = "1";
            }
            info.time = Utils.convertDate(msg.timestamp() + "", "");
            info.type = "C2C";
            // Every branch of this loop body returns, so only the first element is read, and a
            // text followed by an image previews the text.
            for (int i = 0; i < msg.getElementCount(); ++i) {
                TIMElem timElem = msg.getElement(i);
                //文本消息
                if (timElem.getType() == TIMElemType.Text) {
                    info.text = ((TIMTextElem) timElem).getText();
                    //图片消息
                } else if (timElem.getType() == TIMElemType.Image) {
                    info.text = "[图片]";
                }
                if (friendInfo!=null){
                    info.myGroupId = friendInfo.userId ;
                    info.name = friendInfo.nickName;
                    info.sGroupId = friendInfo.userId;
                    info.photoUrl  = friendInfo.photourl;

                    return info;
                }else {
                    // Reset so that a value left over from an earlier call is not read as this peer's.
                    isFlag = null;
                    // The same request as in the listener version, sent at the first element since
                    // the method returns right after it.
                    RequestParams params = new RequestParams();
                    String  ownerUserID = AccountInfo.getInstance().loadAccount().userId ;
                    params.addFormDataPart("userId", timConversation.getPeer());
                    params.addFormDataPart("ownerUserId", ownerUserID);
                    HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
                        @Override
                        public void onSuccess(LoginResponse o) {
                            IMUserInfo  imUserInfo = o.responseData.tenCentImUserInfo;
                            info.myGroupId = imUserInfo.userId ;
                            info.name = imUserInfo.nickName;
                            info.sGroupId = timConversation.getPeer();
                            info.photoUrl  = imUserInfo.photourl;
                            // isFlag is written only if the request succeeds; until then it stays
                            // null from the reset above.
                            isFlag = imUserInfo.isFlag;
                            final RealmFriendInfo user = new RealmFriendInfo();
                            user.userId = imUserInfo.userId;
                            user.mobile = imUserInfo.mobile;
                            user.photourl = imUserInfo. photourl;
                            user.areaName = imUserInfo.areaName;
                            user.nickName = imUserInfo.nickName;
                            user.myGroupId = imUserInfo.userId;
                            user.gender = imUserInfo.gender;
                            user.isFlag = imUserInfo.isFlag;
                            final Realm  cbRealm = Realm.getDefaultInstance();
                            cbRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.copyToRealmOrUpdate(user);
                                }
                            });
                            cbRealm.close();
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {

                        }

                        @Override
                        public void onDefeat(String code, String msg) {

                        }
                    });
                    // As for a group: the callback fills the name and photo of this same entry.
                    return info;
                }
            }
        }
        return  null;
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the group entry, or null when there is no last message, the message has no elements,
     * or the group is cached without isFlag "1". An uncached group is returned at once after its
     * request is sent, and its ids, name and photo are filled only when that request succeeds. For
     * example, a cached group with isFlag "0" and one element leaves the loop without returning
     * and gets null.
     */
    public NearContactInfo addGroupConversation(TIMConversation timConversation) {
        final Realm  realm = Realm.getDefaultInstance();
        try {
        final  RealmGroupInfo  groupInfoRealm = realm.where(RealmGroupInfo.class).equalTo("sGroupId",timConversation.getPeer()).findFirst();
        final NearContactInfo info = new NearContactInfo();
        List<TIMMessage> timMessages = timConversation.getLastMsgs(1);
        if (timMessages!=null&&timMessages.size()>0){
            TIMMessage msg = timMessages.get(0);
            if (!msg.isRead()&&!msg.isSelf()){
                info.tag = "2";
            }else {
                info.tag = "1";
            }
            info.time = Utils.convertDate(msg.timestamp() + "", "");
            info.type = "Group";
            // A cached group without flag "1" moves on to the next element, repeats the same check
            // with the same result and finally reaches the null return.
            for (int i = 0; i < msg.getElementCount(); ++i) {
                TIMElem timElem = msg.getElement(i);
                //文本消息
                if (timElem.getType() == TIMElemType.Text) {
                    info.text = ((TIMTextElem) timElem).getText();
                    //图片消息
                } else if (timElem.getType() == TIMElemType.Image) {
                    info.text = "[图片]";
                }else {
                    info.text =" ";
                }
                if (groupInfoRealm!=null){
                    info.myGroupId = groupInfoRealm.groupId;
                    info.name =groupInfoRealm.groupName;
                    info.sGroupId =groupInfoRealm.sGroupId;
                    info.photoUrl = groupInfoRealm.groupLogo;

                }else {
                    // There is no listener here; the caller holds the returned entry, and the
                    // callback writes into that same object.
                    RequestParams  params = new RequestParams();
                    params.addFormDataPart("sGroupId",timConversation.getPeer().replace("#","_"));
                    params.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
                    HttpRequestUtil.httpRequest(1, Api.getGroupBySGroup, params, new LoginRequestCallback() {
                        @Override
                        public void onSuccess(LoginResponse o) {
                            GroupManageInfo  groupManageInfo = o.responseData.groupMessage;
                            info.myGroupId = groupManageInfo.groupId ;
                            info.name = groupManageInfo.groupName;
                            info.sGroupId = timConversation.getPeer();
                            info.photoUrl  =groupManageInfo.groupLogo;
                            final RealmGroupInfo  group = new RealmGroupInfo();
                            group.sGroupId = timConversation.getPeer();
                            group.groupLogo = groupManageInfo.groupLogo;
                            group.groupName = groupManageInfo.groupName;
                            group.groupId = groupManageInfo.groupId;
                            group.isFlag = "1";
                            final Realm  cbRealm = Realm.getDefaultInstance();
                            cbRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.copyToRealmOrUpdate(group);
                                }
                            });
                            cbRealm.close();
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {

                        }

                        @Override
                        public void onDefeat(String code, String msg) {

                        }
                    });
                    // Returning at the first element means at most one request is sent per call.
                    return info;
                }
                    // Only reached for a cached group, since the uncached branch always returns;
                    // "1" is the value the request callbacks store.
                    if (groupInfoRealm.isFlag != null && groupInfoRealm.isFlag.equals("1")){
                        return info;
                    }
            }
        }
        return null;
        } finally {
            realm.close();
        }
    }
}
