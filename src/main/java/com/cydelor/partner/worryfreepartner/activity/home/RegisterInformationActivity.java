/*
 * Collects a partner applicant's name, gender, ID number, birth date, region and photos, then
 * submits them either as a new application or as an edit of an existing one. Typing in the ID
 * field fills the birth date text from characters 7 to 14. Picking a photo compresses a copy,
 * uploads it and stores the returned name in cardLeftPath, cardRightPath or jobPath, and the
 * submit calls send those names. When reUpDate is true, either from the launching intent or after
 * a "cert" RefreshEvent, the form is prefilled from the server and the next button calls
 * changeInformation instead of upData. Both submit paths open RegisterCertificationActivity on
 * success, and leaving the screen posts a "secondCert" RefreshEvent.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PartenerUserInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.dialog.ChooseCityDialog;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered on the default EventBus from onCreate until onDestroy, so onRefreshEvent can arrive
 * at any point while the screen exists.
 */
public class RegisterInformationActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.sex_man)
    RadioButton sex_man;
    @BindView(R.id.sex_woman)
    RadioButton sex_woman;
    @BindView(R.id.sex_rg)
    RadioGroup sexRg;
    @BindView(R.id.m_birth_tv)
    TextView mBirthTv;
    @BindView(R.id.card_et)
    EditText cardEt;
    @BindView(R.id.m_address_tv)
    TextView mAddressTv;
    @BindView(R.id.m_card_left_iv)
    ImageView mCardLeftIv;
    @BindView(R.id.m_card_right_iv)
    ImageView mCardRightIv;
    @BindView(R.id.m_job_iv)
    ImageView mJobIv;
    /**
     * Created once in initData and reused for every tap on the address text; its listener is
     * replaced on each tap.
     */
    ChooseCityDialog dialog;
    /**
     * Set only by the city dialog listener, so it stays null in edit mode unless the user picks a
     * region again.
     */
    String mCityId;
    String phone;
    /**
     * Filled only from the fetched application and forwarded to the next screen by
     * changeInformation.
     */
    String userId;
    /**
     * Chooses the submit path in onViewClicked: false sends a new application through upData, true
     * sends an edit through changeInformation.
     */
    boolean reUpDate;
    /**
     * 1 for the man radio button and 0 for the woman one; the default of 0 is what gets sent if
     * neither is ever checked.
     */
    int sexId = 0;
    /**
     * Holds either a picture URL from the fetched application or a name returned by the upload
     * call; the submit calls send whichever was set last.
     */
    String cardLeftPath;
    String cardRightPath;
    String jobPath;
    /**
     * Request codes passed to the image picker and matched again in onActivityResult to decide
     * which slot the picked photo fills.
     */
    static int LEFT_IMAGE = 0x111;
    static int RIGHT_IMAGE = 0x112;
    static int JOB_IMAGE = 0x113;
    String mAreaId;
    /**
     * Path of the compressed copy from the most recent pick; upImageLoad deletes the copy it
     * uploaded when that upload succeeds.
     */
    String savepath;
    String mPriviceId;
    /**
     * Null until getPartenerUserInfo succeeds; changeInformation reads its name, iDCard and
     * userId, so the edit path needs that fetch to have completed.
     */
    PartenerUserInfo userInfo;
    /**
     * Application id from the launching intent, sent to the fetch and update calls, and
     * overwritten by the response of a new submission.
     */
    String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_infomation);
        ButterKnife.bind(this);
        // Registration must come before initData so that a "cert" event posted during setup is not
        // missed; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mTitleTv.setText("申请成为伙伴");
        // initView must run first because it reads reUpDate and id from the intent, and initData
        // uses both to decide whether to fetch and what to fetch.
        initView();
        initData();
        editTextChange();
    }

    /**
     * 编辑栏改变监听，根据身份证号填写出生日期
     */
    private void editTextChange() {
        cardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the ID digits into the birth date text as they are typed. For example,
                // "12345619900" (11 chars) shows "1990-0", and a full 18-char "123456199002151234"
                // takes the last branch and shows "1990-02-15".
                if (s.length() > 6 && s.length() <= 10) {
                    mBirthTv.setText(s.subSequence(6, s.length()));
                } else if (s.length() > 10 && s.length() <= 12) {
                    mBirthTv.setText(s.subSequence(6, 10) + "-" + s.subSequence(10, s.length()));
                } else if (s.length() > 12 && s.length() <= 14) {
                    mBirthTv.setText(s.subSequence(6, 10) + "-" + s.subSequence(10, 12) + "-" + s.subSequence(12, s.length()));
                } else if (s.length() <= 6) {
                    mBirthTv.setText("");
                } else if (s.length() > 14) {
                    // Past 14 characters the birth part is complete, so any further digits are
                    // ignored and only the 8-digit date is shown.
                    mBirthTv.setText(s.subSequence(6, 10) + "-" + s.subSequence(10, 12) + "-" + s.subSequence(12, 14));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        // Reads the extras "mobile", "reUpDate" and "id"; a missing "reUpDate" means a new
        // application.
        phone = getIntent().getStringExtra("mobile");
        //是否伙伴重新填写资料
        reUpDate = getIntent().getBooleanExtra("reUpDate", false);
        id = getIntent().getStringExtra("id");
        sexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Keeps sexId in step with the radio group. Setting a button checked in code also
                // fires this listener, so the prefill path gets the same mapping.
                switch (checkedId) {
                    case R.id.sex_man:
                        //男
                        sexId = 1;
                        break;
                    case R.id.sex_woman:
                        //女
                        sexId = 0;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initData() {
        // The dialog needs this activity as its context, so it cannot be built before onCreate.
        dialog = new ChooseCityDialog(RegisterInformationActivity.this);
        if (reUpDate) {
            getPartenerUserInfo();
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        Log.e("###########", "event111==" + event.getType());
        // A "cert" event switches the screen into edit mode and reloads the saved application,
        // whatever mode it was launched in.
        if (event.getType().equals("cert")) {
            reUpDate = true;
            getPartenerUserInfo();
        }
    }

    /**
     * 获取用户信息
     */
    private void getPartenerUserInfo() {
        RequestParams params = new RequestParams();
        // The server looks the application up by the id passed in the launching intent.
        params.addFormDataPart("id", id);
        HttpRequestUtil.httpRequest(5, Api.get_Apply, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                userInfo = response.responseData.PartnerUserApplyModel;
                userId = response.responseData.PartnerUserApplyModel.userId;
                name.setText(userInfo.name);
                // Any value other than "男" (male) selects the woman button, so an empty or
                // unexpected value reads as female.
                if (userInfo.sex.equals("男")) {
                    sex_man.setChecked(true);
                    sexId = 1;
                } else {
                    sex_woman.setChecked(true);
                    sexId = 0;
                }

                // Setting the ID text fires the watcher, which writes a birth date built from the
                // digits; the next line then replaces it with the stored birthday formatted as
                // yyyy-MM-dd.
                cardEt.setText(userInfo.iDCard);
                mBirthTv.setText(Utils.convertSencodDate(userInfo.birthday, "yyyy-MM-dd"));
                // Only the displayed text is filled; mPriviceId and mCityId stay null, which tells
                // changeInformation not to send a region.
                mAddressTv.setText(userInfo.provinceName + userInfo.cityName);
                // 获取身份证及从业证明照片信息
                for (int i = 0; i < userInfo.pictureList.size(); i++) {
                    if (i == 0) {
                        cardLeftPath = userInfo.pictureList.get(i).pictureUrl;
                        Utils.LoadPicUrl(RegisterInformationActivity.this, userInfo.pictureList.get(i).pictureUrl, mCardLeftIv, "", "pic");

                    } else if (i == 1) {
                        cardRightPath = userInfo.pictureList.get(i).pictureUrl;
                        Utils.LoadPicUrl(RegisterInformationActivity.this, userInfo.pictureList.get(i).pictureUrl, mCardRightIv, "", "pic");
                    } else {
                        jobPath = userInfo.pictureList.get(i).pictureUrl;
                        Utils.LoadPicUrl(RegisterInformationActivity.this, userInfo.pictureList.get(i).pictureUrl, mJobIv, "", "pic");
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_next_btn, R.id.m_address_tv, R.id.m_card_left_iv, R.id.m_card_right_iv, R.id.m_job_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                // Posts "secondCert" before finishing so a subscriber can react to the user
                // leaving this step.
                EventBus.getDefault().post(new RefreshEvent("secondCert"));
                finish();
                break;
            case R.id.m_address_tv:
                dialog.setIssetdata(true);
                // Asks the dialog to hide its area level; the listener below keeps only province
                // and city, and the area values are unused.
                dialog.setIsHideArea(true);
                dialog.showAtLocation(mAddressTv, Gravity.BOTTOM, 0, 0);
                dialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {
                        // 用于注册
                        mAddressTv.setText(privice + city);
                        mPriviceId = priviceId;
                        mCityId = cityId;
                    }
                });
                break;
            case R.id.m_next_btn:
                // Checks run in a fixed order and the first one that fails shows its toast and
                // stops: name present, at least 2 characters, Chinese only, ID present, ID valid,
                // birth date present, birth date matching the ID, region chosen, and both ID
                // photos present.
                if (!TextUtils.isEmpty(name.getText().toString())) {
                    if (name.getText().toString().trim().length() > 1) {
                        if (Utils.isChinese(name.getText().toString().trim())) {
                            if (!TextUtils.isEmpty(cardEt.getText().toString())) {
                                if (Utils.IDCardValidate(cardEt.getText().toString().trim().toLowerCase())) {
                                    if (!TextUtils.isEmpty(mBirthTv.getText().toString())) {
                                        // The birth date must appear inside the ID with its dashes
                                        // removed. For example, "1990-02-15" becomes "19900215",
                                        // which is found in "123456199002151234".
                                        if (cardEt.getText().toString().contains(mBirthTv.getText().toString().replace("-", ""))) {
                                            if (!TextUtils.isEmpty(mAddressTv.getText().toString())) {
                                                // Only the two ID photos are required; the job photo
                                                // may be empty and is sent as whatever jobPath
                                                // holds.
                                                if (!TextUtils.isEmpty(cardLeftPath) && !TextUtils.isEmpty(cardRightPath)) {
                                                    if (!reUpDate) {
                                                        upData();
                                                    } else {
                                                        //重新进入编辑将重新提交
                                                        changeInformation();
                                                    }
                                                } else {
                                                    ToastUtil.show(RegisterInformationActivity.this, "请上传照片信息");
                                                }
                                            } else {
                                                ToastUtil.show(RegisterInformationActivity.this, "请选择从业地区");
                                            }
                                        } else {
                                            //出生日期不匹配时提示重新填写
                                            ToastUtil.show(RegisterInformationActivity.this, "出生日期与身份证信息不匹配");
                                        }
                                    } else {
                                        ToastUtil.show(RegisterInformationActivity.this, "请选择出生日期");
                                    }
                                } else {
                                    ToastUtil.show(RegisterInformationActivity.this, "请输入正确的身份证号码");
                                }
                            } else {
                                ToastUtil.show(RegisterInformationActivity.this, "请输入身份证号码");
                            }
                        } else {
                            ToastUtil.show(RegisterInformationActivity.this, "请输入中文姓名");
                        }
                    } else {
                        ToastUtil.show(RegisterInformationActivity.this, "姓名不得少于2个字");
                    }
                } else {
                    ToastUtil.show(RegisterInformationActivity.this, "请输入真实姓名");
                }
                break;
            case R.id.m_card_left_iv:
                // Opens the picker for a single image; the result comes back in onActivityResult
                // under this request code.
                MultiImageSelector.create().single().start(this, LEFT_IMAGE);
                break;
            case R.id.m_card_right_iv:
                MultiImageSelector.create().single().start(this, RIGHT_IMAGE);
                break;
            case R.id.m_job_iv:
                MultiImageSelector.create().single().start(this, JOB_IMAGE);
                break;
        }
    }

    // 点击界面的返回键
    @Override
    public void onBackPressed() {
        // Posts the same "secondCert" event as the on-screen back button, so both ways out notify
        // subscribers.
        super.onBackPressed();
        EventBus.getDefault().post(new RefreshEvent("secondCert"));
        finish();

    }

    // 资料重新填写提交
    private void changeInformation() {
        if (userInfo == null) {
            ToastUtil.show(RegisterInformationActivity.this, "资料获取中，请稍后重试");
            getPartenerUserInfo();
            return;
        }
        // Shows the progress indicator; every callback below dismisses it.
        CommonUtils.loadProgress(RegisterInformationActivity.this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", id);
        params.addFormDataPart("userId", userInfo.userId);
        // id, userId and gender are always sent, while the fields below are sent only when they
        // differ from the fetched values.
        params.addFormDataPart("gender", sexId);

        if (!userInfo.name.equals(name.getText().toString())) {
            params.addFormDataPart("name", name.getText().toString());
        }

        // The birthday is sent only together with a changed ID, since the birth date text is
        // derived from the ID digits.
        if (!userInfo.iDCard.equals(cardEt.getText().toString())) {
            params.addFormDataPart("iDCard", cardEt.getText().toString().toLowerCase());
            params.addFormDataPart("birthday", mBirthTv.getText().toString());
        }

        // The region is sent only if it was picked through the dialog during this visit; the
        // prefilled text alone leaves both ids null.
        if (mPriviceId != null && mCityId != null) {
            params.addFormDataPart("provinceId", Integer.parseInt(mPriviceId));
            params.addFormDataPart("cityId", Integer.parseInt(mCityId));
        }

        // Photo names are always sent, whether they came from the fetched URLs or from uploads
        // made in this visit.
        params.addFormDataPart("frontPhotoID", cardLeftPath);
        params.addFormDataPart("behindPhotoID", cardRightPath);
        params.addFormDataPart("certificatePhotos", jobPath);
        HttpRequestUtil.httpRequest(5, Api.update_Apply, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Passes reUpDate true with id and userId so the next step also runs in edit mode.
                Intent intent = new Intent();
                intent.setClass(RegisterInformationActivity.this, RegisterCertificationActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("id", id);
                intent.putExtra("userId", userId);
                intent.putExtra("reUpDate", true);
                startActivity(intent);
                CommonUtils.dismiss(RegisterInformationActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(RegisterInformationActivity.this, msg + errorCode);
                CommonUtils.dismiss(RegisterInformationActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RegisterInformationActivity.this, code, msg);
                CommonUtils.dismiss(RegisterInformationActivity.this);
            }
        });
    }

    /**
     * 资料填写提交
     */
    private void upData() {
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("phone", phone);
        params.addFormDataPart("gender", sexId);
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("birthday", mBirthTv.getText().toString());
        // parseInt relies on the dialog having set both ids; the address check in onViewClicked
        // only looks at the displayed text.
        params.addFormDataPart("provinceId", Integer.parseInt(mPriviceId));
        params.addFormDataPart("cityId", Integer.parseInt(mCityId));
        params.addFormDataPart("iDCard", cardEt.getText().toString().toLowerCase());

        params.addFormDataPart("frontPhotoID", cardLeftPath);
        params.addFormDataPart("behindPhotoID", cardRightPath);
        params.addFormDataPart("certificatePhotos", jobPath);
        HttpRequestUtil.httpRequest(5, Api.register_Information, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Stores the new application id here, but only the phone is passed on to the next
                // screen.
                id = response.responseData.id;
                Intent intent = new Intent();
                intent.setClass(RegisterInformationActivity.this, RegisterCertificationActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                CommonUtils.dismiss(RegisterInformationActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(RegisterInformationActivity.this, msg + errorCode);
                CommonUtils.dismiss(RegisterInformationActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RegisterInformationActivity.this, code, msg);
                CommonUtils.dismiss(RegisterInformationActivity.this);
            }
        });
    }

    /**
     * Replaced by each picker result; only its first entry is used.
     */
    List<String> path = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns another result code and leaves the slot and its image
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == LEFT_IMAGE) {
                // The picker returns its choice under "select_result"; single mode means the first
                // entry is the chosen file.
                path = data.getStringArrayListExtra("select_result");
                mCardLeftIv.setImageBitmap(Utils.convertToBitmap(path.get(0), 480, 800));
                // Drops the last four characters and adds "_1.jpg", so "/sd/a.jpg" becomes
                // "/sd/a_1.jpg"; the compressed copy is written there and uploaded instead of the
                // original.
                savepath = path.get(0).substring(0, path.get(0).length() - 4) + "_1.jpg";
                CommonUtils.compressImage(path.get(0), savepath);
                upImageLoad(1, savepath);
            } else if (requestCode == RIGHT_IMAGE) {
                path = data.getStringArrayListExtra("select_result");
                mCardRightIv.setImageBitmap(Utils.convertToBitmap(path.get(0), 480, 800));
                savepath = path.get(0).substring(0, path.get(0).length() - 4) + "_1.jpg";
                CommonUtils.compressImage(path.get(0), savepath);
                upImageLoad(2, savepath);
            } else if (requestCode == JOB_IMAGE) {
                path = data.getStringArrayListExtra("select_result");
                mJobIv.setImageBitmap(Utils.convertToBitmap(path.get(0), 480, 800));
                savepath = path.get(0).substring(0, path.get(0).length() - 4) + "_1.jpg";
                CommonUtils.compressImage(path.get(0), savepath);
                upImageLoad(3, savepath);
            }
        }
    }

    /**
     * 图片上传
     */
    private void upImageLoad(final int idnex, final String path) {
        // The slot number 1, 2 or 3 in idnex chooses which of cardLeftPath, cardRightPath or
        // jobPath receives the returned name.
        Log.e("##############", "paths===" + path);
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype", "3");
        // Sends the compressed file as a multipart "file" part.
        params.addFormDataPart("file", new File(path));
        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                CommonUtils.dismiss(RegisterInformationActivity.this);
                switch (idnex) {
                    case 1:
                        // Stores the server-side name, not the local path, because the submit
                        // calls send these values as photo ids.
                        cardLeftPath = response.responseData.fileTypeName;
                        break;
                    case 2:
                        cardRightPath = response.responseData.fileTypeName;
                        break;
                    case 3:
                        jobPath = response.responseData.fileTypeName;
                        break;
                }
                // Removes the temporary compressed copy once the upload has succeeded; a failed
                // upload leaves it on disk.
                CommonUtils.deleteFile(path);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(RegisterInformationActivity.this, msg + errorCode);
                CommonUtils.dismiss(RegisterInformationActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RegisterInformationActivity.this, code, msg);
                CommonUtils.dismiss(RegisterInformationActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the default EventBus stops delivering events to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
