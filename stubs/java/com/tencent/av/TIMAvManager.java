// Stands in for the Tencent live-video SDK (in-process replacement).
package com.tencent.av;

public class TIMAvManager {
    public enum RecordType {
        AUDIO
    }
}
