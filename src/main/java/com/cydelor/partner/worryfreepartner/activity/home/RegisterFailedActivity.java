/*
 * Shows the screen reached when the application status comes back as rejected. It keeps the phone
 * number and record id it was started with, so the next button can reopen the information form
 * with them. The title is set only after ButterKnife.bind, because mTitleTv is null until binding
 * runs.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydelor.partner.worryfreepartner.R;

public class RegisterFailedActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    String id;
    String mobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_failed);
        ButterKnife.bind(this);
        mTitleTv.setText("申请成为伙伴");
        // Both extras may be absent; they are then null and are passed on unchanged.
        mobile = getIntent().getStringExtra("mobile");
        id = getIntent().getStringExtra("id");
    }

    @OnClick({R.id.m_back_iv, R.id.m_next_btn})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_next_btn:
                intent.setClass(this, RegisterInformationActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("id", id);
                // Always true on this path, whereas RegisterMobileActivity forwards a flag that
                // only an event turns on.
                intent.putExtra("reUpDate",true);
                startActivity(intent);
                break;
        }
    }
}
