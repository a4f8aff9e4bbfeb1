/*
 * A share sheet that offers four share targets in a grid and posts a web link to the chosen one
 * through Umeng's ShareAction. Callers fill title, content, url, from and an image through the
 * setters. onCreate binds the views, and initView then fixes the thumbnail from whatever image
 * data is set at that point. A grid tap builds a UMWeb for that position, starts the share with
 * umShareListener and dismisses the dialog. The listener reports the outcome as a toast naming the
 * platform.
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
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends Dialog {
    @BindView(R.id.share_gv)
    GridView mShareGv;
    @BindView(R.id.share_cancle_tv)
    TextView mCancleTv;

    /**
     * Parallel arrays: index i of both describes grid position i. onShareClick uses the same
     * order: 0 WEIXIN, 1 QQ, 2 QZONE, 3 WEIXIN_CIRCLE.
     */
    String[] infos = {"微信", "QQ", "QQ空间", "朋友圈"};
    int[] imags = {R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_qq,
            R.drawable.umeng_socialize_qzone,
            R.drawable.umeng_socialize_wxcircle};
    UMWeb web;
    Context context;
    ShareAdapter shareAdapter;
    String title;
    String content;
    String url;
    String from;
    String imageUrl;
    /**
     * The thumbnail for every share. setBitmap sets it directly; otherwise initView chooses it
     * when it is still null.
     */
    UMImage umImage;

    /**
     * context is later cast to Activity for ShareAction, so it must be an Activity.
     */
    public ShareDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setFrom(String from) {//分享来源
        this.from = from;
    }

    public void setTitle(String title) {//分享标题
        this.title = title;
    }

    public void setContent(String content) {//分享内容
        this.content = content;
    }

    public void setUrl(String url) {//跳转路劲
        this.url = url;
    }

    public void setImageUrl(String imgSrc) {//图片链接
        this.imageUrl = imgSrc;
    }

    /**
     * The bitmap is wrapped at once. Because initView only fills umImage when it is null, a bitmap
     * takes precedence over imageUrl and from.
     */
    public void setBitmap(Bitmap bitmap) {//图片
        this.umImage = new UMImage(context, bitmap);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        // Sets the share library's global debug flag every time a dialog is created.
        Config.DEBUG = true;
        initView();
    }

    private void initView() {
        shareAdapter = new ShareAdapter(context, infos, imags);
        mShareGv.setAdapter(shareAdapter);

        // Thumbnail priority is bitmap first, then imageUrl, then an icon chosen by from. Empty
        // from gives icon_share_classroom, "interloution" gives icon_share_interloution, and
        // anything else gives the logo. For example, from "shop" with no image gets the logo.
        if (umImage == null) {
            if (Utils.isEmpty(imageUrl)) {
                if (Utils.isEmpty(from)) {
                    umImage = new UMImage(context, R.mipmap.icon_share_classroom);
                } else if ("interloution".equals(from)) {
                    umImage = new UMImage(context, R.mipmap.icon_share_interloution);
                } else
                    umImage = new UMImage(context, R.mipmap.logo);
            } else {
                umImage = new UMImage(context, imageUrl);
            }
        }


    }

    @OnItemClick(R.id.share_gv)
    void onShareClick(int position) {
        // Normalising from to an empty string keeps the equals calls below from hitting null.
        if (Utils.isEmpty(from)) {
            from = "";
        }
        switch (position) {
            case 0:
                Log.e("!!!@@Wqwewsss", "url111= " + url);
                Log.e("!!!@@context", "content= " + content);
                UMWeb web = new UMWeb(url);
                if (from.equals("shop")) {//商品
                    web.setTitle(title);
                } else {
                    web.setTitle(title);
                }
                web.setDescription(content);
                web.setThumb(umImage);
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                        .withText("微信分享").withMedia(web).share();

                // The dialog closes as soon as share() returns. Results arrive later at
                // umShareListener, which uses the stored context rather than the dialog.
                dismiss();
                break;
            case 1:
                UMWeb web2 = new UMWeb(url);
                if (from.equals("shop")) {//商品
                    web2.setTitle(title);
                } else {
                    web2.setTitle(title);
                }
                web2.setThumb(umImage);
                web2.setDescription(content);
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                        .withText("分享开始喽").withMedia(web2)
                        .setCallback(umShareListener).share();
                dismiss();
                break;
            case 2:
                UMWeb web3 = new UMWeb(url);
                web3.setTitle(title);
                web3.setDescription(content);
                web3.setThumb(umImage);
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE).withText("hello")
                        .withMedia(web3)
                        .setCallback(umShareListener).share();
                dismiss();
                break;
            case 3:
                UMWeb web4 = new UMWeb(url);
                if (from.equals("shop")) {//商品
                    // Only the timeline target builds its title from content, with a prefix chosen
                    // by from. For example, from "class" and content "X" give the title 课堂：X. An
                    // unknown from uses the content alone.
                    web4.setTitle("产品：" + content);
                } else if (from.equals("class")) {//课堂
                    web4.setTitle("课堂：" + content);
                } else if (from.equals("interloution")) {
                    web4.setTitle("问答：" + content);
                } else {
                    web4.setTitle(content);
                }
                web4.setDescription(content);
                web4.setThumb(umImage);
                new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText("微信分享").withMedia(web4)
                        .setCallback(umShareListener).share();
                dismiss();
                break;
            // Positions beyond 3 do nothing and leave the dialog open.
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
        dismiss();
        return true;
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // toString on the SHARE_MEDIA constant yields its name. getPlatformName maps four
            // names, and any other yields an empty string, so the toast then shows only the
            // suffix.
            String platformName = getPlatformName(platform.toString());
            ToastUtil.show(context, platformName + "分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String platformName = getPlatformName(platform.toString());
            ToastUtil.show(context, platformName + "分享失败了");
            // The library may pass a null throwable, so the message is only logged when one
            // exists.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d("plat", "分享取消了" + platform);
            String platformName = getPlatformName(platform.toString());
            ToastUtil.show(context, platformName + "分享取消了");
        }
    };

    /**
     * Maps exactly the four constant names this dialog shares to; every other name returns "".
     */
    private String getPlatformName(String name) {
        String platform = "";
        if (name.equals("QQ")) {
            platform = "QQ";
        } else if (name.equals("QZONE")) {
            platform = "QQ空间";
        } else if (name.equals("WEIXIN")) {
            platform = "微信";
        } else if (name.equals("WEIXIN_CIRCLE")) {
            platform = "朋友圈";
        }
        return platform;
    }
}
