/*
 * Collects a new staff member's name, position level, mobile number, province and city, and an
 * account on/off switch for the provider id passed in the launching intent, then posts them to the
 * addStaff endpoint. onCreate binds the views and reads providerId. initView wires the switch and
 * fetches the service list that the label dropdown shows. onViewClicked handles the five tappable
 * views: dialog callbacks fill accountLevel, provinceId, cityId, address and serviceIds, and the
 * save branch checks some of these before calling requestSave. The isSend flag keeps only one save
 * request in flight, and a successful save returns result code 200 before the screen closes.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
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
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.OnChangeNumberListener;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class AddEmployeesActivity extends BaseActivity {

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
    /**
     * companyAccount is kept as the string "0" or "1" because it is sent as form data; onCreate
     * sets it to "0" and the switch listener keeps it in step with the toggle.
     */
    String providerId,serviceIds,companyAccount;
    String accountLevel;
    String name;
    String mobile;
    String provinceId,cityId,areaId,address;
    /**
     * Starts as an empty list so the label dropdown has something to show before, or without, a
     * successful servicesList response.
     */
    List<ProfitInfo> serviceList=new ArrayList<>();
    /**
     * Guards requestSave: it is cleared just before a request is sent and set back in every
     * callback, so taps on save while a request is pending are ignored.
     */
    private boolean isSend=true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employees);
        // Keeps the keyboard hidden when the screen opens and resizes the layout when the keyboard
        // appears, so the input fields stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding must happen before any use of the annotated views, including the title set just
        // below and the switch listener set in initView.
        ButterKnife.bind(this);
        providerId=getIntent().getStringExtra("providerId");
        mTitleTv.setText("添加");
        // Matches the switch being set unchecked in initView, so a save without touching the
        // switch sends "0".
        companyAccount="0";
        initView();

    }

    private void initView() {
        //初始化未选择
        mChoiceBtn.setChecked(false);
        //切换监听
        mChoiceBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //是否开启账号 0关闭 1 开启
                if(b)
                {
                    companyAccount="1";
                }else
                {
                    companyAccount="0";
                }
            }
        });
        // Fetched once for each screen; if the request fails, the label dropdown keeps showing the
        // empty list.
        requestServiceItems();
    }

    @OnClick({R.id.m_back_iv,R.id.m_job_tv,R.id.m_address_ll,R.id.m_label_tv,R.id.m_save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_job_tv:
                // The level that is sent is the chosen index plus one, so these four options map
                // to "1" through "4" in this order; reordering the array changes the saved level.
                final String[]  infos={"负责人","管理人员","行政人员","员工"};
                ShowOptionDialog showOptionDialog=new ShowOptionDialog(this);
                showOptionDialog.setOnChoiceListener(new OnChangeNumberListener() {
                    @Override
                    public void changeNumber(String content, int index) {
                        // For example, picking the third entry (index 2) sets accountLevel to "3"
                        // and shows that entry's text in mJobTv.
                        accountLevel=""+(index+1);
                        mJobTv.setText(content);

                    }

                    @Override
                    public void choiceMuiltItems(String indexIds, String contents) {

                    }
                });
                showOptionDialog.setDatas(infos);
                showOptionDialog.setWidth(mJobTv.getWidth());
                showOptionDialog.showAsDropDown(mJobTv);
                break;
            case R.id.m_address_ll:
                ChooseCityDialog dialog = new ChooseCityDialog(this);
                dialog.setIssetdata(true);
                dialog.setIsHideArea(true);
                dialog.showAtLocation(mProvinceTv, Gravity.BOTTOM, 0, 0);
                dialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String privice, String priviceId, String city, String cId, String area, String aId) {
                        mProvinceTv.setText(privice);
                        mCityTv.setText(city);
                        provinceId=priviceId;
                        cityId=cId;

                        // The callback ignores area and aId, so address is only the province and
                        // city names joined with no separator; the save branch tests it to decide
                        // whether a location was chosen.
                        address=privice+city;
                    }
                });
                break;

            case R.id.m_label_tv:
                ShowOptionDialog showOptionDialog2=new ShowOptionDialog(this);
                showOptionDialog2.setOnChoiceListener(new OnChangeNumberListener() {
                    @Override
                    public void changeNumber(String content, int number) {

                    }

                    @Override
                    public void choiceMuiltItems(String indexIds, String contents) {
                        // indexIds and contents come straight from the multi-select callback;
                        // their format is set by the dialog.
                        serviceIds=indexIds;
                        mLabelTv.setText(contents);
                    }
                });
                // Shows whatever serviceList holds at tap time, so tapping before
                // requestServiceItems returns shows the empty starting list.
                showOptionDialog2.setDatas(serviceList,2);
                showOptionDialog2.setWidth(mLabelTv.getWidth());
                showOptionDialog2.showAsDropDown(mLabelTv);
                break;
            case R.id.m_save_btn:
                // The checks run in the order name, position, mobile, location and stop at the
                // first empty one, so only one toast appears; input is not trimmed, so text made
                // only of spaces passes.
                name=mNameEt.getText().toString();
                mobile=mMobileEt.getText().toString();
                if(TextUtils.isEmpty(name))
                {
                    ToastUtil.show(this,"姓名为空!");
                    return;
                }
                if(TextUtils.isEmpty(accountLevel))
                {
                    ToastUtil.show(this,"职位为空!");
                    return;
                }
                if(TextUtils.isEmpty(mobile))
                {
                    ToastUtil.show(this,"手机号为空!");
                    return;
                }
                if(TextUtils.isEmpty(address))
                {
                    ToastUtil.show(this,"地址为空!");
                    return;
                }

                // If a save is already pending, the tap does nothing and shows no message.
                if(isSend) {
                    isSend=false;
                    requestSave();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加员工
     */
    private void requestSave() {
        final RequestParams params=new RequestParams();
        params.addFormDataPart("providerID",this.providerId);
        // The logged-in user id is read from AccountInfo when the request is built, not when the
        // screen opens.
        params.addFormDataPart("loginUserId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("name",name);
        params.addFormDataPart("accountLevel",accountLevel);
        params.addFormDataPart("mobile",mobile);
        params.addFormDataPart("provinceId",provinceId);
        params.addFormDataPart("cityId",cityId);
        params.addFormDataPart("companyAccount",companyAccount);
        if(!TextUtils.isEmpty(serviceIds))
        {
            params.addFormDataPart("serviceIds",serviceIds);
        }
        HttpRequestUtil.httpRequest(1, Api.addStaff, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse responseData) {
                // All three callbacks reset isSend, so the user can retry after a server rejection
                // or a network failure.
                isSend=true;
                ToastUtil.show(AddEmployeesActivity.this,"添加员工成功!");
                // Result code 200 with no Intent data tells the caller that a staff member was
                // added.
                setResult(200);
                finish();
            }

            @Override
            public void onDefeat(String s, String s1) {
                isSend=true;
                // A server rejection shows its second string as the toast text.
                ToastUtil.show(AddEmployeesActivity.this,s1);
            }

            @Override
            public void onFailure(int code, String reason) {
                isSend=true;
                CommonUtils.onFailure(AddEmployeesActivity.this,""+code,reason);
            }

        });
    }


    /**
     * 获取服务分类列表
     */
    private void requestServiceItems() {
        final RequestParams params=new RequestParams();

        HttpRequestUtil.httpRequest(1, Api.servicesList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse responseData) {
               // Replaces the whole list; onDefeat and onFailure leave the earlier list in place
               // and show no message.
               serviceList=responseData.responseData.serviceList;
            }

            @Override
            public void onDefeat(String s, String s1) {

            }

            @Override
            public void onFailure(int code, String reason) {

            }

        });
    }
}
