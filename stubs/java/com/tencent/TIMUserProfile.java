// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

public class TIMUserProfile {
    private final TIMFriendAllowType allowType;

    TIMUserProfile(TIMFriendAllowType allowType) {
        this.allowType = allowType;
    }

    public TIMFriendAllowType getAllowType() {
        return allowType;
    }
}
