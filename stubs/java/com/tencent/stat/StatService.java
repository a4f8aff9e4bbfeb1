// Stands in for the analytics SDK (com.tencent.stat.StatService): starting it records nothing and sends nothing.
package com.tencent.stat;

import android.content.Context;

public class StatService {

    public static boolean startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        return true;
    }
}
