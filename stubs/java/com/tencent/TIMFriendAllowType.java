// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

public enum TIMFriendAllowType {
    TIM_FRIEND_ALLOW_ANY, TIM_FRIEND_NEED_CONFIRM
}
