/*
 * Shows the company management menu and routes taps to the employee, earnings and QR-code screens.
 * onCreate reads providerId from the launching intent before any click can happen, and
 * onViewClicked passes that same id on as the "providerId" extra to whichever screen it opens.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;

/**
 * 企业管理
 */
public class CompanyManageActivity extends BaseActivity {

    /**
     * Header text view, filled with the screen title once the views are bound in onCreate.
     */
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    String providerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_manage);
        // Binding must run after setContentView so the title view exists, and before mTitleTv is
        // used two lines below.
        ButterKnife.bind(this);
        // May be null when the launcher left out the extra; the employees branch checks for that
        // case.
        providerId = getIntent().getStringExtra("providerId");
        mTitleTv.setText("公司管理");
    }

    @OnClick({R.id.m_back_iv, R.id.m_employees_ll, R.id.m_earnings_ll, R.id.m_zxing_ll})
    public void onViewClicked(View view) {
        // One intent serves every branch; the back case never uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_employees_ll:
                // With no company id a toast is shown and no screen opens.
                if (TextUtils.isEmpty(providerId)) {
                    ToastUtil.show(this, "暂无公司");
                    break;
                }
                intent.setClass(this, EmployeesActivity.class);
                intent.putExtra("providerId", providerId);
                startActivity(intent);
                break;
            case R.id.m_earnings_ll:
                intent.setClass(this, CompanyEarningsActivity.class);
                intent.putExtra("providerId", providerId);
                startActivity(intent);
                break;
            case R.id.m_zxing_ll:
                intent.setClass(this, CompanyZxingActivity.class);
                intent.putExtra("providerId", providerId);
                startActivity(intent);
                break;
        }
    }
}
