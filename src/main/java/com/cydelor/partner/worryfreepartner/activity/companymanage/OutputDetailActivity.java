/*
 * Displays a withdrawal's bank name and amount, taken from the bank and money extras, under a
 * fixed title, with the amount prefixed by a ¥ sign; both the back arrow and m_sure_btn simply
 * close the screen.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;

/**
 * 提现详情页面
 */
public class OutputDetailActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.money)
    TextView money;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output_detail);
        ButterKnife.bind(this);
        mTitleTv.setText("提现详情");
        bankName.setText(getIntent().getStringExtra("bank"));
        // A missing money extra shows "¥null", because string concatenation turns null into
        // "null".
        money.setText("¥"+getIntent().getStringExtra("money"));
    }

    @OnClick({R.id.m_back_iv, R.id.m_sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
            // Both ids fall through to the same finish call.
            case R.id.m_sure_btn:
                this.finish();
                break;
        }
    }
}
