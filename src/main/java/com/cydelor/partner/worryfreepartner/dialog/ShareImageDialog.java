/*
 * Shows a screen-wide dialog that shares a bitmap to one of four Umeng platforms listed in a grid.
 * setBitmap must be called before the dialog is first shown, because onCreate builds the UMImage
 * from the bitmap only once. A grid click maps its position to a SHARE_MEDIA platform, starts a
 * ShareAction with the shared umShareListener, and dismisses the dialog. The listener later shows
 * a toast named with getPlatformName. The cancel text, or any touch that reaches the dialog's own
 * onTouchEvent, also dismisses it.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.ShareAdapter;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareImageDialog extends Dialog {
    @BindView(R.id.share_gv)
    GridView mShareGv;
    @BindView(R.id.share_cancle_tv)
    TextView mCancleTv;
    Context context;
    Bitmap bitmap;
    /**
     * Read by the adapter by position, so infos and imags must stay the same length and in the
     * order onShareClick expects: 0 WEIXIN, 1 QQ, 2 QZONE, 3 WEIXIN_CIRCLE.
     */
    String[] infos = {"微信", "QQ", "QQ空间", "朋友圈"};
    int[] imags = {R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_qq, R.drawable.umeng_socialize_qzone, R.drawable.umeng_socialize_wxcircle};
    ShareAdapter shareAdapter;
    /**
     * Built once in initView and reused by all four share actions.
     */
    UMImage umImage;

    public ShareImageDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        // Width is the full screen width and height wraps the content; this runs after
        // setContentView so the window already holds the layout.
        getWindow().setLayout(Utils.getScreenW(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must come before initView, which sets the adapter on mShareGv.
        ButterKnife.bind(this);
        Config.DEBUG = true;
        initView();
    }

    private void initView() {
        shareAdapter = new ShareAdapter(context, infos, imags);
        mShareGv.setAdapter(shareAdapter);

        // Captures whatever bitmap is held at this moment, so a later setBitmap call does not
        // change the image that gets shared.
        umImage = new UMImage(context, bitmap);
    }

    /**
     * A single listener serves all four platforms; each toast is the platform's display label
     * followed by a success, failure or cancel phrase, for example the QZONE label plus the
     * success text.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(context, getPlatformName(platform.toString())+"分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(context, getPlatformName(platform.toString())+"分享失败了");
            // The throwable may be null, so it is logged only when present; the toast is shown
            // either way.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d("plat", "分享取消了" + platform);
            ToastUtil.show(context, getPlatformName(platform.toString())+"分享取消了");
        }
    };


    @OnItemClick(R.id.share_gv)
    void onShareClick(int position) {
        // Every case casts context to Activity, so the dialog must be built with an Activity. The
        // dialog is dismissed right after share() starts, and the listener callbacks use context
        // rather than the dialog's views. A position outside 0–3 does nothing and leaves the
        // dialog open.
        switch (position) {
            case 0:
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withText("微信分享").withMedia(umImage)
                        .share();
                dismiss();
                break;
            case 1:
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                        .withMedia(umImage)
                        .withText("QQ分享")
                        .share();
                dismiss();
                break;
            case 2:
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withText("QQ空间分享").withMedia(umImage)
                        .share();
                dismiss();
                break;
            case 3:

                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                        .withMedia(umImage)
                        .withText("朋友圈分享")
                        .share();
                dismiss();
                break;
            default:
                break;
        }

    }


    @OnClick(R.id.share_cancle_tv)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returning true marks the touch as consumed after closing the dialog.
        dismiss();
        return true;
    }

    /**
     * Maps a SHARE_MEDIA name to its display label, so "WEIXIN_CIRCLE" gives the same label as
     * infos[3]; any other name returns "", leaving the toast with only the status phrase.
     */
    private String getPlatformName(String name){
        String platform = "";
        if(name.equals("QQ")){
            platform = "QQ";
        }else if(name.equals("QZONE")){
            platform = "QQ空间";
        }else if(name.equals("WEIXIN")){
            platform = "微信";
        }  else if(name.equals("WEIXIN_CIRCLE")){
            platform = "朋友圈";
        }

        return platform;
    }
}
