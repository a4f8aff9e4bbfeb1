// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

/** A notice in the user's system conversation about one of the user's groups. */
public class TIMGroupSystemElem extends TIMElem {
    private final TIMGroupSystemElemType subtype;
    private final String groupId;
    private final String opUser;

    TIMGroupSystemElem(TIMGroupSystemElemType subtype, String groupId, String opUser) {
        this.subtype = subtype;
        this.groupId = groupId;
        this.opUser = opUser;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOpUser() {
        return opUser;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupSystem;
    }
}
