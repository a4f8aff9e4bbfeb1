/*
 * Shows the company account balance for the provider id passed in, and links to the payment
 * details. onCreate reads "providerId" from the intent, and initView requests the account info at
 * once. The response sets the balance text, falling back to "0.0" when the server sends no
 * provider info or an empty balance. Clicks finish the screen, show a not-yet-available toast for
 * m_outmoney_tv, or open PaymentDetailActivity for this provider.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;

/*公司收益*/
public class CompanyEarningsActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_account_tv)
    TextView mAccountTv;
    @BindView(R.id.m_profit_tv)
    TextView mProfitTv;
    /**
     * Sent as the request's providerId and forwarded as an extra to the payment details screen.
     */
    String providerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_earnings);
        ButterKnife.bind(this);
        providerId=getIntent().getStringExtra("providerId");
        mTitleTv.setText("公司收益");
        initView();
    }

    private void initView() {
        requestDetails();

    }

    @OnClick({R.id.m_back_iv, R.id.m_outmoney_tv, R.id.m_payment_tv, R.id.m_billing_tv})
    public void onViewClicked(View view) {
        // A fresh intent is built on every click; only the payment case fills it and starts it.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;

            case R.id.m_outmoney_tv:
                ToastUtil.show(this, "该功能暂未开通，敬请期待!");
                break;
            case R.id.m_payment_tv:
                intent.setClass(this,PaymentDetailActivity.class);
                // Passes the same provider id along with a "type" extra of "company".
                intent.putExtra("providerId",providerId);
                intent.putExtra("type","company");
                startActivity(intent);
                break;
        }
    }

    private void requestDetails() {
        RequestParams params=new RequestParams();
        params.addFormDataPart("providerId",providerId);
        HttpRequestUtil.httpRequest(1,Api.company_account_info,params,new LoginRequestCallback<LoginResponse>(){
            @Override
            public void onSuccess(LoginResponse data) {
                // Both a missing serviceProviderInfo and a moneyBalance that Utils.isEmpty reports
                // as empty show "0.0", so the balance is never blank after a successful response.
                // Error callbacks leave the layout's original text in place.
                if (data.responseData.serviceProviderInfo!=null) {
                  if (Utils.isEmpty(data.responseData.serviceProviderInfo.moneyBalance)) {
                      mAccountTv.setText("0.0");
                  } else {
                      mAccountTv.setText(data.responseData.serviceProviderInfo.moneyBalance);
                  }
                } else {
                    mAccountTv.setText("0.0");
                }
            }

            @Override
            public void onDefeat(String code, String defeatMis) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
}
