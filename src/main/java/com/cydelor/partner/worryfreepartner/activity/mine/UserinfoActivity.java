/*
 * Shows and edits the user's profile. On start it requests the user's details, loads the avatar
 * into mHeadIv and fills the list with name, gender, mobile and region in the order of the infos
 * labels. Tapping the head row opens a single-image picker, and the chosen path is passed to
 * Utils.startPhotoZoom. A later result with request code 3 carries a bitmap, which is saved beside
 * the picked file, shown and uploaded. The upload runs as upImage, then upHeadImage, which stores
 * the returned file name as the photo URL and posts a PrivacyEvent "Account".
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.FunctionAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.PrivacyEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

public class UserinfoActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_head_iv)
    ImageView mHeadIv;
    @BindView(R.id.m_head_ll)
    LinearLayout mHeadLl;
    @BindView(R.id.m_info_lv)
    ListView mInfoLv;
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    public static int IMAGE_STORE = 1;//选择图片。

    FunctionAdapter functionAdapter;

    String[] infos = {"姓名", "性别", "手机号", "从业地区"};
    /**
     * Values shown beside infos; each successful requestInfos rebuilds it in full.
     */
    List<String> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getStringArrayList("path") != null) {
            path = savedInstanceState.getStringArrayList("path");
        }
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("path", new ArrayList<>(path));
    }

    private void initView() {
        mTitleTv.setText("个人信息");
        functionAdapter = new FunctionAdapter(this);
        functionAdapter.setType(2);
        functionAdapter.setInfos(infos);
        mInfoLv.setAdapter(functionAdapter);
        requestInfos();
    }

    @OnItemClick(R.id.m_info_lv)
    public void OnItemClick(int postion) {
        switch (postion) {
            case 0:
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_head_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_head_ll:
                MultiImageSelector.create().single().start(this, IMAGE_STORE);
                break;
            default:
                break;
        }
    }

    /**
     * Paths from the last pick; the code-3 branch reads path.get(0), so that branch relies on a
     * pick having filled it earlier; it is kept across activity recreation.
     */
    List<String> path = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IMAGE_STORE) {
            if (data != null) {
                // The picker returns paths under "select_result"; only the first is used because
                // the picker was started in single mode.
                if (data.getStringArrayListExtra("select_result") != null) {
                    path = data.getStringArrayListExtra("select_result");
                    Utils.startPhotoZoom(UserinfoActivity.this, Uri.fromFile(new File(path.get(0))), 340, 340);
                }
            }
        } else if (requestCode == 3) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    //调用保存图片的方法
                    //在这里拿到压缩后的图片后就可以进行上传图片的操作了
                    savePath = path.get(0).substring(0, path.get(0).length() - 4) + "_1.jpg";
                    File file = new File(savePath);
                    Utils.saveBitmap(photo, file);
                    mHeadIv.setImageBitmap(photo);
                    // The upload sends this saved file, not the picked original.
                    upImage(savePath);
                }
            }

        }
    }


    String savePath;

    /**
     * 上传头像
     **/

        private void upImage(final String paths){
        RequestParams params = new RequestParams();
        // The id and usertype values are the same for every upload.
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype", "3");
        params.addFormDataPart("file", new File(paths));
        // The progress shown here is dismissed in upHeadImage's callbacks or when this upload fails.
        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Log.i("@@@@@@@file", response.responseData.fileTypeName);
                //最后要记得删除缩略图
                Utils.deleteFile(paths);
                // The server's fileTypeName is passed on to become the stored photo URL.
                upHeadImage(response.responseData.fileTypeName);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(UserinfoActivity.this);
                ToastUtil.show(UserinfoActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Defeat replies go to CommonUtils.onFailure with the server's code and message.
                CommonUtils.onFailure(UserinfoActivity.this,code,msg);
            }
        });
    }

    /**
     * 上传头像地址
     *
     * @param paths
     */
    private void upHeadImage(final String paths) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("photourl", paths);
        // userId is read from the stored account, so this expects a logged-in user.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.up_head_image, params, new LoginRequestCallback() {
            @Override
            @SuppressLint("NewApi")
            public void onSuccess(LoginResponse response) {
                CommonUtils.dismiss(UserinfoActivity.this);
                // The header is reloaded from the uploaded path, replacing the local bitmap set in
                // onActivityResult.
                Utils.LoadPicUrl(UserinfoActivity.this,paths,mHeadIv,"round","head");
                //通知头像已修改
                EventBus.getDefault().post(new PrivacyEvent("Account"));
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(UserinfoActivity.this);
                ToastUtil.show(UserinfoActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(UserinfoActivity.this);
                CommonUtils.onFailure(UserinfoActivity.this,code,msg);
            }
        });
    }

    /**
     * 查询个人信息
     **/
    private void requestInfos() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.userinfos, params, new LoginRequestCallback() {
            @Override
            @SuppressLint("NewApi")
            public void onSuccess(LoginResponse response) {
                UserInfos userInfos = response.responseData.userInfo;
                //  头像加载
                Utils.LoadPicUrl(UserinfoActivity.this, userInfos.photourl,mHeadIv, "circle","head");
                // Cleared first so a repeated reply replaces the values instead of appending a
                // second set.
                items.clear();
                // Entries 0 to 3 must line up with the infos labels: name, gender, mobile, region.
                items.add(userInfos.name);
                //性别：0女，2保密，其余显示为男
                if(userInfos!=null&&userInfos.gender!=null&&userInfos.gender.equals("2")){
                    items.add("保密");
                }else if(userInfos!=null&&userInfos.gender!=null&&userInfos.gender.equals("0")){
                    items.add("女");
                }else{
                    items.add("男");
                }
                items.add(userInfos.mobile);

                // Region stays blank when pName is empty. With pName "A", cName "B" and an empty
                // aName it becomes "A B", and with aName "C" it becomes "A B C".
                String address="";
                if(!TextUtils.isEmpty(userInfos.pName)){
                    if(Utils.isEmpty(userInfos.aName)){
                        address=userInfos.pName + " " + userInfos.cName;
                    }else{
                        address=userInfos.pName + " " + userInfos.cName + " " + userInfos.aName ;
                    }

                }
                items.add(address);
                // Labels were set in initView; this supplies their values and redraws the list.
                functionAdapter.setItems(items);
                functionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

}
