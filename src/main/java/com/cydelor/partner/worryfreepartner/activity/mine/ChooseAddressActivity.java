/*
 * Shows the current user's delivery addresses in a pull-to-refresh list and returns the tapped one
 * to the caller as the "result" extra with RESULT_OK. initView attaches the adapter, sends the
 * first address request and sets up the refresh header. After that, each pull and each return
 * flagged through Global.isBack calls requestAddr again. requestAddr replaces items and hands them
 * to the adapter, and OnItemsClick indexes that same items list, so a tap is resolved against the
 * most recent response.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.ChooseAddrAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.Global;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.HashMap;
import java.util.List;

/**
 * 选择收货地址
 */
@SuppressLint("WrongConstant")
public class ChooseAddressActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_add_addr_tv)
    TextView mAddAddrTv;
    @BindView(R.id.m_address_lv)
    ListView mAddressLv;

    /**
     * Intent that launched this screen, kept so the chosen address can be written back into it
     * before setResult.
     */
    Intent intent;

    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    @BindView(R.id.loading)
    LoadingLayout loading;
    ChooseAddrAdapter chooseAddrAdapter;
    /**
     * Latest address list from the server; replaced wholesale on each successful response and
     * indexed by list position in OnItemsClick.
     */
    List<AddrInfo> items;

    /**
     * Selection flags keyed by list position, handed to the adapter by reference in OnItemsClick;
     * after a tap at most one entry is true.
     */
    HashMap<Integer, Boolean> status = new HashMap<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        intent = getIntent();
        initView();

    }

    private void initView() {
        mTitleTv.setText("选择收货地址");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("管理");
        chooseAddrAdapter = new ChooseAddrAdapter(this);
        mAddressLv.setAdapter(chooseAddrAdapter);
        // Loads the list once on open; later loads come from pull gestures and from onResume.
        requestAddr();
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Global.isBack is a shared static flag; clearing it before reloading means one set flag
        // causes exactly one reload, even if the activity resumes again.
        if (Global.isBack){
            Global.isBack=false;
            requestAddr();
        }

    }

    /**
     * 用于监听刷新
     */
    private void onRefresh() {
        MaterialHeader header = new MaterialHeader(this);
        int[] colors = (this
                .getResources()
                .getIntArray(R.array.google_colors));
        header.setColorSchemeColors(colors);
        header.setLayoutParams(
                new PtrFrameLayout
                        .LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.
                                LayoutParams
                                .WRAP_CONTENT)
        );
        header.setPadding(
                0,
                15,
                0,
                10);

        // The header is both the displayed view and a UI handler, so it receives pull and release
        // progress and can animate itself.
        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);

        //关闭时间
        refreshPtr.setDurationToClose(500);

        // With pinned content the list stays in place while the header is pulled, instead of
        // sliding down with it.
        refreshPtr.setPinContent(true);

        //上拉加载
        refreshPtr.setMode(in.srain.cube.views.ptr.PtrFrameLayout.Mode.BOTH);

        // Every pull reloads the whole list from the server; there is no paging, so the result
        // replaces the old items rather than appending to them.
        refreshPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                requestAddr();
            }
        });
    }


    @OnItemClick(R.id.m_address_lv)
    public void OnItemsClick(int position) {
        // Clearing every known key first and then setting the tapped position keeps a single true
        // flag; for example, tapping 2 and then 0 leaves {0:true, 2:false}.
        for (Integer integer : status.keySet()) {
            status.put(integer, false);
        }
        status.put(position, true);
        chooseAddrAdapter.status=status;
        chooseAddrAdapter.notifyDataSetChanged();

        String search = "{\"provinceId\":\"" + items.get(position).provinceId
                + "\",\"cityId\":\"" + items.get(position).cityId
                + "\",\"areaId\":\"" + items.get(position).areaId
                + "\",\"address\":\"" + items.get(position).address
                + "\",\"receiver\":\"" + items.get(position).receiver
                + "\",\"mobile\":\"" + items.get(position).mobile
                + "\",\"mapLat\":\"" + items.get(position).mapLat
                + "\",\"mapLon\":\"" + items.get(position).mapLon+"\"}";
        Log.e("111111111111","seach11111111==="+search);
        // The whole AddrInfo object goes into the launching intent; putExtra accepts it only
        // because AddrInfo is Serializable or Parcelable.
        intent.putExtra("result", items.get(position));
        setResult(RESULT_OK, intent);
        finish();

    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.m_add_addr_tv})
    public void onViewClicked(View view) {
        // A fresh Intent is used for navigation; it shadows the field, so the caller's result
        // intent is left untouched.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv://管理收货地址
                // Neither screen is started for a result; this list is reloaded on return only if
                // Global.isBack has been set meanwhile.
                intent.setClass(ChooseAddressActivity.this, AddressActivity.class);
                startActivity(intent);
                break;
            case R.id.m_add_addr_tv://添加收货地址
                intent.setClass(ChooseAddressActivity.this, EditAddressActivity.class);
                intent.putExtra("type","add");
                startActivity(intent);
                break;
        }

    }

    private void requestAddr() {
        RequestParams params = new RequestParams();
        // The request is scoped to the userId of the account currently stored in AccountInfo.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addrManage, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.deliveryAddressList;
                // An empty list switches the LoadingLayout to its empty state and leaves the
                // adapter holding its previous items; a non-empty list shows the content and hands
                // the new list to the adapter.
                if (items.size() == 0) {
                    loading.setStatus(LoadingLayout.Empty);
                } else {
                    loading.setStatus(LoadingLayout.Success);
                    chooseAddrAdapter.setItems(items);
                    chooseAddrAdapter.notifyDataSetChanged();
                }
                // Ends the pull animation after either branch, so a refresh the user started
                // collapses once a successful response arrives.
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshPtr.refreshComplete();
                ToastUtil.show(ChooseAddressActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshPtr.refreshComplete();
                ToastUtil.show(ChooseAddressActivity.this, msg);
            }
        });
    }
}
