/*
 * Shows a group's QR-code card and lets the user share it to four social platforms. onCreate reads
 * the group id, logo path and name from the launching Intent into fields, then initView uses them
 * to load the logo, build a join link, create or reuse a QR image file, show it, and wrap it in
 * umImage. Each share row in onViewClicked sends that one umImage through a ShareAction.
 * umShareListener reports the outcome as a toast, with the platform label taken from
 * getPlatformName. initView must run after the extras are read, because it depends on all three
 * fields.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class GroupZxingActivity extends BaseActivity {


    @BindView(R.id.m_title_tv)
    TextView titleTv;
    @BindView(R.id.m_code_iv)
    ImageView mCodeIv;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.name)
    TextView name;


    /**
     * The payload every share action sends; it is assigned only in initView, when the QR file
     * already existed or was just created, and stays null otherwise.
     */
    UMImage umImage;
    private String logoPath;
    private String nameString;
    private String passGroupId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_zxing);
        // Binding has to follow setContentView and come before initView, because initView writes
        // into the bound views logo, name and mCodeIv.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The extras are stored in fields before initView, which uses passGroupId for both the
        // cache file name and the join link.
        passGroupId = intent.getStringExtra("passGroupId");
        logoPath = intent.getStringExtra("logo");
        Log.i("@@@@@@@@@@@",logoPath);
        nameString = intent.getStringExtra("name");
        titleTv.setText("群二维码名片");
        initView();
    }

    /**
     * One handler serves the back button and the four share rows; the share cases differ only in
     * platform and caption, and all use the same umImage and umShareListener.
     */
    @OnClick({R.id.m_back_iv, R.id.m_wechat_ll, R.id.m_qq_ll, R.id.m_circle_ll, R.id.m_qzone_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;

            case R.id.m_circle_ll:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withMedia(umImage)
                        .withText("朋友圈分享")
                        .share();
                break;
            case R.id.m_qq_ll:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withMedia(umImage)
                        .withText("QQ分享")
                        .share();
                break;
            case R.id.m_qzone_ll:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withText("QQ空间分享")
                        .withMedia(umImage)
                        .share();
                break;
            case R.id.m_wechat_ll:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText("微信分享")
                        .withMedia(umImage).share();
                break;
        }
    }
    @SuppressLint("NewApi")
    private void initView() {
        Utils.LoadPicUrl(this,logoPath,logo, "","head");;
        name.setText(nameString);
        // The QR image is cached per account and group in the app's file root. For example,
        // uniqueCode "abc" and passGroupId "12" give <root>/qr_abc_12.jpg, so a later visit by the
        // same account for the same group reuses that file instead of generating it again.
        String path = Utils.getFileRoot(this) + File.separator + "qr_" + AccountInfo.getInstance().loadAccount().uniqueCode + "_" + passGroupId + ".jpg";
        // Starts as true so that a file that already exists counts as success without calling the
        // generator.
        boolean createSuccess = true;
        // The text encoded in the QR code is Api.APPLY_URL plus the current account's uniqueCode
        // as fromunique and the group id, for example ?fromunique=abc&groupId=12.
        String url = Api.APPLY_URL + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode + "&groupId=" + passGroupId;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
        if (!new File(path).exists()) {
            // Asks QRCodeUtil for a 400 by 400 black image of url, passing the share_logo bitmap,
            // written to path; the boolean it returns decides whether anything is shown or made
            // shareable.
            createSuccess = QRCodeUtil.createQRImage(this, "black", url, 400, 400, bitmap, path);
        }

        if (createSuccess) {
            // The screen loads the image from its file URI through Glide, while the share payload
            // is a separately decoded Bitmap of the same file.
            Uri imgUri = Uri.fromFile(new File(path));
            Glide.with(this).load(imgUri).into(mCodeIv);
            umImage = new UMImage(this, BitmapFactory.decodeFile(path));
        }

    }

    /**
     * One callback serves all four share actions. Success, failure and cancel each show a toast
     * that names the platform; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            ToastUtil.show(context, getPlatformName(share_media.toString()) + "分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.show(context, getPlatformName(share_media.toString()) + "分享失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show(context, getPlatformName(share_media.toString()) + "分享取消了");
        }
    };

    /**
     * Maps a SHARE_MEDIA name to its Chinese label; for example, "WEIXIN_CIRCLE" gives 朋友圈. Any
     * other name gives an empty string, so the toast then shows only the status text.
     */
    private String getPlatformName(String platform) {
        String fromPlatform = "";
        if (platform.equals("QQ")) {
            fromPlatform = "QQ";
        } else if (platform.equals("QZONE")) {
            fromPlatform = "QQ空间";
        } else if (platform.equals("WEIXIN")) {
            fromPlatform = "微信";
        } else if (platform.equals("WEIXIN_CIRCLE")) {
            fromPlatform = "朋友圈";
        }
        return fromPlatform;

    }
}
