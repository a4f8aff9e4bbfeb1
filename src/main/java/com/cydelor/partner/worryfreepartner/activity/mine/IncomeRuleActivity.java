/*
 * Shows the income settlement rules page. It inflates the layout, binds the title and back views,
 * sets the title text, and closes the screen when back is tapped.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;

public class IncomeRuleActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView titleTv;
    @BindView(R.id.m_back_iv)
    ImageView backIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_rule);
        ButterKnife.bind(this);
        titleTv.setText("收益结算规则");
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
