// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

public enum TIMSNSSystemType {
    TIM_SNS_SYSTEM_ADD_FRIEND,
    TIM_SNS_SYSTEM_DEL_FRIEND,
    TIM_SNS_SYSTEM_ADD_FRIEND_REQ,
    TIM_SNS_SYSTEM_DEL_FRIEND_REQ
}
