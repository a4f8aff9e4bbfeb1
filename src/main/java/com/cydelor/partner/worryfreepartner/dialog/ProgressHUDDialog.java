package com.cydelor.partner.worryfreepartner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.cydelor.partner.worryfreepartner.R;

/**
 * Small loading dialog: a spinner image that keeps turning while the dialog shows. A touch outside
 * does not close it; the code that showed it dismisses it.
 */
public class ProgressHUDDialog extends Dialog {

    private ImageView mSpinnerIv;

    public ProgressHUDDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_progress_hud);
        mSpinnerIv = (ImageView) findViewById(R.id.m_spinner_iv);
        setCanceledOnTouchOutside(false);
    }

    public static ProgressHUDDialog createDialog(Context context) {
        return new ProgressHUDDialog(context);
    }

    /**
     * Shows resId as the spinner and starts turning it, one turn a second.
     */
    public void setImage(Context context, int resId) {
        mSpinnerIv.setImageResource(resId);
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        mSpinnerIv.startAnimation(rotate);
    }
}
