// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

/** Result codes of friend requests and answers. */
public class TIMFriendStatus {
    public static final int TIM_FRIEND_STATUS_SUCC = 0;
    public static final int TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND = 1;
    /** The target confirms requests: it now has one pending from the sender. */
    public static final int TIM_ADD_FRIEND_STATUS_PENDING = 2;
    /** An answer to a request that was never made (or already answered). */
    public static final int TIM_RESPONSE_FRIEND_STATUS_NO_REQ = 3;
}
