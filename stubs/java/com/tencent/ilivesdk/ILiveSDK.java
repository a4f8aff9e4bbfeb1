// Stands in for the Tencent live-video SDK (in-process replacement).
package com.tencent.ilivesdk;

import android.content.Context;

/** Nothing to set up: the service runs in this process. */
public class ILiveSDK {
    private static final ILiveSDK instance = new ILiveSDK();

    public static ILiveSDK getInstance() {
        return instance;
    }

    public void initSdk(Context context, int appId, int accountType) {
    }
}
