// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

public class TIMFriendAddResponse {
    String identifier;
    TIMFriendResponseType type;
    String remark;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setType(TIMFriendResponseType type) {
        this.type = type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
