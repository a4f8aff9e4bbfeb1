// Stands in for the Tencent live-video SDK (in-process replacement).
package com.tencent.ilivesdk.core;

import com.tencent.av.TIMAvManager;

public class ILiveRecordOption {
    private String fileName;
    private int classId;
    private TIMAvManager.RecordType recordType;

    public ILiveRecordOption fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ILiveRecordOption classId(int classId) {
        this.classId = classId;
        return this;
    }

    public ILiveRecordOption recordType(TIMAvManager.RecordType recordType) {
        this.recordType = recordType;
        return this;
    }
}
