// Stands in for the social sharing SDK's entry point (com.umeng.socialize.UMShareAPI).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** Screens pass their activity results on here; no sharing app ever answers one. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
