/*
 * Lists a company's QR-code entries page by page, with pull-to-refresh and load-more on a
 * SmartRefreshLayout. initView reads providerId and wires the listeners, then onCreate fetches
 * page 1 only when an id exists. getEmployees posts providerId, curPage and a page size of 10 to
 * Api.getProviderQR, appends the returned provicerContactList to items and redraws the list.
 * pageNum, items and the isRefresh flag are shared by the two listeners and the success callback;
 * isRefresh means more pages may remain and turns false once a page returns fewer than 10 entries.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.CompanyZxingAdapter;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 *公司二维码
 */
public class CompanyZxingActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.m_zxing_lv)
    ListView zxingLv;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private CompanyZxingAdapter adapter;
    String providerId;


    /**
     * True while another page may exist; a refresh sets it again, a short page clears it.
     */
    boolean isRefresh = true;
    /**
     * One-based page index sent as curPage.
     */
    int pageNum = 1;

    /**
     * Every entry loaded so far, across all pages; the adapter is handed this same list.
     */
    private ArrayList<ProfitInfo> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_zxing);
        ButterKnife.bind(this);
        // initView must come first: it sets providerId, which the check below and getEmployees
        // read.
        initView();
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        if (!TextUtils.isEmpty(providerId)) {
            getEmployees();
        }
    }


    private void initView() {
        providerId = getIntent().getStringExtra("providerId");
        mTitle.setText("公司二维码");
        adapter = new CompanyZxingAdapter(this);
        zxingLv.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1 with an empty list before the request, so the new first page is
                // not appended after stale rows.
                pageNum = 1;
                items.clear();
                isRefresh = true;
                getEmployees();
                // The header closes after 2000 ms whether or not the request has returned.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: page 1 returns 10 entries, so isRefresh stays true and this asks for
                // curPage 2; if that returns 4, isRefresh turns false and the next pull only shows
                // the "no more data" toast.
                if(isRefresh) {
                    pageNum++;
                    getEmployees();
                    refreshlayout.finishLoadmore(2000);
                }else {
                    ToastUtil.show(CompanyZxingActivity.this,"没有更多数据了");
                    refreshlayout.finishLoadmore();
                }
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.null_view})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.null_view:
                if(TextUtils.isEmpty(providerId)) {
                    ToastUtil.show(this,"暂无公司");
                    break;
                }
                intent.setClass(this,AddEmployeesActivity.class);
                intent.putExtra("providerId",providerId);
                // Opens the add-employee screen with request code 200 so its result comes back to
                // this activity.
                startActivityForResult(intent,200);
                break;
        }
    }

    private void getEmployees() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("providerId",providerId);
        params.addFormDataPart("curPage",pageNum);
        // This size must stay in step with the 10 in onSuccess, which decides whether more pages
        // remain.
        params.addFormDataPart("pageSize","10");
        HttpRequestUtil.httpRequest(1, Api.getProviderQR, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // A page shorter than the page size is taken as the last one; an exactly full last
                // page leaves isRefresh true, so one more request returning nothing is made before
                // load-more stops.
                if (response.responseData.provicerContactList.size() < 10) {
                    isRefresh = false;
                }
                items.addAll(response.responseData.provicerContactList);
                // items holds the whole accumulated list, so the adapter always shows every page
                // loaded so far.
                adapter.setArrayList(items);
                adapter.notifyDataSetChanged();
                // Until this runs no placeholder is attached, so it cannot appear before the first
                // response arrives.
                zxingLv.setEmptyView(nullView);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onLoadFailed(msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onLoadFailed(msg);
            }
        });

    }

    private void onLoadFailed(String msg) {
        if (pageNum > 1) {
            pageNum--;
        }
        adapter.setArrayList(items);
        adapter.notifyDataSetChanged();
        zxingLv.setEmptyView(nullView);
        ToastUtil.show(this, msg);
    }
}
