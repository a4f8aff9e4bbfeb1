// Stands in for the Tencent live-video SDK (in-process replacement).
package com.tencent.livesdk;

import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;

public class ILVLiveConfig {
    ILVLiveMsgListener listener;

    /** Room messages; onNewOtherMsg gets every IM message that reaches the logged-in user. */
    public interface ILVLiveMsgListener {
        void onNewTextMsg(ILVText text, String senderId, TIMUserProfile userProfile);

        void onNewCustomMsg(ILVCustomCmd cmd, String senderId, TIMUserProfile userProfile);

        void onNewOtherMsg(TIMMessage message);
    }

    public ILVLiveConfig setLiveMsgListener(ILVLiveMsgListener listener) {
        this.listener = listener;
        return this;
    }
}
