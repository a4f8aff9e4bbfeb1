/*
 * Displays the user's company details, passed in as intent extras, and lets the user change the
 * province and city. onCreate copies companyName, companyAccount, provinceName and cityName from
 * the intent before initView, which shows them and starts a request that fills the label grid.
 * Tapping the area row opens ChooseCityDialog. Its selection updates the text at once and calls
 * requestSave, which posts the new province and city names. On success requestSave writes them
 * into the stored account and posts a RefreshEvent.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.LableAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ChooseCityDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 所属公司信息
 */
public class CompanyInfoActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_company_name_tv)
    TextView mCompanyNameTv;
    @BindView(R.id.m_status_tv)
    TextView mStatusTv;
    @BindView(R.id.m_area_tv)
    TextView mAreaTv;
    @BindView(R.id.m_label_gv)
    GridView mLaberGv;

    /**
     * Starts empty so the field is non-null before the response arrives; replaced by the server's
     * serviceList on success.
     */
    List<ProfitInfo> labelList = new ArrayList<>();
    LableAdapter lableAdapter;
    String companyName;
    String companyAccount;
    String provinceName;
    String cityName;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        ButterKnife.bind(this);
        companyName = getIntent().getStringExtra("companyName");
        companyAccount = getIntent().getStringExtra("companyAccount");
        provinceName = getIntent().getStringExtra("provinceName");
        cityName = getIntent().getStringExtra("cityName");
        // initView must run after the extras are read, because it puts them straight into the
        // views.
        initView();
    }

    private void initView() {
        mTitleTv.setText("所属公司");
        mCompanyNameTv.setText(companyName);
        // Province and city are joined directly here, without the space that requestSave uses when
        // storing them in the account.
        mAreaTv.setText(provinceName + cityName);
        // Only the exact string "1" shows yes; any other value, or a missing extra, shows no.
        if (companyAccount!=null){
            if (companyAccount.equals("1")){
                mStatusTv.setText("是");
            } else {
                mStatusTv.setText("否");
            }
        } else {
            mStatusTv.setText("否");
        }
        lableAdapter = new LableAdapter(this);
        mLaberGv.setAdapter(lableAdapter);
        requestLabel();
    }

    private void requestLabel() {
        RequestParams params = new RequestParams();
        // The request carries no parameters, so the label list is not tied to this user or
        // company.
        HttpRequestUtil.httpRequest(1, Api.getCompanyService, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Replaces the list rather than adding to it, so a repeated request shows only the
                // latest labels.
                labelList = response.responseData.serviceList;
                Log.e("#############","labelList=="+labelList.size());
                lableAdapter.setItems(labelList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_area_ll, R.id.m_files_tv})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_area_ll:
                ChooseCityDialog chooseCityDialog= new ChooseCityDialog(this );
                //是否隐藏地区
                chooseCityDialog.setIsHideArea(
                        true);
                chooseCityDialog.setIssetdata(
                        true);
                // showAtLocation takes mLaberGv as the parent view and places the dialog at the
                // bottom of the window with no offset.
                chooseCityDialog.showAtLocation(
                        mLaberGv,
                        Gravity.BOTTOM,
                        0,
                        0 );
                chooseCityDialog.setOnAddressListener(
                        new ChooseCityDialog.OnAddressListener() {
                            @Override
                            public void onClick(
                                    String privice,
                                    String priviceId,
                                    String city,
                                    String cityId,
                                    String area,
                                    String areaId ) {
                                // The area arguments are ignored because the dialog hides the area
                                // level. The label is updated before the save, so it shows the
                                // choice even if the request then fails.
                                mAreaTv.setText(
                                        privice+city );
                                requestSave(
                                        privice,
                                        city );
                            }
                        } );
                break;
            case R.id.m_files_tv:
               ToastUtil.show(this,"此功能尚未开放!");
                break;

        }
    }

    private void requestSave(final String provice, final String city) {
        RequestParams params = new RequestParams();
        // The progress indicator is shown before the request; onSuccess and onFailure dismiss it,
        // and onDefeat hands off to CommonUtils.onFailure.
        CommonUtils.loadProgress(this);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("pName", provice);
        params.addFormDataPart("cName", city);
        HttpRequestUtil.httpRequest(1, Api.saveUserinfos, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfos=AccountInfo.getInstance().loadAccount();
                // The stored address is overwritten only when a province name was picked; it
                // becomes province and city separated by a space, so province A with city B gives
                // "A B".
                if (!TextUtils.isEmpty(provice)){
                    userInfos.address=provice+" "+city;
                }
                // Saving before posting the event means any subscriber that reloads from
                // AccountInfo sees the new address.
                AccountInfo.getInstance().saveAccount(userInfos);
                EventBus.getDefault().post(new RefreshEvent("requestDetails"));
                CommonUtils.dismiss(CompanyInfoActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(CompanyInfoActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(CompanyInfoActivity.this, code, msg);
            }
        });
    }
}
