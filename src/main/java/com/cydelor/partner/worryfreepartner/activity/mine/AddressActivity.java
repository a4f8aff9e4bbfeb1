/*
 * Shows the signed-in user's delivery addresses and lets the user flip an address's default flag,
 * delete an address after confirming, or open the editor to add one. Each change is sent to the
 * server first. On success the list is fetched again through requestAddr, which replaces items and
 * refreshes the adapter, so after each successful change the screen shows the server's data rather
 * than local edits. The choose callback sets the shared fields addrId and isDefault just before
 * requestUpdata reads them. onResume reloads only when the shared Global.isBack flag is set.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.AddressAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.Global;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

/**
 * <地址管理>
 */

public class AddressActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_add_addr_tv)
    TextView mAddAddrTv;
    @BindView(R.id.m_address_lv)
    ListView mAddressLv;
    AddressAdapter addressAdapter;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * Holds the last list returned by requestAddr; positions reported by the adapter's choose
     * callback are looked up in this list.
     */
    List<AddrInfo> items;
    /**
     * Inputs for requestUpdata, written by the choose callback right before the request is sent.
     */
    String addrId;
    String isDefault;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Binding must happen before initView, which uses mTitleTv and mAddressLv.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("地址管理");

        addressAdapter = new AddressAdapter(this);
        addressAdapter.setOnChooseListenner(new AddressAdapter.OnChooseListenner() {
            @Override
            public void choose(int position) {
                addrId = items.get(position).deliveryAddrId;
                // Flips the flag: a beDefault of "0" is sent as "1", and any other value is sent
                // as "0". For example, tapping a row whose beDefault is "1" sends beDefault=0.
                if (items.get(position).beDefault.equals("0"))
                    isDefault = "1";
                else
                    isDefault = "0";

                requestUpdata();
            }
        });

        addressAdapter.setOnDeleteListenner(new AddressAdapter.OnDeleteListenner() {
            @Override
            public void delete(final String id) {
                // Choosing yes sends the delete request for the id the adapter passed in; choosing
                // no only dismisses the dialog.
                final ConfirmDialog confirmDialog = new ConfirmDialog(AddressActivity.this);
                confirmDialog.setMessage("是否确定删除该地址?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDelete(id);
                    }
                });

                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });

        // The adapter is attached before the first load, so the later setItems and notify calls
        // refresh a list that is already on screen.
        mAddressLv.setAdapter(addressAdapter);
        requestAddr();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so later resumes do not fetch again unless the
        // flag is set anew.
        if (Global.isBack) {
            Global.isBack = false;
            requestAddr();
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_add_addr_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_add_addr_tv:
                Intent  intent = new Intent(this,EditAddressActivity.class);
                // The editor gets type=add and no address id.
                intent.putExtra("type","add");
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取地址信息
     */
    private void requestAddr() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Posts the user's id to the address-list endpoint; the callback's methods update the
        // loading layout and the adapter.
        HttpRequestUtil.httpRequest(1, Api.addrManage, params,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse info) {

                        items = info.responseData.deliveryAddressList;

                        // An empty list switches the layout to its empty state. The adapter
                        // receives items only when there is at least one address.
                        if (items.size() == 0) {
                            loading.setStatus(LoadingLayout.Empty);
                        } else {
                            loading.setStatus(LoadingLayout.Success);
                            addressAdapter.setItems(items);
                            addressAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // Both failure callbacks show the error state and the same toast.
                        loading.setStatus(LoadingLayout.Error);
                        ToastUtil.show(AddressActivity.this, "获取地址信息失败");
                    }

                    @Override
                    public void onDefeat(String s, String s1) {
                        loading.setStatus(LoadingLayout.Error);
                        ToastUtil.show(AddressActivity.this, "获取地址信息失败");
                    }
                });
    }

    /**
     * 修改地址状态
     */
    private void requestUpdata() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Reads the isDefault and addrId fields that the choose callback set just before this
        // call.
        params.addFormDataPart("beDefault", isDefault);
        params.addFormDataPart("deliveryAddrId", addrId);
        HttpRequestUtil.httpRequest(1, Api.addrUpData, params,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse info) {
                        // Reloads the list so the new default flag is shown from the server's
                        // data.
                        requestAddr();
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }

                    @Override
                    public void onDefeat(String s, String s1) {

                    }
                });
    }

    /**
     * 删除地址
     */
    private void requestDelete(String addrId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Uses the id parameter from the delete dialog, not the addrId field, which this parameter
        // hides.
        params.addFormDataPart("deliveryAddrId", addrId);
        HttpRequestUtil.httpRequest(1, Api.addrDelete, params,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse info) {
                        ToastUtil.show(AddressActivity.this, "地址删除成功!");
                        // Reloads the list so the deleted address no longer appears.
                        requestAddr();
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }

                    @Override
                    public void onDefeat(String s, String s1) {

                    }
                });
    }
}
