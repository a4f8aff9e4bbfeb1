/*
 * Asks the user for a line of text. Callers set the title, the initial text and two optional click
 * listeners before showing, and onCreate copies the title and text into the layout. Each button
 * runs its listener, if one was set, and then dismisses the dialog, so a listener can still read
 * the entry with getMessageString.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

@SuppressLint("WrongConstant")
public class InputEdittextDialog extends Dialog {

    private Context context;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    private TextView title;
    private TextView positive;
    private TextView negative;
    private EditText message;
    private String titleString;
    private String messageString;

    public InputEdittextDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_edittext);

        //代码设置对话框宽度
        getWindow().setLayout(Utils.getScreenW(context)-60, ViewGroup.LayoutParams.WRAP_CONTENT);

        title = (TextView) findViewById(R.id.title);
        title.setText(titleString);
        negative = (TextView) findViewById(R.id.negative);
        positive = (TextView) findViewById(R.id.positive);
        message = (EditText) findViewById(R.id.message);
        message.setText(messageString);
        // The view with id positive is labelled 取消 and the view with id negative is labelled 确定,
        // so positiveListener answers the 取消 button.
        positive.setText("取消");
        negative.setText("确定");


        positive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                InputEdittextDialog.this.dismiss();
            }
        });

        negative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                InputEdittextDialog.this.dismiss();
            }
        });
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }


    /**
     * The title and message setters take effect only if called before onCreate, since the texts
     * are copied into the views just once there.
     */
    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public void setMessageString(String messageString) {
        this.messageString = messageString;
    }

    /**
     * Reads the live EditText content rather than messageString; calling it before onCreate throws
     * NullPointerException because message is still unset.
     */
    public String getMessageString(){
        return message.getText().toString();
    }
}
