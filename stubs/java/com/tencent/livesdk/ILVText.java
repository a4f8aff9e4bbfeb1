// Stands in for the Tencent live-video SDK (in-process replacement).
package com.tencent.livesdk;

/** A room text message; its type says who gets it. */
public class ILVText {
    public enum ILVTextType {
        /** To everyone in the room. */
        eGroupMsg
    }
}
