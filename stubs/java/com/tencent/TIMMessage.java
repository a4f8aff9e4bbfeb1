// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * A message: the parts the app adds, and once sent its sender, time (seconds) and the conversation
 * of the user holding this copy.
 */
public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private String sender;
    private long time = System.currentTimeMillis() / 1000;
    /** Order of sending, shared by all copies of one message; 0 until sent. */
    long seq;
    private TIMConversation conversation;
    boolean read;

    /** Returns 0 when the part was added. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public String getSender() {
        return sender;
    }

    public long timestamp() {
        return time;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** True for the holder's own messages, and for one not sent yet. */
    public boolean isSelf() {
        return sender == null || conversation == null || sender.equals(conversation.owner);
    }

    public boolean isRead() {
        return read || isSelf();
    }

    /** Deletes this copy from its conversation. */
    public boolean remove() {
        return conversation != null && conversation.msgs.remove(this);
    }

    void stamp(String sender, TIMConversation conversation) {
        this.sender = sender;
        this.conversation = conversation;
        this.time = System.currentTimeMillis() / 1000;
        this.seq = Cloud.nextSeq();
        this.read = true;
    }

    TIMMessage copyFor(TIMConversation c) {
        TIMMessage m = new TIMMessage();
        m.elems.addAll(elems);
        m.sender = sender;
        m.time = time;
        m.seq = seq;
        m.conversation = c;
        m.read = false;
        return m;
    }
}
