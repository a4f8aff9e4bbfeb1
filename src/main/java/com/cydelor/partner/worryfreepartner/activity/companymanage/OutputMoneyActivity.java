/*
 * Shows a withdrawal screen: it takes the available balance from the launching intent, loads the
 * user's bank cards from the server and labels the card at the selected position, then checks the
 * entered amount and posts a withdrawal request. The fields index and bankInfos are shared state.
 * getBank fills bankInfos and labels the card at index, a result from the bank picker replaces
 * index and reloads, and upOutMoney builds its form from that same entry. When the request
 * succeeds, the screen opens a detail page with the shown card label and amount and closes itself.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import java.util.ArrayList;

public class OutputMoneyActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.total_money)
    TextView totalMoney;
    /**
     * Balance text passed in as the "money" extra, or "0" when absent, so the balance check and
     * the "all" button always have a value to use.
     */
    private String totalMoneyString;

    /**
     * Cards from the latest myBank response; null until the first response arrives, and replaced
     * as a whole on every reload.
     */
    private ArrayList<BankInfo> bankInfos;

    /**
     * Position in bankInfos of the chosen card; starts at 0 and is replaced only by a result from
     * the bank picker.
     */
    private int index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output_money);
        // Keeps the keyboard hidden when the screen opens and resizes the layout when it does
        // appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);

        Utils.setPricePoint(money);

        totalMoneyString = getIntent().getStringExtra("money");

        mTitleTv.setText("提现");
        if(totalMoneyString != null) {
            totalMoney.setText("当前可提现的金额"+totalMoneyString+"元");
        } else {
            // With no extra, the label shows a balance of 0 and every positive amount fails the
            // balance check in onViewClicked.
            totalMoneyString = "0";
            totalMoney.setText("当前可提现的金额"+totalMoneyString+"元");
        }

        index = 0;

        // Until this request answers, the card label keeps whatever text the layout gives it.
        getBank();

    }

    private void getBank() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.myBank, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                bankInfos = response.responseData.userMoneyBankList;
                // A null or empty list leaves the card label unchanged.
                if (bankInfos != null && bankInfos.size() > 0) {

                    // Card numbers longer than four characters show only their last four:
                    // accountNo "6222021234" gives bankTitle + "(1234)"; shorter numbers are shown
                    // whole.
                    if (bankInfos.get(index).accountNo.length() > 4) {
                        bankName.setText(bankInfos.get(index).bankTitle + "(" +
                                bankInfos.get(index).accountNo.substring(bankInfos.get(index).accountNo.length() -4, bankInfos.get(index).accountNo.length()) + ")");
                    } else {
                        bankName.setText(bankInfos.get(index).bankTitle + "(" +
                                bankInfos.get(index).accountNo + ")");
                    }
                }
            }

            // This failure path shows the shared failure message and leaves the label as it was.
            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(OutputMoneyActivity.this, errorCode+"", msg);
            }

            @Override
            public void onDefeat(String code, final String msg) {
                CommonUtils.onFailure(OutputMoneyActivity.this, code, msg);
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_out_btn, R.id.all, R.id.m_bank_ll})
    public void onViewClicked(View view) {
        // A new intent is built on every click, though only the bank-row branch uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.all:
                money.setText(totalMoneyString);
                break;
            case R.id.m_bank_ll:
                intent.setClass(this, BankListActivity.class);
                // Sends the current selection to the picker; request code 200 is what
                // onActivityResult matches.
                intent.putExtra("index", index);
                startActivityForResult(intent, 200);
                break;
            case R.id.m_out_btn:
                // Checks run in order: card label present, amount present, amount within balance;
                // the first one that fails shows a message and stops.
                if (TextUtils.isEmpty(bankName.getText().toString())) {
                    ToastUtil.show(this, "请选择提现的银行卡");
                    return;
                }
                if (TextUtils.isEmpty(money.getText().toString())) {
                    ToastUtil.show(this,"请输入提现的金额");
                    return;
                }
                // Compared as doubles: with a balance of "100.50", an input of "100.6" is
                // rejected, while "100.50" is accepted because only a larger amount fails.
                if (Double.parseDouble(money.getText().toString()) > Double.parseDouble(totalMoneyString)) {
                    ToastUtil.show(this,"账户余额不足");
                    return;
                }
                // The progress indicator opens here, and every callback of upOutMoney dismisses
                // it.
                CommonUtils.loadProgress(this);
                upOutMoney();
                break;
        }

    }

    private void upOutMoney() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Name, bank and account all come from the card at index, which is the card currently
        // labelled in bankName.
        params.addFormDataPart("name", bankInfos.get(index).userName);
        params.addFormDataPart("bankName", bankInfos.get(index).bankTitle);
        params.addFormDataPart("bankAccount", bankInfos.get(index).accountNo);
        // The amount is sent as the typed text, not as the parsed number.
        params.addFormDataPart("withDrawAmount", money.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.outMoney, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                CommonUtils.dismiss(OutputMoneyActivity.this);
                Intent intent = new Intent();
                intent.setClass(OutputMoneyActivity.this, OutputDetailActivity.class);
                // Label and amount are read from the views before finish closes this screen.
                intent.putExtra("bank", bankName.getText().toString());
                intent.putExtra("money", money.getText().toString());
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(OutputMoneyActivity.this);
                // The numeric error code is turned into a string for the shared failure handler.
                CommonUtils.onFailure(OutputMoneyActivity.this, errorCode+"", msg);
            }

            @Override
            public void onDefeat(String code, final String msg) {
                CommonUtils.dismiss(OutputMoneyActivity.this);
                CommonUtils.onFailure(OutputMoneyActivity.this, code+"", msg);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when both the request code and the result code are 200; the picked position
        // replaces index, defaulting to 0 if missing, and the list is fetched again to refresh the
        // label.
        if (requestCode == 200 && resultCode == 200) {
            index = data.getIntExtra("index", 0);
            getBank();
        }
    }
}
