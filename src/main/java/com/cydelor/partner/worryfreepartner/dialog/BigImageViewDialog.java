/*
 * Shows one image from a URL, stretched over the full screen, and closes on a tap. Call setUrl
 * before the dialog is first shown, because onCreate reads url once. onCreate builds an ImageView
 * in code, sizes it to the screen width and height reported by Utils, and starts the load through
 * Utils.LoadPicUrl.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

public class BigImageViewDialog extends Dialog {

    Context context;
    String url;

    public BigImageViewDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;

    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(context);
        imageView.measure(0, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.getScreenW(context), Utils.getScreenH(context));
        imageView.setLayoutParams(layoutParams);
        // FIT_XY scales each axis on its own, so the image fills the screen without keeping its
        // aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Utils.LoadPicUrl(context, url, imageView, "", "pic");
        setContentView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
