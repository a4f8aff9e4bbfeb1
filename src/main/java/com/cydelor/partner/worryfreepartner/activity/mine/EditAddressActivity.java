/*
 * Lets the user add a new delivery address, or edit or delete an existing one, depending on the
 * "type" intent extra. With "add" the form starts empty; any other value fills it from the
 * AddrInfo extra and shows the delete button. ButterKnife binds the views in onCreate before
 * initView reads them, and every tap goes through onViewClicked. Region ids come from the passed
 * AddrInfo or from ChooseCityDialog and sit in fields until save. Save, update and delete each
 * post form data, and only a success response sets Global.isBack and closes the screen.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.dialog.ChooseCityDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.Global;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("WrongConstant")
public class EditAddressActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_name_et)
    EditText mNameEt;
    @BindView(R.id.m_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_addr_tv)
    TextView mAddrTv;
    @BindView(R.id.m_detail_et)
    EditText mDetailEt;
    @BindView(R.id.m_choice_iv)
    ImageView mChoiceIv;
    @BindView(R.id.m_delete_tv)
    TextView mDeleteTv;
    @BindView(R.id.m_save_tv)
    TextView mSaveTv;
    String type;//传递类型
    String name;//姓名
    String mobile;//手机号
    String addr;//地址
    String floor;//门牌号
    /**
     * Always holds the string "0" or "1": it is flipped by the m_choice_iv tap and sent as
     * beDefault on save or update.
     */
    String isDefault = "0";//是否为默认地址
    AddrInfo addrInfo;//传递的地址数据
    /**
     * These three names are set only by the city dialog listener; in edit mode the label is built
     * from addrInfo instead, so they stay null until the user picks a new region.
     */
    String proName;
    String cityName;
    String areaName;
    /**
     * The ids sent on save or update. In edit mode they start from addrInfo and are overwritten
     * only when the dialog reports a new choice; in add mode they come only from the dialog.
     */
    String provinceId;
    String cityId;
    String areaId;
    public static final String PHONE_PATTERN =
            "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // Binding has to happen before initView, because initView writes straight into the bound
        // views.
        ButterKnife.bind(this);
        // initView calls equals on type without a null check, so callers must always pass this
        // extra.
        type = getIntent().getStringExtra("type");
        addrInfo = (AddrInfo) getIntent().getSerializableExtra("addrinfo");
        initView();
    }

    private void initView() {
        if (type.equals("add")) {
            mTitleTv.setText("添加地址");
            mDeleteTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setText("修改地址");
            mDeleteTv.setVisibility(View.VISIBLE);
            // Copying the stored ids means an update keeps the old region when the user never
            // opens the city dialog.
            provinceId = addrInfo.provinceId;
            cityId = addrInfo.cityId;
            areaId = addrInfo.areaId;
            mNameEt.setText(addrInfo.receiver);
            mMobileEt.setText(addrInfo.mobile);
            // Uses the same "province city area" format, with single spaces, that the dialog
            // listener writes; save only checks that this label is not empty.
            mAddrTv.setText(addrInfo.proName + " " + addrInfo.cityName + " " + addrInfo.areaName);
            mDetailEt.setText(addrInfo.address);
            // Only "0" counts as not default; any other stored value is shown as chosen and
            // normalised to "1".
            if (addrInfo.beDefault.equals("0")) {
                isDefault = "0";
                mChoiceIv.setImageResource(R.mipmap.icon_unchoice);
            } else {
                isDefault = "1";
                mChoiceIv.setImageResource(R.mipmap.icon_choice);
            }
        }
        // The watcher reads the whole field after every edit and warns once it is longer than 11
        // characters; it does not cut the text. For example, typing a 12th digit shows the toast,
        // and each further keystroke shows it again.
        mMobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mobile = mMobileEt.getText().toString();
                if (mobile.length() > 11) {
                    ToastUtil.show(EditAddressActivity.this,"请输入不超过11位数字!");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One handler serves all five clickable views; the binder forwards each of their clicks here.
     */
    @OnClick({R.id.m_back_iv, R.id.m_addr_tv, R.id.m_choice_iv, R.id.m_delete_tv, R.id.m_save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_addr_tv:
                // A new dialog is built on every tap. Its listener copies the names and ids into
                // fields and writes "province city area" into mAddrTv, which is the text the save
                // check later reads.
                final ChooseCityDialog chooseAddrDialog = new ChooseCityDialog(this);
                chooseAddrDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String privice, String privinceId, String city, String cityId, String area, String areaId) {
                        proName = privice;
                        cityName = city;
                        areaName = area;
                        EditAddressActivity.this.provinceId = privinceId;
                        EditAddressActivity.this.cityId = cityId;
                        EditAddressActivity.this.areaId = areaId;
                        addr = proName + " " + city + " " + area;
                        mAddrTv.setText(addr);
                    }
                });
                chooseAddrDialog.setIssetdata(true);
                chooseAddrDialog.showAtLocation(mNameEt, Gravity.BOTTOM, 0, 0);
                break;
            // Flips between "0" and "1" and swaps the icon in the same step, so the picture always
            // matches the value that will be sent.
            case R.id.m_choice_iv:
                if (isDefault.equals("0")) {
                    isDefault = "1";
                    mChoiceIv.setImageResource(R.mipmap.icon_choice);
                } else {
                    isDefault = "0";
                    mChoiceIv.setImageResource(R.mipmap.icon_unchoice);
                }
                break;
            case R.id.m_delete_tv://删除
                // The delete button is visible only in edit mode, where addrInfo was read from the
                // intent, so its deliveryAddrId is available here.
                requestDelete(addrInfo.deliveryAddrId);
                break;
            // The view text is copied into fields at tap time. requestSave and requestUpdata send
            // those fields, so they must only be called after this block.
            case R.id.m_save_tv:
                name = mNameEt.getText().toString();
                mobile = mMobileEt.getText().toString();
                addr = mAddrTv.getText().toString();
                floor = mDetailEt.getText().toString();
                // The checks run in a fixed order, and the first failure shows its toast and
                // stops: name, empty mobile, mobile format via Utils.isMobile, region label, then
                // door number. For example, a filled name with a blank mobile shows only the
                // empty-mobile toast.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(this, "收货人为空!");
                } else if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "手机号为空!");
                }else if(!Utils.isMobile(mobile)){
                    ToastUtil.show(this, "手机号格式不正确!");
                } else if (TextUtils.isEmpty(addr)) {
                    ToastUtil.show(this, "地址为空!");
                } else if (TextUtils.isEmpty(floor)) {
                    ToastUtil.show(this, "门牌号为空!");
                } else {
                    // "add" posts to Api.addrSave; every other type posts to Api.addrUpData.
                    if (type.equals("add")) {
                        requestSave();
                    } else {
                        requestUpdata();
                    }
                }
                break;
        }
    }
    /**
     * Uses find(), so it returns true if any part of the input matches. A pattern limits the whole
     * string only when it is anchored with ^ and $, as PHONE_PATTERN is. The pattern is compiled
     * again on each call.
     */
    public static boolean isMatchered(String patternStr, CharSequence input) {
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return true;
        }
        return false;
    }
    /**
     * Sends the same fields as requestSave plus deliveryAddrId, which names the record to change.
     * Note that "address" carries the door-number text, not the region label.
     */
    private void requestUpdata() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("provinceId", provinceId);
        params.addFormDataPart("cityId", cityId);
        params.addFormDataPart("areaId", areaId);
        params.addFormDataPart("address", floor);
        params.addFormDataPart("receiver", name);
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("beDefault", isDefault);
        params.addFormDataPart("deliveryAddrId", addrInfo.deliveryAddrId);
        HttpRequestUtil.httpRequest(1, Api.addrUpData, params,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse t) {
                        // Only the success callback sets Global.isBack and finishes, so on any
                        // other outcome the form stays open with its input.
                        Global.isBack = true;
                        EditAddressActivity.this.finish();
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        ToastUtil.show(EditAddressActivity.this, TextUtils.isEmpty(msg) ? "地址修改失败!" : msg);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.show(EditAddressActivity.this, TextUtils.isEmpty(msg) ? "地址修改失败!" : msg);
                    }
                });
    }

    /**
     * Creates a new record from the fields filled in by the save check. It sends no
     * deliveryAddrId.
     */
    private void requestSave() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("provinceId", provinceId);
        params.addFormDataPart("cityId", cityId);
        params.addFormDataPart("areaId", areaId);
        params.addFormDataPart("address", floor);
        params.addFormDataPart("receiver", name);
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("beDefault", isDefault);
        HttpRequestUtil.httpRequest(1, Api.addrSave, params,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse t) {
                        Global.isBack = true;
                        EditAddressActivity.this.finish();
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        ToastUtil.show(EditAddressActivity.this, TextUtils.isEmpty(msg) ? "地址保存失败!" : msg);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.show(EditAddressActivity.this, TextUtils.isEmpty(msg) ? "地址保存失败!" : msg);
                    }
                });
    }

    /**
     * Posts only the user id and the record id. On success it shows a toast, then sets
     * Global.isBack and closes the screen.
     */
    private void requestDelete(String id) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("deliveryAddrId", id);
        HttpRequestUtil.httpRequest(1, Api.addrDelete, params,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse t) {
                        ToastUtil.show(EditAddressActivity.this, "地址删除成功!");
                        Global.isBack = true;
                        EditAddressActivity.this.finish();
                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });
    }
}
