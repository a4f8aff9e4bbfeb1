package com.cydelor.partner.worryfreepartner.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.R;

/**
 * One app-wide "loading" dialog: show(context) puts it up over a screen, dismiss() takes it down.
 */
public class LoadingDialog {

    private static Dialog dialog;

    public static void show(Context context) {
        dismiss();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        layout.addView(text);
        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // the screen it was shown on is already gone
                }
            }
            dialog = null;
        }
    }
}
