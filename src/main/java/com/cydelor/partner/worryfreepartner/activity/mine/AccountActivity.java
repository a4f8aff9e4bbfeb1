/*
 * Shows the logged-in user's balance and this month's earnings from the staff account endpoint,
 * and opens the withdrawal, payment-detail and earnings screens from the row taps. requestAccount
 * runs once from onCreate and fills accountInfo. onViewClicked later reads accountInfo to pass the
 * balance to the withdrawal screen.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.companymanage.EmployeesMoneyActivity;
import com.cydelor.partner.worryfreepartner.activity.companymanage.OutputMoneyActivity;
import com.cydelor.partner.worryfreepartner.activity.companymanage.PaymentDetailActivity;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;

public class AccountActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_account_tv)
    TextView mAccountTv;
    @BindView(R.id.m_month_tv)
    TextView mMonthTv;
    @BindView(R.id.m_last_month_tv)
    LinearLayout mLastMonthTv;

    /**
     * Stays null until a response arrives, and remains null if the response carries no userInfo.
     */
    private UserInfos accountInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("我的收益");
        requestAccount();
    }
    /**
     * Posts the logged-in userId; only the success callback touches the labels, while both failure
     * callbacks leave the layout's initial text in place.
     */
    private void requestAccount() {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.staff_account_info, mRequestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                accountInfo = response.responseData.userInfo;
                // With no userInfo the labels get a bare "0", while an empty field in a present
                // userInfo gets "¥0".
                if(accountInfo == null){
                    mAccountTv.setText("0");
                    mMonthTv.setText("0");
                }else{
                    if(Utils.isEmpty(accountInfo.moneyBalance)){
                        mAccountTv.setText("¥0");
                    }else{
                        // The server string is shown as it is, with only a currency sign in front:
                        // a moneyBalance of "12.5" displays as "¥12.5".
                        mAccountTv.setText("¥"+accountInfo.moneyBalance);
                    }
                    if(Utils.isEmpty(accountInfo.currentMoney)){
                        mMonthTv.setText("¥0");
                    }else{
                        mMonthTv.setText("¥" + accountInfo.currentMoney);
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


    @OnClick({R.id.m_back_iv,R.id.m_outmoney_tv, R.id.m_payment_tv, R.id.m_billing_tv, R.id.m_last_month_tv})
    public void onViewClicked(View view) {
        // One Intent serves every case; each branch sets its own target and extras, and the back
        // case never uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_outmoney_tv:
                intent.setClass(this, OutputMoneyActivity.class);
                // account info may not have arrived yet
                if(accountInfo == null || Utils.isEmpty(accountInfo.moneyBalance)){
                    // The "money" extra is always a string, "0" when nothing is known, so the
                    // withdrawal screen never receives it missing.
                    intent.putExtra("money","0");
                }else{
                    intent.putExtra("money", accountInfo.moneyBalance);
                }
                startActivity(intent);
                break;
            case R.id.m_payment_tv:
                intent.setClass(this, PaymentDetailActivity.class);
                intent.putExtra("type","personal");
                startActivity(intent);
                break;
            case R.id.m_billing_tv:
                intent.setClass(this, EmployeesMoneyActivity.class);
                intent.putExtra("from","mine");
                // The billing and last-month rows both open EmployeesMoneyActivity for the current
                // user with from "mine"; only last-month sets isMonth to false, and billing leaves
                // it unset.
                intent.putExtra("userId",AccountInfo.getInstance().loadAccount().userId);
                startActivity(intent);
                break;
            case R.id.m_last_month_tv:
                intent.setClass(this, EmployeesMoneyActivity.class);
                intent.putExtra("isMonth",false);
                intent.putExtra("from","mine");
                intent.putExtra("userId",AccountInfo.getInstance().loadAccount().userId);
                startActivity(intent);
                break;
        }
    }
}
