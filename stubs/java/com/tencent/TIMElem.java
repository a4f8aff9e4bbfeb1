// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

/** One part of a message; a message holds one or more. */
public abstract class TIMElem {
    public abstract TIMElemType getType();
}
