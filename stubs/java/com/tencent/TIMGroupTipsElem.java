// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

/** A notice inside a group conversation that a user joined or left it. */
public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String opUser;

    TIMGroupTipsElem(TIMGroupTipsType tipsType, String opUser) {
        this.tipsType = tipsType;
        this.opUser = opUser;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getOpUser() {
        return opUser;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
