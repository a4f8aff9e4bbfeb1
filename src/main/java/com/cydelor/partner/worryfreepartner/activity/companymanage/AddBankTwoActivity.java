/*
 * Form for a bank card's holder name, card number and bank name, used both to add a new card and
 * to edit an existing one. The isChange extra picks the mode. When it is true, the serializable
 * "bank" extra is read into bankInfo and its values fill the fields. The confirm button checks the
 * three fields in order, then sends them with the stored account's userId to the change or the add
 * endpoint; the change request also sends the card id. On success either request shows the server
 * message, sets result code 200 and closes.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.BankInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

public class AddBankTwoActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.bank_name)
    EditText bankName;
    /**
     * Fixed in onCreate; it decides between changeBank and addBank and whether bankInfo is loaded.
     */
    private boolean isChange;
    /**
     * Set only in edit mode; changeBank reads its id, so it must be non-null whenever isChange is
     * true.
     */
    private BankInfo bankInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_two);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        mTitleTv.setText("银行卡");
        isChange = getIntent().getBooleanExtra("isChange", false);
        if (isChange) {
            bankInfo = (BankInfo) getIntent().getSerializableExtra("bank");
            // initView runs only after bankInfo is read, since it copies userName, accountNo and
            // bankTitle from it.
            initView();
        }
    }

    private void initView() {
        name.setText(bankInfo.userName);
        number.setText(bankInfo.accountNo);
        bankName.setText(bankInfo.bankTitle);
    }

    @OnClick({R.id.m_back_iv, R.id.m_sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_sure_btn:
                // Checks stop at the first empty field, so only one message shows at a time, in
                // the order name, number, bank name.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(this, "请填写持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(number.getText().toString())) {
                    ToastUtil.show(this, "请填写银行卡卡号");
                    return;
                }
                if (TextUtils.isEmpty(bankName.getText().toString())) {
                    ToastUtil.show(this, "请填写开户行名称");
                    return;
                }
                if (isChange) {
                    changeBank();
                    // The return keeps addBank from also running after an edit request.
                    return;
                }
                addBank();
                break;
        }
    }

    private void changeBank() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", bankInfo.id);
        // loadAccount is dereferenced directly here and in addBank, so both requests assume a
        // stored account.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userName", name.getText().toString());
        params.addFormDataPart("accountNo", number.getText().toString());
        params.addFormDataPart("bankTitle", bankName.getText().toString());
        HttpRequestUtil.httpRequest(1,
                Api.changeBank, params, new LoginRequestCallback() {

                    @Override
                    public void onSuccess(LoginResponse response) {
                        ToastUtil.show(AddBankTwoActivity.this, response.message);
                        // Result code 200 marks a successful save for the caller; leaving with the
                        // back button finishes without setting any result.
                        setResult(200);
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(AddBankTwoActivity.this, code, msg);
                    }
                });
    }

    /**
     * Differs from changeBank only by leaving out the id part and posting to Api.addBank.
     */
    private void addBank() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userName", name.getText().toString());
        params.addFormDataPart("accountNo", number.getText().toString());
        params.addFormDataPart("bankTitle", bankName.getText().toString());
        HttpRequestUtil.httpRequest(1,
                Api.addBank, params, new LoginRequestCallback() {

                    @Override
                    public void onSuccess(LoginResponse response) {
                        ToastUtil.show(AddBankTwoActivity.this, response.message);
                        setResult(200);
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(AddBankTwoActivity.this, code, msg);
                    }
                });
    }
}
