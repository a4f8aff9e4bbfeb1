/*
 * Builds an invitation screen that shares a registration link carrying the current account's
 * unique code. initView fills fields with the link, title, description and two thumbnails, writes
 * a QR code of the link with a logo to a file, and shows that file through Glide. Each share
 * button in onViewClicked wraps the same fields in a web card for its platform, and
 * umShareListener reports the outcome in a toast. initView must run before any click, because the
 * share branches read the fields it fills.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class InviteActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_code_iv)
    ImageView mCodeIv;

    /**
     * Thumbnail for the WeChat, QQ and QQ Zone cards; umImage below is the square icon used only
     * for WeChat Moments.
     */
    UMImage image;
    UMImage umImage;
    String content;
    String title;
    String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("邀请注册");
        // Stays true when the file already exists, so an existing image is shown without being
        // written again; otherwise it takes the result of createQRImage.
        boolean isCreate = true;
        // The name carries the current time in milliseconds, so it normally names a new file and
        // the QR image is written on each visit to the screen.
        String logoFilePath = getFileRoot(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        url = Api.APPLY_URL + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode;
        title = "无忧加，好妈妈";
        content = "为孕产妇及新妈妈们提供营养健康、知识问答、社群电商、直播课堂等专业辅导";
        image = new UMImage(context, R.mipmap.icon_share_logo1);//资源文件
        umImage = new UMImage(context, R.mipmap.icon_share_square);//资源文件
        // This local url has the same value as the field and is the text passed for the QR code.
        String url = Api.APPLY_URL + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode;
        Bitmap logo = BitmapFactory.decodeResource(this.getResources(), R.mipmap.share_logo);
        if (!new File(logoFilePath).exists()) {
            // Passes the link, the 300 by 300 size, the logo bitmap and the target path to
            // QRCodeUtil; its boolean result decides whether the file is loaded.
            isCreate = QRCodeUtil.createQRImage(this, "black", url, 300, 300, logo, logoFilePath);
        }
        // The saved file is loaded through a file Uri only when creation reported success, so the
        // image view stays empty otherwise.
        if (isCreate) {
            Uri uri = Uri.fromFile(new File(logoFilePath));
            Glide.with(this).load(uri).into(mCodeIv);
        }
    }

    /**
     * Uses the app-specific external files directory when external storage is mounted and that
     * directory is available, and falls back to the app's internal files directory when either
     * check fails.
     */
    private String getFileRoot(Context mContext) {
        File external = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? mContext.getExternalFilesDir(null) : null;
        if (external != null) {
            return external.getAbsolutePath();
        } else {
            return mContext.getFilesDir().getAbsolutePath();
        }
    }

    /**
     * One handler serves the back button and the four share buttons; each share branch builds a
     * UMWeb from the link, title and description, picks a thumbnail and a SHARE_MEDIA target, and
     * routes the result to umShareListener.
     */
    @OnClick({R.id.m_back_iv, R.id.m_wechat_ll, R.id.m_qq_ll, R.id.m_circle_ll, R.id.m_qzone_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_wechat_ll:
                //分享网页
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setDescription(content);//描述
                web.setThumb(image);  //缩略图
                new ShareAction(InviteActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)//回调监听器
                        .withText("微信分享")
                        .withMedia(web)
                        .share();

                break;
            case R.id.m_qq_ll:
                //分享网页
                UMWeb web2 = new UMWeb(url);
                web2.setTitle(title);//标题
                web2.setDescription(content);//描述
                web2.setThumb(image);  //缩略图
                new ShareAction(InviteActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)//回调监听器
                        .withText("qq分享")
                        .withMedia(web2)
                        .share();
                break;
            case R.id.m_circle_ll:
                UMWeb web3 = new UMWeb(url);
                web3.setTitle(title);//标题
                web3.setDescription(content);//描述
                // Moments uses the square icon instead of the logo used by the other three
                // platforms.
                web3.setThumb(umImage);  //缩略图
                new ShareAction(InviteActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)//回调监听器
                        .withText("微信朋友圈分享")
                        .withMedia(web3)
                        .share();
                break;
            case R.id.m_qzone_ll:
                UMWeb web4 = new UMWeb(url);
                web4.setTitle(title);//标题
                web4.setDescription(content);//描述
                web4.setThumb(image);  //缩略图
                new ShareAction(InviteActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)//回调监听器
                        .withText("QQ空间分享")
                        .withMedia(web4)
                        .share();
                break;
        }
    }

    /**
     * Created with the activity, so it exists before any share click; onStart does nothing and the
     * other three callbacks toast the platform name with success, failure or cancel text.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtil.show(InviteActivity.this, platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(InviteActivity.this, platform + " 分享失败啦");
            // The throwable may be null, so its message is logged only when present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(InviteActivity.this, platform + " 分享取消了");
        }
    };
}
