// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's conversation with a peer (a user for C2C, a group id for Group, "" for the System
 * conversation), holding that user's copies of the messages, oldest first.
 */
public class TIMConversation {
    final String owner;
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> msgs = new ArrayList<>();

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * Stores the message here and a copy with the peer user, or with every member of the group
     * (the sender becomes one), then reports it sent. Needs the owner to be logged in. A one-to-one
     * message is handed to the listeners as the peer's copy when the peer is online; group copies
     * are not, since every member's copy carries the same group id and the sender's own screen of
     * the group would show it twice.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        if (owner == null || !owner.equals(Cloud.loginUser)) {
            Cloud.fail(cb, 6014, "not logged in");
            return;
        }
        if (type == TIMConversationType.System || msg.getElementCount() == 0) {
            Cloud.fail(cb, 6017, "invalid message");
            return;
        }
        // A conversation deleted while still open comes back when used again.
        Cloud.user(owner).conversations.put(type + "/" + peer, this);
        msg.stamp(owner, this);
        msgs.add(msg);
        List<TIMMessage> copies = new ArrayList<>();
        if (type == TIMConversationType.C2C) {
            if (!peer.equals(owner)) copies.add(Cloud.deliver(peer, type, owner, msg));
        } else {
            Cloud.Group g = Cloud.group(peer, owner);
            g.members.add(owner);
            for (String member : g.members) {
                if (!member.equals(owner)) Cloud.deliver(member, type, peer, msg);
            }
        }
        Cloud.announce(copies);
        Cloud.succeed(cb, msg);
    }

    /** Up to count messages older than last (the newest when null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        Cloud.succeed(cb, page(count, last));
    }

    /** The same as getMessage: this device's store is the cloud's. */
    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        Cloud.succeed(cb, page(count, last));
    }

    public List<TIMMessage> getLastMsgs(long count) {
        return page((int) count, null);
    }

    public void setReadMessage() {
        for (TIMMessage m : msgs) m.read = true;
    }

    private List<TIMMessage> page(int count, TIMMessage last) {
        List<TIMMessage> page = new ArrayList<>();
        for (int i = msgs.size() - 1; i >= 0 && page.size() < count; i--) {
            TIMMessage m = msgs.get(i);
            if (last == null || last.seq == 0 || m.seq < last.seq) page.add(m);
        }
        return page;
    }
}
