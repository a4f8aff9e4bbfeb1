// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** A friendship notice (request, added, refused, deleted) in the user's system conversation. */
public class TIMSNSSystemElem extends TIMElem {
    private final TIMSNSSystemType subType;
    private final List<TIMSNSChangeInfo> changeInfos = new ArrayList<>();

    TIMSNSSystemElem(TIMSNSSystemType subType, String identifier, String wording) {
        this.subType = subType;
        changeInfos.add(new TIMSNSChangeInfo(identifier, wording));
    }

    public TIMSNSSystemType getSubType() {
        return subType;
    }

    public List<TIMSNSChangeInfo> getChangeInfoList() {
        return changeInfos;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.SNSTips;
    }
}
