/*
 * Converts dp to pixels by screen density.
 */
package com.personal.baseutils.utils;

import android.content.Context;

/**
 * dp / px 转换
 */
public class DisplayUtils {
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds: 3 dp at density 1.5 gives 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
