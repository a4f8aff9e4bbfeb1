// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

public class TIMAddFriendRequest {
    String identifier;
    String addWording = "";
    String addrSource;
    String remark;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    /**
     * Kept but never read by addFriend here, unlike the SDK, which sends source and remark on to
     * its server.
     */
    public void setAddrSource(String addrSource) {
        this.addrSource = addrSource;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
