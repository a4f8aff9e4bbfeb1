// Stands in for the Tencent live-video SDK (in-process replacement).
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.livesdk.ILVLiveManager;

import java.util.ArrayList;
import java.util.List;

/** The logged-in user's room. Recording is the device's: it succeeds and records no file. */
public class ILiveRoomManager {
    private static final ILiveRoomManager instance = new ILiveRoomManager();
    private Handler main;

    public static ILiveRoomManager getInstance() {
        return instance;
    }

    /** Id of the IM group of the room this device is in, or null. */
    public String getIMGroupId() {
        return ILVLiveManager.getInstance().getIMGroupId();
    }

    public void startRecordVideo(ILiveRecordOption option, final ILiveCallBack cb) {
        post(() -> cb.onSuccess(null));
    }

    public void stopRecordVideo(final ILiveCallBack<List<String>> cb) {
        post(() -> cb.onSuccess(new ArrayList<String>()));
    }

    private void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }
}
