// Stands in for the Tencent live-video SDK (in-process replacement).
package com.tencent.ilivesdk.core;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;

/** The live login is the IM login, for the application ILiveSDK was initialised with. */
public class ILiveLoginManager {
    private static final ILiveLoginManager instance = new ILiveLoginManager();
    /** Kept for a forced logout, which cannot happen with this one device. */
    private TILVBStatusListener statusListener;

    public interface TILVBStatusListener {
        void onForceOffline(int error, String message);
    }

    public static ILiveLoginManager getInstance() {
        return instance;
    }

    public void setUserStatusListener(TILVBStatusListener listener) {
        statusListener = listener;
    }

    public void iLiveLogin(String id, String userSig, final ILiveCallBack cb) {
        TIMUser user = new TIMUser();
        user.setIdentifier(id);
        TIMManager.getInstance().login(ILiveSDK.getInstance().getAppId(), user, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                cb.onError("IMSDK", code, desc);
            }

            @Override
            public void onSuccess() {
                cb.onSuccess(null);
            }
        });
    }

    public boolean isLogin() {
        return TIMManager.getInstance().getLoginUser() != null;
    }
}
