// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The IM service itself: one store shared by every user in this JVM, so users who log in one after
 * another (or the app and a test) talk to each other. Each user keeps its own conversations, each
 * holding its own copy of every message it sent or got. Every user who has logged in here stays
 * online (as if on a device of its own); a one-to-one or system message reaching an online user
 * other than its sender is handed to this process's listeners once, as the logged-in user's copy
 * when it got one (group chat messages are not: see TIMConversation.sendMessage). The calls
 * act for the logged-in user. All callbacks and deliveries run on the main thread.
 */
final class Cloud {
    static final class User {
        final String id;
        TIMFriendAllowType allowType = TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM;
        final Set<String> friends = new HashSet<>();
        /** Pending friend requests to this user: requester to wording. */
        final Map<String, String> requests = new LinkedHashMap<>();
        final Map<String, TIMConversation> conversations = new LinkedHashMap<>();

        User(String id) {
            this.id = id;
        }
    }

    /**
     * Groups are made on the app's server; the IM side learns of one when a user first joins it or
     * opens its conversation, and that user counts as its owner. Opening, joining or sending to a
     * group makes the user a member; quitting ends it.
     */
    static final class Group {
        final String id;
        final String owner;
        final Set<String> members = new LinkedHashSet<>();

        Group(String id, String owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    static final Map<String, User> users = new HashMap<>();
    static final Map<String, Group> groups = new HashMap<>();
    static final List<TIMMessageListener> listeners = new ArrayList<>();
    static TIMGroupEventListener groupEventListener;
    /** The user logged in on this device, and the one whose local storage is open (login opens it too). */
    static String loginUser, storageUser;
    static final Set<String> online = new HashSet<>();
    private static long seq;
    private static Handler main;

    private Cloud() {
    }

    /**
     * The signature the service accepts for an identifier of an application: lower-case hex
     * SHA-256 of appId + ":" + identifier (the app's server signs the same way).
     */
    static String userSig(int appId, String identifier) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((appId + ":" + identifier).getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    static void fail(final TIMCallBack cb, final int code, final String desc) {
        post(() -> cb.onError(code, desc));
    }

    static <T> void fail(final TIMValueCallBack<T> cb, final int code, final String desc) {
        post(() -> cb.onError(code, desc));
    }

    static <T> void succeed(final TIMValueCallBack<T> cb, final T value) {
        post(() -> cb.onSuccess(value));
    }

    static void succeed(final TIMCallBack cb) {
        post(cb::onSuccess);
    }

    /** The user whose conversations are read: the logged-in one, else the one whose storage is open. */
    static String me() {
        return loginUser != null ? loginUser : storageUser;
    }

    static User user(String id) {
        User u = users.get(id);
        if (u == null) {
            u = new User(id);
            users.put(id, u);
        }
        return u;
    }

    static Group group(String id, String firstUser) {
        Group g = groups.get(id);
        if (g == null) {
            g = new Group(id, firstUser);
            groups.put(id, g);
        }
        return g;
    }

    static TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> all = user(owner).conversations;
        String key = type + "/" + peer;
        TIMConversation c = all.get(key);
        if (c == null) {
            c = new TIMConversation(owner, type, peer);
            all.put(key, c);
        }
        return c;
    }

    static long nextSeq() {
        return ++seq;
    }

    /** Puts a copy of a sent message into the owner's conversation. */
    static TIMMessage deliver(String owner, TIMConversationType type, String peer, TIMMessage sent) {
        TIMConversation c = conversation(owner, type, peer);
        TIMMessage copy = sent.copyFor(c);
        c.msgs.add(copy);
        return copy;
    }

    /** Hands one of the copies of a message to the listeners, if an online user other than its sender got it. */
    static void announce(List<TIMMessage> copies) {
        TIMMessage pick = null;
        for (TIMMessage m : copies) {
            String owner = m.getConversation().owner;
            if (owner.equals(m.getSender()) || !online.contains(owner)) continue;
            if (pick == null || owner.equals(loginUser)) pick = m;
        }
        if (pick == null) return;
        final List<TIMMessage> list = Collections.singletonList(pick);
        post(() -> {
            for (TIMMessageListener l : new ArrayList<>(listeners)) l.onNewMessages(list);
        });
    }

    /** A message in the owner's system conversation, sent by the user who caused it. */
    static void system(String owner, String sender, TIMElem elem) {
        TIMMessage m = new TIMMessage();
        m.addElement(elem);
        m.stamp(sender, null);
        announce(Collections.singletonList(deliver(owner, TIMConversationType.System, "", m)));
    }

    /** A join or quit notice to every member of the group, as a message and (with an online member) as a group event. */
    static void tips(Group g, String opUser, TIMGroupTipsType type) {
        final TIMGroupTipsElem elem = new TIMGroupTipsElem(type, opUser);
        TIMMessage m = new TIMMessage();
        m.addElement(elem);
        m.stamp(opUser, null);
        List<TIMMessage> copies = new ArrayList<>();
        for (String member : g.members) copies.add(deliver(member, TIMConversationType.Group, g.id, m));
        announce(copies);
        if (!Collections.disjoint(g.members, online)) {
            post(() -> {
                if (groupEventListener != null) groupEventListener.onGroupTipsEvent(elem);
            });
        }
    }
}
