/*
 * Lets the user pick up to nine photos for an event, compresses each into a local jpg, uploads
 * them one request per file, and then submits the returned file names as one comma-joined string
 * tied to the event id. imgs holds the chosen local copies in grid order, and imgsPath collects
 * server file names as upload responses arrive. The summary is submitted only once both lists are
 * the same length. Leaving by the back arrow or the back key deletes local copies whose type is
 * not "net", and a successful submit posts a RefreshEvent before closing.
 */
package com.cydelor.partner.worryfreepartner.activity.movements;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.cydelor.partner.worryfreepartner.BaseApplication;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.GridPhotoAdapter;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

public class MovementsSummarizedActivity extends AppCompatActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.m_right_tv)
    TextView rightTv;
    @BindView(R.id.photo_gv)
    GridViewForScrollView photoGV;
    private GridPhotoAdapter photoAdapter;
    /**
     * Read from the launching intent's "eventId" extra and sent with the summary; it is null if
     * the extra was not supplied.
     */
    private String eventId;
    /**
     * Request code handed to the image selector and checked again in onActivityResult.
     */
    public static int IMAGE_LIST = 2;
    /**
     * Local compressed copies in the order shown; the adapter is given this same list.
     */
    private ArrayList<PictureInfo> imgs = new ArrayList<>();
    /**
     * Server file names in response order; its size counts how many entries of imgs are uploaded.
     */
    private ArrayList<String> imgsPath = new ArrayList<>();
    /**
     * Local paths of the entries of imgs whose upload has succeeded.
     */
    private ArrayList<String> uploadedPaths = new ArrayList<>();
    /**
     * Built by upData as the comma-joined value of the final request.
     */
    private String img_path = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movements_summarized);
        eventId = getIntent().getStringExtra("eventId");
        // Binding must come after setContentView so the ids resolve, and before initView, which
        // uses mTitle, rightTv and photoGV.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("活动总结");
        rightTv.setText("保存");
        rightTv.setVisibility(View.VISIBLE);

        photoAdapter = new GridPhotoAdapter(this);
        photoAdapter.setType("file");
        photoGV.setAdapter(photoAdapter);
        photoGV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes the pressed entry and redraws the grid; returning false leaves the long
                // press unconsumed.
                imgs.remove(position);
                photoAdapter.setArrayList(imgs);
                photoAdapter.notifyDataSetChanged();
                return false;
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.select_photo, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                // Every entry added here has type "file", so each compressed copy is removed
                // before the screen closes.
                if (imgs.size() > 0) {
                    for (PictureInfo path : imgs) {
                        if (!path.pictureType.equals("net")) {
                            Utils.deleteFile(path.pictureUrl);
                        }
                    }
                }
                finish();
                break;
            case R.id.m_right_tv:
                if (imgs.size() > 0) {
                    // Images already uploaded are skipped. Each upload runs on its own, and
                    // whichever callback completes the count submits the summary; when all are
                    // uploaded already, the summary is submitted directly.
                    if (imgsPath.size() == imgs.size()) {
                        CommonUtils.loadProgress(this);
                        upData();
                    }
                    for (int i = 0; i < imgs.size(); i++) {
                        if (!uploadedPaths.contains(imgs.get(i).pictureUrl)) {
                            upImage(imgs.get(i).pictureUrl);
                        }
                    }
                } else {
                    ToastUtil.show(this, "请上传活动的图片");
                }
                break;
            case R.id.select_photo:
//                最多选择9张
                if (imgs.size() >= 9) {
                    ToastUtil.show(this, "最多选择9张图片");
                    return;
                }
                MultiImageSelector.create().count(9 - imgs.size()).start(this, IMAGE_LIST);
                break;
        }
    }

    /**
     * Sends one local file as a multipart form with fixed id and usertype fields and shows the
     * progress dialog. On success the local copy is deleted and the returned filename appended, so
     * names follow arrival order, not the order in imgs.
     */
    private void upImage(final String path) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype", "5");
        params.addFormDataPart("file", new File(path));
        CommonUtils.loadProgress(this);

        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Utils.deleteFile(path);
                uploadedPaths.add(path);
                imgsPath.add(response.responseData.filename);
                // The last upload to finish triggers the summary request.
                if (imgsPath.size() == imgs.size()) {
                    upData();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(MovementsSummarizedActivity.this);
                ToastUtil.show(MovementsSummarizedActivity.this, msg);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(MovementsSummarizedActivity.this, errorCode, msg);
            }
        });
    }

    private void upData() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId", eventId);
        img_path = "";
        // Joins the names and trims the trailing comma: ["a.jpg","b.jpg"] gives "a.jpg,b.jpg".
        for (int i = 0; i < imgsPath.size(); i++) {
            img_path = img_path + imgsPath.get(i) + ",";
        }
        // The guard keeps substring from running on an empty string when no names were collected.
        if (!TextUtils.isEmpty(img_path)) {
            img_path = img_path.substring(0, img_path.length() - 1);
        }
        params.addFormDataPart("prctureUrlStr", img_path);

        HttpRequestUtil.httpRequest(1, Api.addSummarize, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Closes the progress dialog opened in upImage.
                CommonUtils.dismiss(MovementsSummarizedActivity.this);
                ToastUtil.show(MovementsSummarizedActivity.this, "活动总结上传成功");
                // Lets EventBus subscribers react to the new summary before this screen finishes.
                EventBus.getDefault().post(new RefreshEvent("changeEvents"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(MovementsSummarizedActivity.this);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.dismiss(MovementsSummarizedActivity.this);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from this selector request, with RESULT_OK and a non-null intent, are
        // handled.
        if (requestCode == IMAGE_LIST && resultCode == RESULT_OK && data != null) {
            if (data.getStringArrayListExtra("select_result") != null) {
                for (String path : data.getStringArrayListExtra("select_result")) {
                    // Each pick is compressed into a new jpg under BaseApplication.VIDEO_FOLDER,
                    // named by the current time in milliseconds; the picked original is left
                    // untouched and imgs stores the copy's path.
                    String imgPath = BaseApplication.VIDEO_FOLDER + System.currentTimeMillis() + ".jpg";
//                    图片压缩
                    CommonUtils.compressImage(path, imgPath);
                    PictureInfo pictureInfo = new PictureInfo();
                    pictureInfo.pictureType = "file";
                    pictureInfo.pictureUrl = imgPath;
                    imgs.add(pictureInfo);
                }
                photoAdapter.setArrayList(imgs);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same cleanup as the back arrow in onViewClicked.
        if (imgs.size() > 0) {
            for (PictureInfo path : imgs) {
                if (!path.pictureType.equals("net")) {
                    Utils.deleteFile(path.pictureUrl);
                }
            }
        }
        finish();
    }
}
