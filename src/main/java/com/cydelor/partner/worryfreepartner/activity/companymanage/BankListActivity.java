/*
 * Shows the logged-in user's bank cards from the myBank endpoint in a pull-to-refresh list and
 * lets the user add a card, edit one, or confirm a choice. The index from the launching intent is
 * passed to MyBankAdapter as the starting selection. The confirm button returns the adapter's
 * current index with result code 200. Tapping a row opens AddBankTwoActivity with that card and
 * isChange set, the add button opens it with no card, and either screen returning 200 reloads the
 * list.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.MyBankAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;

public class BankListActivity extends BaseActivity {


    @BindView(R.id.m_title_tv)
    TextView titleTv;
    @BindView(R.id.m_right_tv)
    TextView rightTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bank_list)
    ListView bankList;
    @BindView(R.id.null_view)
    ImageView nullView;
    private MyBankAdapter adapter;
    /**
     * Defaults to 0 when the intent carries no "index", because the field's own starting value is
     * passed as the fallback.
     */
    private int index;
    /**
     * Null until the first successful load; row clicks read from it by position.
     */
    private ArrayList<BankInfo>bankInfos;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.bind(this);
        index=getIntent().getIntExtra("index",index);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-down refresh is used, because the cards come back in one request with no
        // paging.
        refreshLayout.setEnableLoadmore(false);
        initView();
        getBank();
    }

    /**
     * 获取银行卡
     */
    private void getBank() {

        RequestParams params=new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.myBank, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse responseData) {
                refreshLayout.finishRefresh();
                bankInfos=responseData.responseData.userMoneyBankList;
                // The empty view is attached only after a response, so the placeholder image does
                // not show while the first request is pending.
                bankList.setEmptyView(nullView);
                adapter.setArrayList(bankInfos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDefeat(String s, String s1) {
                // A server rejection goes to CommonUtils.onFailure, while onFailure below shows
                // nothing.
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(BankListActivity.this,s,s1);
            }

            @Override
            public void onFailure(int code, String reason) {
                refreshLayout.finishRefresh();
            }
        });
    }

    private void initView() {
        titleTv.setText("我的银行卡");
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);
        adapter=new MyBankAdapter(this);
        // The adapter holds the selected position from here on, and the confirm button reads it
        // back from the adapter.
        adapter.setIndex(index);
        bankList.setAdapter(adapter);
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent();
                intent.putExtra("isChange",true);
                // Row position i indexes bankInfos directly, which works because the adapter was
                // given this same list; the card is passed as a Serializable extra.
                intent.putExtra("bank",(Serializable) bankInfos.get(i));
                intent.setClass(BankListActivity.this,AddBankTwoActivity.class);
                startActivityForResult(intent,200);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getBank();
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.add,R.id.m_right_tv})
    public void onViewClicked(View view) {
        // One Intent serves every branch, and only the confirm branch puts data in it.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.add:
                intent.setClass(BankListActivity.this,AddBankTwoActivity.class);
                startActivityForResult(intent,200);
                break;
            case R.id.m_right_tv:
                // Returns the adapter's current selection, not the launch index, under the same
                // "index" key that was read in onCreate.
                intent.putExtra("index",adapter.getIndex());
                setResult(200,intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Add and edit both use request code 200, so either one returning 200 reloads the cards;
        // any other result leaves the list as it is.
        if(requestCode==200&&resultCode==200)
        {
            getBank();
        }
    }
}
