package com.personal.baseutils.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; a new message replaces the one still showing.
 */
public class ToastUtil {
    private static Toast toast;

    public static void show(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
