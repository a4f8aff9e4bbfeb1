// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

import java.util.List;

/** Registered with TIMManager.addMessageListener; gets every message that reaches the logged-in user. */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
