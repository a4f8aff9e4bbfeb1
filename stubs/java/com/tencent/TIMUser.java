// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

public class TIMUser {
    String identifier;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
