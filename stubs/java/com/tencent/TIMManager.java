// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Login, the logged-in user's conversations and the message listeners of this device. */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * Logs the user in when userSig is the signature of its identifier for appId (see
     * Cloud.userSig); any other signature is refused with an error.
     */
    public void login(int appId, TIMUser user, String userSig, TIMCallBack cb) {
        if (user == null || user.identifier == null || user.identifier.isEmpty()) {
            Cloud.fail(cb, 6011, "no identifier");
            return;
        }
        if (userSig == null || !userSig.equals(Cloud.userSig(appId, user.identifier))) {
            Cloud.fail(cb, 70001, "userSig invalid");
            return;
        }
        Cloud.loginUser = user.identifier;
        Cloud.storageUser = user.identifier;
        Cloud.online.add(user.identifier);
        Cloud.succeed(cb);
    }

    /** Opens the user's stored conversations for reading without logging in. */
    public void initStorage(int appId, TIMUser user, String userSig, TIMCallBack cb) {
        if (user == null || user.identifier == null || user.identifier.isEmpty()) {
            Cloud.fail(cb, 6011, "no identifier");
            return;
        }
        Cloud.storageUser = user.identifier;
        Cloud.succeed(cb);
    }

    /** The logged-in user's identifier, or null. */
    public String getLoginUser() {
        return Cloud.loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!Cloud.listeners.contains(listener)) Cloud.listeners.add(listener);
    }

    public void setGroupEventListener(TIMGroupEventListener listener) {
        Cloud.groupEventListener = listener;
    }

    /** The current user's conversation with the peer, made when new; opening a group's joins it. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String me = Cloud.me();
        if (me == null) return new TIMConversation(null, type, peer);
        if (type == TIMConversationType.Group) Cloud.group(peer, me).members.add(me);
        return Cloud.conversation(me, type, peer);
    }

    /** The current user's conversations, the one with the newest message first. */
    public List<TIMConversation> getConversionList() {
        String me = Cloud.me();
        if (me == null) return new ArrayList<>();
        List<TIMConversation> list = new ArrayList<>(Cloud.user(me).conversations.values());
        Collections.sort(list, (a, b) -> Long.compare(newest(b), newest(a)));
        return list;
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        String me = Cloud.me();
        if (me == null) return false;
        TIMConversation c = Cloud.user(me).conversations.remove(type + "/" + peer);
        if (c == null) return false;
        c.msgs.clear();
        return true;
    }

    private static long newest(TIMConversation c) {
        return c.msgs.isEmpty() ? 0 : c.msgs.get(c.msgs.size() - 1).seq;
    }
}
