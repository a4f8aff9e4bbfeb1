// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

public class TIMGroupDetailInfo {
    private final String groupOwner;

    TIMGroupDetailInfo(String groupOwner) {
        this.groupOwner = groupOwner;
    }

    public String getGroupOwner() {
        return groupOwner;
    }
}
