/*
 * Collects up to two reference contacts, each a name, a mobile number and a type picked with radio
 * buttons. It validates them and, after a confirm dialog, sends them either as a new certification
 * request or as an update of stored ones. The intent extra reUpDate picks the mode. When it is
 * true, initView calls requestDetail, which fills the form and authUserInfos from the server, and
 * changeCertification later uses authUserInfos to send entry ids and only the edited fields. On
 * success both submit paths open RegisterUpDataActivity, and leaving the screen posts a
 * RefreshEvent tagged "cert" on the default EventBus.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AuthUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RegisterCertificationActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    /**
     * Copies of the four text fields, read again from the EditTexts on each next-button press and
     * used only for validation; the submit methods read the EditTexts themselves.
     */
    String firstName;
    String firstPhone;
    String secondName;
    String secondPhone;
    /**
     * Type codes sent as zReferenceType and yReferenceType; the radio listeners store "1" for the
     * gz button and "2" for the ys button, and "2" holds until a selection or requestDetail
     * changes it.
     */
    String zTypeId = "2";
    String yTypeId = "2";
    /**
     * Whether any text was typed for the first (z) or second (y) entry; recomputed on every
     * submit, and together they select which validation block runs.
     */
    boolean isFirst = false;
    boolean isSecond = false;
    @BindView(R.id.z_type_rg)
    RadioGroup zTypeRg;
    @BindView(R.id.z_type_ys)
    RadioButton zTypeYs;
    @BindView(R.id.z_type_gz)
    RadioButton zTypeGz;
    @BindView(R.id.z_name)
    EditText zName;
    @BindView(R.id.z_phone)
    EditText zPhone;
    @BindView(R.id.y_type_rg)
    RadioGroup yTypeRg;
    @BindView(R.id.y_type_ys)
    RadioButton yTypeYs;
    @BindView(R.id.y_type_gz)
    RadioButton yTypeGz;
    @BindView(R.id.y_name)
    EditText yName;
    @BindView(R.id.y_phone)
    EditText yPhone;
    /**
     * Values from the launching intent: phone is sent only by upCertification, userId by
     * requestDetail and changeCertification, and reUpDate chooses between those two paths.
     */
    String phone;
    boolean reUpDate;
    String id;
    String userId;
    /**
     * Entries returned by requestDetail, with index 0 matched to the z fields and index 1 to the y
     * fields; it stays empty for a new application, so changeCertification would then send every
     * field and no ids.
     */
    ArrayList<AuthUserInfo> authUserInfos = new ArrayList<AuthUserInfo>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the bound views exist, and must run
        // before initView, which attaches listeners to zTypeRg and yTypeRg.
        setContentView(R.layout.activity_register_certification);
        ButterKnife.bind(this);
        mTitleTv.setText("申请成为伙伴");
        initView();
    }

    private void initData() {

        requestDetail();
    }

    private void initView() {
        // initData only starts an asynchronous request, so in update mode the form is filled later
        // from its callback, after these listeners are already set.
        phone = getIntent().getStringExtra("phone");
        reUpDate = getIntent().getBooleanExtra("reUpDate", false);
        id = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("userId");
        if (reUpDate) {
            initData();
        }
        // Maps the checked button id to a type code; any other id falls through the switch and
        // leaves zTypeId unchanged.
        zTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.z_type_gz:
                        zTypeId = "1";
                        break;
                    case R.id.z_type_ys:
                        zTypeId = "2";
                        break;
                }
            }
        });
        yTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.y_type_gz:
                        yTypeId = "1";
                        break;
                    case R.id.y_type_ys:
                        yTypeId = "2";
                        break;
                }
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_next_btn})
    public void onViewClicked(View view) {
        // Created once per click and captured by the dialog's positive listener below, which
        // reuses it to start RegisterUpDataActivity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                Log.e("###########", "post==11");
                // Posting before finish lets subscribers refresh when the back icon closes this
                // screen; onBackPressed posts the same event for the system back key.
                EventBus.getDefault().post(new RefreshEvent("cert"));
                Log.e("###########", "post==22");
                finish();
                break;
            case R.id.m_next_btn:
                // Text is taken untrimmed: only the Chinese-name checks trim, so phone values
                // reach Utils.isMobile exactly as typed.
                firstName = zName.getText().toString();
                firstPhone = zPhone.getText().toString();
                secondName = yName.getText().toString();
                secondPhone = yPhone.getText().toString();
                // With all four fields empty, the confirm dialog here opens RegisterUpDataActivity
                // directly and sends no request.
                if (Utils.isEmpty(firstName) && Utils.isEmpty(firstPhone) && Utils.isEmpty(secondName) && Utils.isEmpty(secondPhone)) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setMessage("是否确认提交申请?");
                    confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil.show(RegisterCertificationActivity.this, "信息已提交，请耐心等待审核!");
                            intent.setClass(RegisterCertificationActivity.this, RegisterUpDataActivity.class);
                            startActivity(intent);
                        }
                    });
                    confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                } else {
                    // An entry counts as started when either its name or its phone has text; for
                    // example, a blank name with a filled phone sets isFirst, and the name check
                    // below then stops the submit.
                    if (!Utils.isEmpty(firstName) || !Utils.isEmpty(firstPhone)) {
                        isFirst = true;
                    } else {
                        isFirst = false;
                    }
                    if (!Utils.isEmpty(secondName) || !Utils.isEmpty(secondPhone)) {
                        isSecond = true;
                    } else {
                        isSecond = false;
                    }
                    // Both entries started: each is checked in the order name present, name
                    // Chinese, phone present, phone format, and then the two must not share both
                    // name and phone; the first failing check shows a toast and returns.
                    if (isFirst && isSecond) {
                        if (TextUtils.isEmpty(firstName)) {
                            ToastUtil.show(this, "请输入第一位人员的姓名");
                            return;
                        } else if (!Utils.isChinese(firstName.trim())) {
                            ToastUtil.show(this, "请输入第一位人员中文姓名");
                            return;
                        } else if (TextUtils.isEmpty(firstPhone)) {
                            ToastUtil.show(this, "请输入第一位人员的手机号");
                            return;
                        } else if (!Utils.isMobile(firstPhone)) {
                            ToastUtil.show(this, "第一位人员手机号格式错误!");
                            return;
                        } else if (TextUtils.isEmpty(secondName)) {
                            ToastUtil.show(this, "请输入第二位人员的姓名");
                            return;
                        } else if (!Utils.isChinese(secondName.trim())) {
                            ToastUtil.show(this, "请输入第二位人员中文姓名");
                            return;
                        } else if (TextUtils.isEmpty(secondPhone)) {
                            ToastUtil.show(this, "请输入第二位人员的手机号");
                            return;
                        } else if (!Utils.isMobile(secondPhone)) {
                            ToastUtil.show(this, "第二位人员手机号格式错误!");
                            return;
                        } else if (TextUtils.equals(firstName, secondName) && TextUtils.equals(firstPhone, secondPhone)) {
                            ToastUtil.show(this, "请输入两位不同人员");
                            return;
                        } else {
                            doCert();
                        }
                    }
                    // These three conditions exclude each other and the enclosing else guarantees
                    // at least one entry is started, so exactly one block runs and doCert is
                    // reached at most once per click.
                    if (isFirst && !isSecond) {
                        if (TextUtils.isEmpty(firstName)) {
                            ToastUtil.show(this, "请输入第一位人员的姓名");
                            return;
                        } else if (!Utils.isChinese(firstName.trim())) {
                            ToastUtil.show(this, "请输入第一位人员中文姓名");
                            return;
                        } else if (TextUtils.isEmpty(firstPhone)) {
                            ToastUtil.show(this, "请输入第一位人员的手机号");
                            return;
                        } else if (!Utils.isMobile(firstPhone)) {
                            ToastUtil.show(this, "第一位人员手机号格式错误!");
                            return;
                        } else {
                            doCert();
                        }
                    }
                    if (!isFirst && isSecond) {
                        if (TextUtils.isEmpty(secondName)) {
                            ToastUtil.show(this, "请输入第二位人员的姓名");
                            return;
                        } else if (!Utils.isChinese(secondName.trim())) {
                            ToastUtil.show(this, "请输入第二位人员中文姓名");
                            return;
                        } else if (TextUtils.isEmpty(secondPhone)) {
                            ToastUtil.show(this, "请输入第二位人员的手机号");
                            return;
                        } else if (!Utils.isMobile(secondPhone)) {
                            ToastUtil.show(this, "第二位人员手机号格式错误!");
                            return;
                        } else {
                            doCert();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Second confirmation for input that passed validation; the positive button chooses
     * upCertification or changeCertification from reUpDate.
     */
    private void doCert() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否确认提交申请?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!reUpDate) {
                    upCertification();
                } else {
                    changeCertification();
                }
            }
        });
        confirmDialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Loads the stored entries for userId through request type 5 and copies at most the first two
     * into the form, leaving the fields untouched when the list is shorter.
     */
    private void requestDetail() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(5, Api.get_Auth, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Replaces the list wholesale; changeCertification later compares the edited text
                // against these stored names and mobiles.
                authUserInfos = response.responseData.partnerreferenceList;
                if (authUserInfos.size() > 0) {
                    if (authUserInfos.get(0).referenceType.equals("雇主")) {
                        // setChecked fires the group's listener, which writes zTypeId first; the
                        // assignment on the next line sets the same code.
                        zTypeGz.setChecked(true);
                        zTypeId = "1";
                    } else {
                        zTypeYs.setChecked(true);
                        zTypeId = "2";
                    }
                    zName.setText(authUserInfos.get(0).name);
                    zPhone.setText(authUserInfos.get(0).mobile);
                }
                if (authUserInfos.size() > 1) {
                    if (authUserInfos.get(1).referenceType.equals("雇主")) {
                        yTypeGz.setChecked(true);
                        yTypeId = "1";
                    } else {
                        yTypeYs.setChecked(true);
                        yTypeId = "2";
                    }
                    yName.setText(authUserInfos.get(1).name);
                    yPhone.setText(authUserInfos.get(1).mobile);
                }

            }

            // On failure the form stays blank and authUserInfos keeps its previous contents.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Sends the update: entry ids go only for entries that exist, type codes always go, and names
     * and mobiles go only when they differ from the stored values or when there is no stored entry
     * to compare.
     */
    private void changeCertification() {
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        // Stored ids tie the update to existing entries; with an empty list no zid or yid is sent.
        if (authUserInfos.size() > 0) {
            params.addFormDataPart("zid", authUserInfos.get(0).id);
        }
        params.addFormDataPart("zReferenceType", zTypeId);


        // only changed values are sent; without a stored entry the value is always sent
        if (authUserInfos.size() < 1 || !authUserInfos.get(0).name.equals(zName.getText().toString())) {
            params.addFormDataPart("zName", zName.getText().toString());
        }

        if (authUserInfos.size() < 1 || !authUserInfos.get(0).mobile.equals(zPhone.getText().toString())) {
            params.addFormDataPart("zMobile", zPhone.getText().toString());
        }
        if (authUserInfos.size() > 1) {
            params.addFormDataPart("yid", authUserInfos.get(1).id);
        }


        params.addFormDataPart("yReferenceType", yTypeId);

        // size() < 2 covers both zero and one stored entry; with one stored entry, yName and
        // yMobile are always sent as new values.
        if (authUserInfos.size() < 2 || !authUserInfos.get(1).name.equals(yName.getText().toString())) {
            params.addFormDataPart("yName", yName.getText().toString());
        }

        if (authUserInfos.size() < 2 || !authUserInfos.get(1).mobile.equals(yPhone.getText().toString())) {
            params.addFormDataPart("yMobile", yPhone.getText().toString());
        }
        HttpRequestUtil.httpRequest(5, Api.update_Auth, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Intent intent = new Intent();
                intent.setClass(RegisterCertificationActivity.this, RegisterUpDataActivity.class);
                startActivity(intent);
                CommonUtils.dismiss(RegisterCertificationActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(RegisterCertificationActivity.this, msg);
                CommonUtils.dismiss(RegisterCertificationActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RegisterCertificationActivity.this, code, msg);
                CommonUtils.dismiss(RegisterCertificationActivity.this);
            }
        });
    }


    /**
     * New application: all seven fields are sent as typed and are keyed by the phone extra rather
     * than userId; an unstarted second entry is sent as empty strings.
     */
    private void upCertification() {
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("phone", phone);
        params.addFormDataPart("zReferenceType", zTypeId);
        params.addFormDataPart("zName", zName.getText().toString());
        params.addFormDataPart("zMobile", zPhone.getText().toString());
        params.addFormDataPart("yReferenceType", yTypeId);
        params.addFormDataPart("yName", yName.getText().toString());
        params.addFormDataPart("yMobile", yPhone.getText().toString());
        HttpRequestUtil.httpRequest(5, Api.register_Certification, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Intent intent = new Intent();
                intent.setClass(RegisterCertificationActivity.this, RegisterUpDataActivity.class);
                startActivity(intent);
                CommonUtils.dismiss(RegisterCertificationActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(RegisterCertificationActivity.this, msg);
                CommonUtils.dismiss(RegisterCertificationActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // This callback reports the server's code and message through
                // CommonUtils.onFailure and hides the progress shown at the start of the method.
                CommonUtils.onFailure(RegisterCertificationActivity.this, code, msg);
                CommonUtils.dismiss(RegisterCertificationActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.e("###########", "post==33");
        // Posts the same "cert" event as the back icon, so both ways of leaving notify
        // subscribers.
        EventBus.getDefault().post(new RefreshEvent("cert"));
        Log.e("###########", "post==44");
        finish();
    }
}
