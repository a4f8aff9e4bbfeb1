package com.cydelor.partner.worryfreepartner.activity.message;

import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.model.NearContactInfo;
import com.cydelor.partner.worryfreepartner.model.RealmFriendInfo;
import com.tencent.TIMConversation;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import io.realm.Realm;

import java.util.List;

/**
 * Builds the recent-contact entry of the system conversation (friend and group notifications).
 * The entry has sGroupId "2" and messageType "SYSTEM", so tapping it opens SystemMessageActivity;
 * its name and picture come from the friend row with userId "2" cached in Realm.
 */
public class NearSystemUtils {

    /**
     * Delivers the entry to the listener, which may be null. Nothing is delivered when the
     * conversation has no messages.
     */
    public void addSystemConversation(TIMConversation timConversation, addSystemListener listener) {
        NearContactInfo info = addSystemConversation(timConversation);
        if (info != null && listener != null)
            listener.addSystem(info);
    }

    /**
     * Returns the entry built from the last message, or null when the conversation has no
     * messages. Each call builds the same entry for the same last message.
     */
    public NearContactInfo addSystemConversation(TIMConversation timConversation) {
        List<TIMMessage> timMessages = timConversation.getLastMsgs(1);
        if (timMessages == null || timMessages.size() == 0) {
            return null;
        }
        TIMMessage msg = timMessages.get(0);
        NearContactInfo info = new NearContactInfo();
        // "2" marks an unread message from someone else, "1" everything else.
        if (!msg.isRead() && !msg.isSelf()) {
            info.tag = "2";
        } else {
            info.tag = "1";
        }
        info.time = Utils.convertDate(msg.timestamp() + "", "");
        info.type = "System";
        info.messageType = "SYSTEM";
        info.sGroupId = "2";
        info.myGroupId = "2";
        Realm realm = Realm.getDefaultInstance();
        RealmFriendInfo systemInfo = realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst();
        if (systemInfo != null) {
            info.name = systemInfo.nickName;
            info.photoUrl = systemInfo.photourl;
        } else {
            info.name = "系统消息";
        }
        realm.close();
        // The preview names the kind of the last notification.
        for (int i = 0; i < msg.getElementCount(); ++i) {
            TIMElem timElem = msg.getElement(i);
            if (timElem.getType() == TIMElemType.SNSTips) {
                info.text = "[好友通知]";
            } else if (timElem.getType() == TIMElemType.GroupSystem) {
                info.text = "[群通知]";
            }
        }
        return info;
    }

    /**
     * Receives the built system entry.
     */
    public interface addSystemListener {
        void addSystem(NearContactInfo info);
    }
}
