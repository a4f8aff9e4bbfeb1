/*
 * Shows a QR code for the value held in fromunique and lets the user save it or pass it on. On
 * creation the dialog binds its views, and then initData makes sure an image exists at path. When
 * the image is missing, initData generates it with QRCodeUtil from Api.APPLY_URL plus a fromunique
 * query, then loads it into both codeImg and the bitmap field. The download button writes a second
 * copy under the DCIM folder, and share hands the loaded bitmap to ShareImageDialog; each button
 * dismisses the dialog afterward.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.personal.baseutils.Api;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.BaseApplication;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.utils.QRCodeUtil;

import java.io.File;

public class DownloadZxingDialog extends Dialog{
    Context context;
    @BindView(R.id.code_img)
    ImageView codeImg;
    /**
     * Both fromunique and path must be set before the dialog is shown, because onCreate reads
     * them; a null path makes new File throw NullPointerException.
     */
    String fromunique;
    String path;
    Bitmap bitmap;

    public void setFromunique(String fromunique) {
        this.fromunique = fromunique;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public DownloadZxingDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_download_zxing);
        getWindow().setLayout(Utils.getScreenW(context)-60, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        initData();
    }


    @OnClick({R.id.cancal, R.id.download,R.id.share})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cancal:
                dismiss();
                break;
            case R.id.download:
                // For fromunique "abc" this resolves to SDCARD_PATH/DCIM/IMG_abc.jpg; an existing
                // file is reused, and the toast is then shown without regenerating anything.
                String downPath=BaseApplication.SDCARD_PATH+File.separator+ "DCIM"+ File.separator+"IMG_"+fromunique+".jpg";
                boolean isDownLoad = true;
                if (!new File(downPath).exists()) {
                    String share = Api.APPLY_URL+"?fromunique="+fromunique;
                    // This local bitmap holds only the logo passed to QRCodeUtil; it shadows the
                    // field, which keeps the decoded code image.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_article_logo);
                    isDownLoad=QRCodeUtil.createQRImage(context, "black", share, 300, 300, bitmap, downPath);
                }
                if (isDownLoad){
                    ToastUtil.show(context,"图片已下载到DCIM文件夹下");
                }
                dismiss();
                break;
            case R.id.share:
                ShareImageDialog dialog = new ShareImageDialog(context);
                // bitmap stays null here when initData could not create the image.
                dialog.setBitmap(bitmap);
                dialog.show();
                dismiss();
                break;
        }
    }

    private void initData(){
        boolean isCreate = true;
        if (!new File(path).exists()) {
            String share = Api.APPLY_URL+"?fromunique="+fromunique;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_article_logo);
            isCreate=QRCodeUtil.createQRImage(context, "black", share, 300, 300, bitmap, path);
        }
        if (isCreate){
            bitmap = BitmapFactory.decodeFile(path);
            codeImg.setImageBitmap(bitmap);
        }
    }
}
