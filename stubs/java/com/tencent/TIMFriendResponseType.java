// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

/** AgreeAndAdd makes both users friends; Reject drops the pending request. */
public enum TIMFriendResponseType {
    AgreeAndAdd, Reject
}
