// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

/** Gets the tips (join, quit) of the groups the logged-in user belongs to. */
public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
