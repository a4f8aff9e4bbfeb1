/*
 * Logs the result of leaving the live room: a success line, or a failure line with the error code
 * and message.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.util.Log;

import com.tencent.ilivesdk.ILiveCallBack;

class IMLiveRoomActivity$15$1 implements ILiveCallBack{
    @Override
    public void onSuccess(Object data) {
        Log.i("@@@@@quit","退出直播间成功");
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        Log.i("@@@@@quit","退出直播间失败"+errCode+errMsg);
    }
}
