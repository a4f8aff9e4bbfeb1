// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

/** The other user of a friendship change, seen from the conversation's owner, and the request's wording. */
public class TIMSNSChangeInfo {
    private final String identifier;
    private final String wording;

    TIMSNSChangeInfo(String identifier, String wording) {
        this.identifier = identifier;
        this.wording = wording;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getWording() {
        return wording;
    }
}
