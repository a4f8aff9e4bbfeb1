/*
 * Shows three privacy switches and keeps them in step with the server. onCreate binds views,
 * attaches the switch listeners, then fetches the stored settings. Each toggle records its new
 * value, marks itself changed and posts all three values back. Both the fetch reply and the save
 * reply go through privateInfo(), which sets the switches from the returned data, posts a
 * PrivacyEvent for every switch marked changed, and then clears the marks, so the isChange flags
 * are shared between the listeners and the reply handler.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PrivateInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.PrivacyEvent;
import com.cydelor.partner.worryfreepartner.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_check_account_btn)
    SwitchButton mCheckAccountBtn;
    @BindView(R.id.m_check_rule_btn)
    SwitchButton mCheckRuleBtn;
    @BindView(R.id.m_check_goods_btn)
    SwitchButton mCheckGoodsBtn;

    PrivateInfo privateInfo;
    /**
     * Values sent by requestSetPrivate, "1" for on and "0" for off; only the switch listeners
     * assign them, so a value not yet toggled in this session is still null when sent.
     */
    String privacyIncome, privacyRules, privacyPrice;
    /**
     * Set by a switch listener and consumed by privateInfo(); if a save fails, the flag stays set
     * until the next successful reply, which then posts its event.
     */
    boolean isChange1 = false, isChange2 = false, isChange3 = false;
    /** True while privateInfo() sets the switches from the reply. */
    boolean isUpdating = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        initView();
        requestGetPrivate();
    }

    private void initView() {
        mTitleTv.setText("隐私");
        // Example: turning this switch off sets privacyIncome to "0" and isChange1 to true, then
        // saves; a successful reply makes privateInfo() post PrivacyEvent("Account"). The two
        // listeners below do the same for privacyRules with "Rule" and for privacyPrice with
        // "Product".
        mCheckAccountBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    privacyIncome = "1";
                } else {
                    privacyIncome = "0";
                }
                if (!isUpdating) {
                    isChange1 = true;
                    requestSetPrivate();
                }
            }
        });
        mCheckRuleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    privacyRules = "1";
                } else {
                    privacyRules = "0";
                }
                if (!isUpdating) {
                    isChange2 = true;
                    requestSetPrivate();
                }
            }
        });
        mCheckGoodsBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    privacyPrice = "1";
                } else {
                    privacyPrice = "0";
                }
                if (!isUpdating) {
                    isChange3 = true;
                    requestSetPrivate();
                }
            }
        });
    }

    /**
     * A setting missing from the reply is treated as "1", so its switch shows on; any value other
     * than "1" shows off.
     */
    private void privateInfo() {
        if (privateInfo.privacyIncome == null) {
            privateInfo.privacyIncome = "1";
        }
        if (privateInfo.privacyRules == null) {
            privateInfo.privacyRules = "1";
        }
        if (privateInfo.privacyPrice == null) {
            privateInfo.privacyPrice = "1";
        }

        isUpdating = true;
        if (privateInfo.privacyIncome.equals("1")) {
            mCheckAccountBtn.setChecked(true);
        } else {
            mCheckAccountBtn.setChecked(false);
        }

        if (privateInfo.privacyRules.equals("1")) {
            mCheckRuleBtn.setChecked(true);
        } else {
            mCheckRuleBtn.setChecked(false);
        }

        if (privateInfo.privacyPrice.equals("1")) {
            mCheckGoodsBtn.setChecked(true);
        } else {
            mCheckGoodsBtn.setChecked(false);
        }
        isUpdating = false;
        // Events are posted after the switches are set, and all flags are reset afterwards, so
        // several toggles of one switch before a reply still give a single event.
        if (isChange1) {
            EventBus.getDefault().post(new PrivacyEvent("Account"));
        }
        if (isChange2) {
            EventBus.getDefault().post(new PrivacyEvent("Rule"));
        }
        if (isChange3) {
            EventBus.getDefault().post(new PrivacyEvent("Product"));
        }
        isChange1 = false;
        isChange2 = false;
        isChange3 = false;
    }

    private void requestGetPrivate() {
        RequestParams params = new RequestParams();
        // Asks for the settings of the logged-in user with userType "1"; the same two identifying
        // fields are sent on save.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userType", "1");
        HttpRequestUtil.httpRequest(1, Api.privacyGet, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                privateInfo = response.responseData.UserType;
                privateInfo();
            }

            // Failures are ignored, so the switches keep their last state and no event is posted.
            @Override
            public void onFailure(int errorcode, String msg) {

            }

            @Override
            public void onDefeat(String errorcode, String msg) {

            }
        });
    }

    private void requestSetPrivate() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userType", "1");
        params.addFormDataPart("privacyIncome", privacyIncome);
        params.addFormDataPart("privacyRules", privacyRules);
        params.addFormDataPart("privacyPrice", privacyPrice);
        // Sends all three values at once, whichever switch was toggled; the reply replaces
        // privateInfo and refreshes the switches.
        HttpRequestUtil.httpRequest(1, Api.privacySet, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                privateInfo = response.responseData.UserType;
                privateInfo();
            }

            @Override
            public void onFailure(int errorcode, String msg) {

            }

            @Override
            public void onDefeat(String errorcode, String msg) {

            }
        });
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }
}
