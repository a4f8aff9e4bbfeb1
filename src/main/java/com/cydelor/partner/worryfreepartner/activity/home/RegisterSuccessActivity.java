package com.cydelor.partner.worryfreepartner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.R;

/**
 * Reached when the partner application is already approved (auditStatus 1): says so and leads
 * to the login screen, from the button, back arrow or Back key alike.
 */
public class RegisterSuccessActivity extends BaseActivity {

    TextView mTitleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mTitleTv.setText("申请成为伙伴");
        View.OnClickListener toLogin = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goLogin();
            }
        };
        findViewById(R.id.m_back_iv).setOnClickListener(toLogin);
        findViewById(R.id.m_next_btn).setOnClickListener(toLogin);
    }

    private void goLogin() {
        Intent intent = new Intent();
        intent.setClass(RegisterSuccessActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goLogin();
    }
}
