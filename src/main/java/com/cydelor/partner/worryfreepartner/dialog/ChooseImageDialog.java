/*
 * Offers a dialog anchored to the bottom of the screen with take-photo, pick-from-album and cancel
 * buttons, and forwards the first two to caller listeners. onCreate removes the title bar,
 * inflates and binds the layout, and then calls init. init pins the window to the bottom at full
 * display width and attaches the click handlers. Set both listeners before the matching button can
 * be tapped; each action closes the dialog after its callback.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.partner.worryfreepartner.R;

public class ChooseImageDialog extends Dialog {

    /**
     * 拍照按钮、相册选择、取消按钮
     */
    @BindView(R.id.take_photo_button)
    Button take_photo_button;
    @BindView(R.id.choose_from_album_button)
    Button choose_from_album_button;
    @BindView(R.id.cancel_button)
    Button cancel_button;

    private Context context;
    private OnClickPhotoListener onClickPhotoListener;
    private OnClickAlbumListener onClickAlbumListener;


    public ChooseImageDialog(@NonNull Context context) {
        // A theme id of 0 lets Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public ChooseImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added, so this call has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_image, null);
        setContentView(view);
        // Binds against the inflated view rather than the dialog. This finds the same buttons,
        // because that view is the content.
        ButterKnife.bind(this, view);
        init(view);
    }

    private void init(View view) {
        Window dialogWindow = this.getWindow();
        //设置Dialog出现的位置
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Only the width is overridden, e.g. 1080 px on a 1080 px wide display; the height keeps
        // the value already in the window attributes.
        layoutParams.width = dm.widthPixels;
        dialogWindow.setAttributes(layoutParams);

        take_photo_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the listener still sees the dialog showing.
                onClickPhotoListener.onClick(v);
                dismiss();
            }
        });

        choose_from_album_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAlbumListener.onClick(v);
                dismiss();
            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setPhotoOnClick(OnClickPhotoListener onClickPhotoListener) {
        this.onClickPhotoListener = onClickPhotoListener;
    }

    public void setAlbumOnClick(OnClickAlbumListener onClickAlbumListener) {
        this.onClickAlbumListener = onClickAlbumListener;
    }

    public interface OnClickPhotoListener {
        void onClick(View v);
    }

    public interface OnClickAlbumListener {
        void onClick(View v);
    }
}
