// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

public class TIMFriendResult {
    private final String identifier;
    private final int status;

    TIMFriendResult(String identifier, int status) {
        this.identifier = identifier;
        this.status = status;
    }

    public String getIdentifer() {
        return identifier;
    }

    /** One of the TIMFriendStatus codes. */
    public int getStatus() {
        return status;
    }
}
