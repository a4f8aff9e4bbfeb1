/*
 * Shows a static agreement screen: onCreate sets the layout, binds the title and sets its text,
 * and the back icon closes the screen through onViewClicked.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;

public class ShowAgreementActivity extends BaseActivity {


    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_agreement);
        ButterKnife.bind(this);
        mTitleTv.setText("＜无忧加伙伴注册说明协议＞");
    }

    /**
     * Takes no View argument because only the back icon is bound to it.
     */
    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }
}
