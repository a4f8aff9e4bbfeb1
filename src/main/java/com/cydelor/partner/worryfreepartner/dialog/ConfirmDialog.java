/*
 * Builds a confirm dialog whose caption, message and up to two buttons are set through chained
 * setters before it is shown. onCreate reads those stored values once. A null or empty caption or
 * message hides its whole row. A button whose setter was never called is hidden, together with the
 * divider line. Each button runs its listener, if one was given, and then closes the dialog.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

@SuppressLint("WrongConstant")
public class ConfirmDialog extends Dialog {

    private RelativeLayout titleLayout;
    RelativeLayout msgLayout;
    private Context context;
    private TextView title;
    private CharSequence titleStr;
    private TextView message;
    private CharSequence msgStr;
    private View line;
    private TextView negative, positive;
    private CharSequence positiveStr, negativeStr;
    private View.OnClickListener positiveListener, negativeListener;
    /**
     * Set only by setPositiveButton and setNegativeButton; while false, onCreate hides the
     * matching button.
     */
    private boolean bYes;
    private boolean bNo;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // The window is 60 px narrower than the screen, e.g. 1020 px on a 1080 px screen; the 60
        // is raw pixels and is not scaled by density.
        getWindow().setLayout(Utils.getScreenW(context) - 60, WindowManager.LayoutParams.WRAP_CONTENT);
        titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        msgLayout = (RelativeLayout) findViewById(R.id.msgLayout);
        title = (TextView) findViewById(R.id.title);
        // Null and empty text both hide the entire title row, not just the TextView.
        if ((titleStr == null) || TextUtils.isEmpty(titleStr.toString())) {
            titleLayout.setVisibility(View.GONE);
        } else {
            title.setText(titleStr);
        }
        message = (TextView) findViewById(R.id.message);
        if ((msgStr == null) || TextUtils.isEmpty(msgStr.toString())) {
            msgLayout.setVisibility(View.GONE);
        } else {
            message.setText(msgStr);
        }

        line = findViewById(R.id.line);

        negative = (TextView) findViewById(R.id.negative);
        // A null label becomes empty text instead of being passed to setText.
        negative.setText(negativeStr == null ? "" : negativeStr);
        negative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                // Dismiss follows the listener even when none was given, so either button closes
                // the dialog.
                ConfirmDialog.this.dismiss();
            }
        });

        positive = (TextView) findViewById(R.id.positive);
        positive.setText(positiveStr == null ? "" : positiveStr);
        positive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                ConfirmDialog.this.dismiss();
            }
        });

        // line is hidden if either button is missing, so it shows only between two visible
        // buttons.
        if (!bYes) {
            positive.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if (!bNo) {
            negative.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * The setters only store values and return this for chaining. onCreate runs once, on the first
     * show, so changes made after that are not applied to the views.
     */
    public ConfirmDialog setCaption(CharSequence str) {
        this.titleStr = str;
        return this;
    }

    public ConfirmDialog setMessage(CharSequence str) {
        this.msgStr = str;
        return this;
    }

    public ConfirmDialog setPositiveButton(CharSequence text, View.OnClickListener l) {
        this.bYes = true;
        this.positiveStr = text;
        this.positiveListener = l;
        return this;
    }

    public ConfirmDialog setNegativeButton(CharSequence text, View.OnClickListener l) {
        this.bNo = true;
        this.negativeStr = text;
        this.negativeListener = l;
        return this;
    }

}
