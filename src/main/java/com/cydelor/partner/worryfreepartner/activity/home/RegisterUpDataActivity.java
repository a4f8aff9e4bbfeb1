/*
 * Screen shown after a partner application. It sets its title and sends back-icon and next-button
 * clicks to LoginActivity, finishing itself each time. The mobile row opens a confirmation dialog
 * that can launch the phone dialer for a support number. System back also leads to login, through
 * CommonUtils.goLogin.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

public class RegisterUpDataActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_mobile_ll)
    LinearLayout mMobileLl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_updata_success);
        ButterKnife.bind(this);
        mTitleTv.setText("申请成为伙伴");
    }


    @OnClick({R.id.m_back_iv, R.id.m_next_btn, R.id.m_mobile_ll})
    public void onViewClicked(View view) {
        // One Intent is created up front and gets a target class only in the back and next
        // branches; the mobile-row branch builds its own Intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            // Back and next behave the same: open LoginActivity, then finish so this screen leaves
            // the stack.
            case R.id.m_back_iv:
                intent.setClass(RegisterUpDataActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.m_next_btn:
                intent.setClass(RegisterUpDataActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.m_mobile_ll:
                // The dialog is final so the negative-button listener can dismiss it.
                final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setMessage("是否拨打客服电话?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call; the dialog is not dismissed on this path.
                        Intent intent = new Intent(android.content.Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                        startActivity(intent);
                    }
                });
                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then goLogin is called and finish is invoked explicitly.
        super.onBackPressed();
        CommonUtils.goLogin(RegisterUpDataActivity.this);
        this.finish();
    }
}
