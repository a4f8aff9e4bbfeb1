/*
 * Lets the user edit an existing staff member. The screen loads that member's record and the list
 * of service items from the server, prefills the form, and then lets the user change the job
 * level, the service labels and the province and city before posting the edit. onCreate binds the
 * views and reads the intent, then initView sends both requests at once. Their answers arrive
 * asynchronously and fill the shared fields that the click handler and requestSave read later. A
 * successful save posts a RefreshEvent for subscribers and closes the screen.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.dialog.ChooseCityDialog;
import com.cydelor.partner.worryfreepartner.dialog.ShowOptionDialog;
import com.cydelor.partner.worryfreepartner.model.OnChangeNumberListener;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeEmployeesActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_province_tv)
    TextView mProvinceTv;
    @BindView(R.id.m_city_tv)
    TextView mCityTv;
    @BindView(R.id.m_area_tv)
    TextView mAreaTv;
    @BindView(R.id.m_name_et)
    EditText mNameEt;
    @BindView(R.id.m_job_tv)
    TextView mJobTv;
    @BindView(R.id.m_label_tv)
    TextView mLabelTv;
    @BindView(R.id.m_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_check_account_btn)
    SwitchButton mChoiceBtn;
    @BindView(R.id.m_save_btn)
    Button mSaveBtn;
    /**
     * Form state shared by the handlers. requestInfos seeds every value from the server record,
     * the pickers overwrite accountLevel, serviceIds, provinceId, cityId and address, and
     * requestSave reads them back. userId holds the intent's "staffId" extra, while staffId holds
     * the id field of the loaded record, which is what the save sends.
     */
    String userId,name,mobile,serviceIds,address,provinceId,cityId,areaId,accountLevel,staffId,providerId,companyAccount;
    /**
     * Starts empty and is replaced wholesale by requestServiceItems, so the label picker shows
     * nothing if it is opened before that response arrives.
     */
    List<ProfitInfo> serviceList=new ArrayList<>();
    ProfitInfo staffInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employees);
        // Keeps the keyboard hidden on entry and resizes the layout when it does appear, so the
        // lower fields and the save button stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);
        mTitleTv.setText("编辑员工信息");
        // The "staffId" extra becomes the userId request parameter in requestInfos.
        userId=getIntent().getStringExtra("staffId");
        providerId=getIntent().getStringExtra("providerId");
        // Phone and name are shown but cannot be edited, so the name sent on save is whatever
        // requestInfos put into the field.
        mMobileEt.setEnabled(false);
        mNameEt.setEnabled(false);
        initView();
    }



    private void initView() {
        // The company-account switch only reflects the loaded value; it is disabled so the user
        // cannot toggle it.
        mChoiceBtn.setEnabled(false);
        // Both requests go out together with no ordering between them, and each callback writes
        // only its own fields.
        requestServiceItems();
        requestInfos();
    }

    @OnClick({R.id.m_address_ll, R.id.m_job_tv, R.id.m_back_iv, R.id.m_label_tv, R.id.m_save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_address_ll:
                //选择地址
                ChooseCityDialog dialog = new ChooseCityDialog(this);
                dialog.setIssetdata(true);
                dialog.setIsHideArea(true);
                dialog.showAtLocation(mProvinceTv, Gravity.BOTTOM, 0, 0);
                dialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String privice, String priviceId, String city, String cId, String area, String aId) {
                        mProvinceTv.setText(privice);
                        mCityTv.setText(city);
                        provinceId = priviceId;
                        cityId = cId;
                        // Joins the two names, so province "A" and city "B" give "AB"; the value
                        // only feeds the non-empty check in the save branch.
                        address=privice+city;
                    }
                });
                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_job_tv:
                // Fixed job levels, listed in the order that maps onto accountLevel.
                final String[] infos={"负责人","管理人员","行政人员","员工"};
                //显示下拉选择框
                ShowOptionDialog showOptionDialog = new ShowOptionDialog(this);
                showOptionDialog.setOnChoiceListener(new OnChangeNumberListener() {
                    @Override
                    public void changeNumber(String content, int number) {
                        // Stores the picker's number plus one as text, so number 0 (the first
                        // entry) saves "1" and number 3 saves "4".
                        accountLevel=number+1+"";
                        mJobTv.setText(content);
                    }

                    @Override
                    public void choiceMuiltItems(String ids, String contents) {

                    }
                });

                showOptionDialog.setDatas(infos);
                // Matches the dropdown's width to the field it hangs under.
                showOptionDialog.setWidth(mJobTv.getWidth());
                showOptionDialog.showAsDropDown(mJobTv);
                break;
            case R.id.m_label_tv:
                ShowOptionDialog showOptionDialog1 = new ShowOptionDialog(this);
                showOptionDialog1.setOnChoiceListener(new OnChangeNumberListener() {
                    @Override
                    public void changeNumber(String content, int number) {

                    }

                    @Override
                    public void choiceMuiltItems(String ids, String contents) {
                        // Multi-select result: ids replaces serviceIds and contents replaces the
                        // label text.
                        serviceIds=ids;
                        mLabelTv.setText(contents);
                    }
                });
                // Passes whatever serviceList holds at click time, which is the empty initial list
                // until requestServiceItems has answered.
                showOptionDialog1.setDatas(serviceList,2);
                showOptionDialog1.setWidth(mLabelTv.getWidth());
                showOptionDialog1.showAsDropDown(mLabelTv);
                break;
            case R.id.m_save_btn:
                // Checks run in the order name, job level, address. The first empty one shows a
                // toast and break skips the request. Because requestInfos fills all three, a check
                // fails mainly when the record has not loaded yet or came back without the value.
                name=mNameEt.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(this,"姓名为空!");
                    break;
                }
                if (TextUtils.isEmpty(accountLevel)) {
                    ToastUtil.show(this,"职位为空!");
                    break;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show(this,"地址为空!");
                    break;
                }
                requestSave();
                break;
        }
    }

    private void requestServiceItems() {//标签
        RequestParams params=new RequestParams();
        // On success the server's list replaces serviceList; a server-side refusal or a network
        // failure leaves the previous list in place.
        HttpRequestUtil.httpRequest(1,Api.servicesList,params,new LoginRequestCallback<LoginResponse>(){
            @Override
            public void onSuccess(LoginResponse data) {
                serviceList=data.responseData.serviceList;
            }

            @Override
            public void onDefeat(String code, String defeatMis) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    private void requestInfos() {
        RequestParams params=new RequestParams();
        params.addFormDataPart("userId",userId);
        HttpRequestUtil.httpRequest(1,Api.getStaff_infos1,params,new LoginRequestCallback<LoginResponse>(){
            @Override
            public void onSuccess(LoginResponse data) {
                // Copies the record into both the visible fields and the form state, so saving an
                // untouched form sends back the same values.
                staffInfo=data.responseData.serviceProvicerContact;
                staffId=staffInfo.id;
              mMobileEt.setText(staffInfo.mobile);
              mNameEt.setText(staffInfo.name);
              // The visible text comes from companyLevel, while the value later saved comes from
              // accountLevel; these are separate response fields.
              mJobTv.setText(staffInfo.companyLevel);
              mProvinceTv.setText(staffInfo.provinceName);
              mCityTv.setText(staffInfo.cityName);
              mAreaTv.setText(staffInfo.areaName);
              mLabelTv.setText(staffInfo.serviceName);

                serviceIds=staffInfo.serviceIds;
                provinceId=staffInfo.provinceId;
                cityId=staffInfo.cityId;
                areaId=staffInfo.areaID;
                accountLevel=staffInfo.accountLevel;
                // Java turns a null part into "null" during concatenation, so this string is never
                // empty once the record has loaded, and the address check in save passes.
                address=staffInfo.provinceName+staffInfo.cityName+staffInfo.areaName;
                // A null or empty companyAccount is treated as "0". "0" leaves the switch
                // unchecked and any other value checks it.
                if (!TextUtils.isEmpty(staffInfo.companyAccount)) {
                    companyAccount = staffInfo.companyAccount;
                    if (companyAccount.equals("0")) {
                        mChoiceBtn.setChecked(false);
                    } else {
                        mChoiceBtn.setChecked(true);
                    }
                } else {
                    companyAccount = "0";
                    mChoiceBtn.setChecked(false);
                }
            }

            @Override
            public void onDefeat(String code, String defeatMis) {
                ToastUtil.show(ChangeEmployeesActivity.this,defeatMis);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(ChangeEmployeesActivity.this,msg);
            }
        });
    }

    private void requestSave() {
        RequestParams params=new RequestParams();
        // Sends the record's own id with the current name, level, service labels, province and city.
        params.addFormDataPart("id",staffId);
        params.addFormDataPart("serviceIds",serviceIds);
        params.addFormDataPart("name",name);
        params.addFormDataPart("accountLevel",accountLevel);
        params.addFormDataPart("provinceId",provinceId);
        params.addFormDataPart("cityId",cityId);

        HttpRequestUtil.httpRequest(1,Api.editStaff,params,new LoginRequestCallback<LoginResponse>(){
            @Override
            public void onSuccess(LoginResponse data) {
                // Posted before finish so subscribers listening for "changeEmployees" can reload
                // their data once this screen closes.
                EventBus.getDefault().post(new RefreshEvent("changeEmployees"));
                ToastUtil.show(ChangeEmployeesActivity.this,"编辑员工成功!");
                finish();
            }

            @Override
            public void onDefeat(String code, String defeatMis) {
                ToastUtil.show(ChangeEmployeesActivity.this,defeatMis);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(ChangeEmployeesActivity.this,msg);
            }
        });
    }

}
