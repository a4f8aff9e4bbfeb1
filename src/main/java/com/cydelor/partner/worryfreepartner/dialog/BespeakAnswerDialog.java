/*
 * Shows a themed dialog with a title and two text actions, one of which passes control to a
 * caller-supplied OnAddressListener. The caller sets the title before the dialog is created.
 * onCreate then inflates the layout, binds the three views through ButterKnife, and calls
 * initView, which applies the stored title and registers this as the click listener. Any click on
 * either action closes the dialog, and so does a touch that reaches onTouchEvent.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.partner.worryfreepartner.R;

public class BespeakAnswerDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_answer_Later)
    TextView tv_answer_Later;
    @BindView(R.id.tv_answer_Go)
    TextView tv_answer_Go;
    String title, content, url, id;
    Context context;
    private OnAddressListener onAddressListener;

    public void setOnAddressListener(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
    }

    public BespeakAnswerDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setTitle(String title, String id) {
        this.title = title;
    }

    public void setContent(String body) {
        this.content = body;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bespeak_answer);
        // Binding has to follow setContentView, because the views are looked up in the dialog's
        // content.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A null title leaves whatever text the layout supplies.
        if (title != null) {
            tv_title.setText(title);
        }
        tv_answer_Later.setOnClickListener(this);
        tv_answer_Go.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Compares identity with the bound view, so a click on tv_answer_Later goes to the else
        // branch and only closes the dialog.
        if (view == tv_answer_Go) {
            onAddressListener.onClick();
        } else {
            dismiss();
        }
        dismiss();
    }

    public interface OnAddressListener {
        public void onClick();
    }

    @Override
    public boolean onTouchEvent(@NonNull  MotionEvent event) {
         dismiss();
        return true;
    }
}
