/*
 * Lists ProfitInfo entries. Each row shows a name and a QR code image for a share link built from
 * Api.APPLY_URL and the entry's uniqueCode. The image is cached as a JPEG named after userId under
 * the app's files root, and QRCodeUtil creates it only when that file is absent. Glide then loads
 * the file into the row. Tapping a row's touch area opens a DownloadZxingDialog given the row's
 * uniqueCode and the image path.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.ProfitInfo;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.dialog.DownloadZxingDialog;
import com.cydelor.partner.worryfreepartner.utils.QRCodeUtil;

import java.io.File;
import java.util.ArrayList;

public class CompanyZxingAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount returns 0 before setArrayList is called.
     */
    private ArrayList<ProfitInfo> arrayList = new ArrayList<>();


    public CompanyZxingAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<ProfitInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }





    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflates a row only when no recycled view is given. Otherwise it reuses the holder
            // from the view's tag.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_company_zxing, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The file name is keyed by userId, so userId 42 gives <root>/qr_42.jpg. The existence
        // check looks only at that file, so a cached image is reused as it is.
        final String path = getFileRoot(context) + File.separator + "qr_" + arrayList.get(i).userId + ".jpg";
        String share = Api.APPLY_URL + "?fromunique=" + arrayList.get(i).uniqueCode;
        // The logo bitmap is decoded on every bind, even when the file already exists and
        // QRCodeUtil is not called.
        Bitmap icon_article_logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_article_logo);
        // Starts true so that an existing file counts as created and is loaded below.
        boolean isCreate = true;
        File f = new File(path);
        if (!f.exists()){
            // Requests a 300 by 300 black image written to path. Its boolean result decides below
            // whether that file is loaded.
            isCreate = QRCodeUtil.createQRImage(context, "black", share, 300, 300, icon_article_logo, path);
        }
        // When creation fails, the image view is cleared so a recycled row shows no stale code.
        if (isCreate) {
            Uri imageUri = Uri.fromFile(new File(path));
            Glide.with(context).load(imageUri).into(holder.codeImage);
        } else {
            Glide.with(context).load((Uri) null).into(holder.codeImage);
        }
        holder.name.setText(arrayList.get(i).name);
        // The handler captures i and path, so the dialog receives this row's uniqueCode and cached
        // image file.
        holder.touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DownloadZxingDialog downloadZxingDialog = new DownloadZxingDialog(context);
                downloadZxingDialog.setFromunique(arrayList.get(i).uniqueCode);
                downloadZxingDialog.setPath(path);
                downloadZxingDialog.show();
            }
        });
        return view;
    }
    static class ViewHolder {
        @BindView(R.id.code_img)
        ImageView codeImage;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.touch)
        LinearLayout touch;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * 获取文件存储根目录
     */
    private String getFileRoot(Context context) {
        // Prefers the app-specific external files directory when storage is mounted and that
        // directory is available. Otherwise it falls back to internal app storage, so the QR path
        // is never built on a null root.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
