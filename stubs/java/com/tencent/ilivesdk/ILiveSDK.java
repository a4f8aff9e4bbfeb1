// Stands in for the Tencent live-video SDK (in-process replacement).
package com.tencent.ilivesdk;

import android.content.Context;

/** The service runs in this process; initialising only names the application logins are for. */
public class ILiveSDK {
    private static final ILiveSDK instance = new ILiveSDK();
    private int appId;

    public static ILiveSDK getInstance() {
        return instance;
    }

    public void initSdk(Context context, int appId, int accountType) {
        this.appId = appId;
    }

    /** The application id given to initSdk; 0 before. */
    public int getAppId() {
        return appId;
    }
}
