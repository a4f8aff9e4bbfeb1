/*
 * Shows an employee's pending-settlement income as a paged list with a running total, and lets the
 * user switch between the current and the previous month. onCreate reads the launch extras.
 * initData then sets visibility, colours and the month type, wires the scroll and pull-to-refresh
 * handlers, and fires the first list and account requests. The fields pageNum, isRefresh, type and
 * items are shared by the refresh handler, the month tabs and requestItems; every reset path sets
 * pageNum to 1, sets isRefresh to true and clears items before requesting again. An EventBus
 * subscription, opened in onCreate and closed in onDestroy, reloads the address after a manager
 * change.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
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
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.BillingDetailAdapter;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmployeesMoneyActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_account_tv)
    TextView mAccountTv;
    @BindView(R.id.m_billing_lv)
    ListViewForScrollView mBillingLv;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    @BindView(R.id.scrollview)
    ListenerScrollView scrollView;
    @BindView(R.id.m_month_tv)
    TextView mMonthTv;
    @BindView(R.id.m_last_month_tv)
    TextView mLastMonthTv;
    @BindView(R.id.m_top_ll)
    LinearLayout mTopLl;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.show_ll)
    LinearLayout showLL;

    /**
     * Launch mode from the "from" extra, compared with "detail", "mine" and "lastmonth". It must
     * be non-null, because initData, requestInfo and refreshView all call equals on it.
     */
    String from;

    /**
     * 1-based page index sent as curPage; pull-up increments it, and pull-down or a month switch
     * resets it to 1.
     */
    int pageNum = 1;

    /**
     * Whether another page may exist. It is cleared when a response holds fewer than 10 rows,
     * after which pull-up only shows a toast.
     */
    boolean isRefresh = true;

    /**
     * Rows accumulated across pages. Each response is appended to it, so it must be cleared
     * whenever pageNum returns to 1, or rows would repeat.
     */
    List<ProfitInfo> items = new ArrayList<>();

    private int requestSeq;

    BillingDetailAdapter detailAdapter;

    boolean isMonth = true;   //判断是否当月月收益

    /**
     * Sent as the request's type parameter. The isMonth branch in initData runs last and decides
     * the value, overriding the one chosen from the from value.
     */
    String type;  //1 显示当月排单收入 2上月

    /**
     * Employee id sent with every request and forwarded as staffId when ChangeEmployeesActivity is
     * opened.
     */
    String userId;

    private String phoneString;

    private String nameString;

    private String addressString;

    /**
     * Views are bound before anything touches them. initData must run after the extras are read,
     * because it depends on from, isMonth and the name, phone and address strings.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        from = getIntent().getStringExtra("from");
        isMonth = getIntent().getBooleanExtra("isMonth", true);
        userId = getIntent().getStringExtra("userId");
        nameString = getIntent().getStringExtra("name");
        phoneString = getIntent().getStringExtra("phone");
        addressString = getIntent().getStringExtra("address");
        initData();
    }

    private void initData() {
        // from decides whether the showLL block is shown; any value other than "detail" or "mine"
        // leaves its visibility as the layout set it.
        if (from.equals("detail")) {
            showLL.setVisibility(View.VISIBLE);
        } else if (from.equals("mine")) {
            showLL.setVisibility(View.GONE);
        }
        // A "lastmonth" launch hides the top block. Any other launch fills it with the name, phone
        // and address from the extras.
        if (from.equals("lastmonth")) {
            type = "2";
            mTopLl.setVisibility(View.GONE);
            mTitleTv.setText("待结算收入");
        } else {
            name.setText(nameString);
            phone.setText(phoneString);
            address.setText(addressString);
            type = "1";
            mTopLl.setVisibility(View.VISIBLE);
            mTitleTv.setText("待结算收入");
        }
        // Highlights the selected month tab and sets type, overriding the value chosen above; the
        // current month is the default when the extra is absent.
        if (isMonth) {
            mMonthTv.setTextColor(getResources().getColor(R.color.themecolor));
            mLastMonthTv.setTextColor(getResources().getColor(R.color.third_txt_color));
            type = "1";
        } else {
            mLastMonthTv.setTextColor(getResources().getColor(R.color.themecolor));
            mMonthTv.setTextColor(getResources().getColor(R.color.third_txt_color));
            type = "2";
        }
        detailAdapter = new BillingDetailAdapter(this);
        mBillingLv.setAdapter(detailAdapter);
        // The pull-to-refresh content is unpinned when the scroll view reaches its bottom, and
        // pinned again once it is scrolled back to the top (t == 0).
        scrollView.setOnBottomListener(new ListenerScrollView.ScrollBottomListener() {
            @Override
            public void onBottom() {
                refreshPtr.setPinContent(false);
            }
        });
        scrollView.setOnChangeListener(new ListenerScrollView.onScrollChanged() {
            @Override
            public void onChanged(int l, int t, int oldl, int oldt) {
                if (t == 0) {
                    refreshPtr.setPinContent(true);
                }
            }
        });
        // The refresh control is configured before the first page request, because that request's
        // callback calls refreshComplete on it.
        onRefresh();
        requestItems();
        requestInfo();
    }

    /**
     * Configures the pull-to-refresh control rather than refreshing anything: a MaterialHeader
     * with the google_colors scheme, a 500 ms close duration, and both pull directions enabled.
     */
    private void onRefresh() {
        MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT for width and height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, 15, 0, 10);

        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(false);
        refreshPtr.setMode(PtrFrameLayout.Mode.BOTH);

        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // On pull-up, a short last page makes refreshComplete run at once so the footer
                // closes; otherwise the next page is requested and appended. Example: 23 rows
                // arrive as pages of 10, 10 and 3, and the third page sets isRefresh to false.
                if (!isRefresh) {
                    ToastUtil.show(EmployeesMoneyActivity.this, "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    pageNum++;
                    requestItems();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down restarts from page 1 and drops the accumulated rows, so the response
                // replaces the list.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });
    }

    /**
     * A tab click is ignored when its month is already selected. Otherwise it resets paging,
     * clears items and requests page 1 for that month.
     */
    @OnClick({R.id.change,R.id.m_back_iv, R.id.m_last_month_tv, R.id.m_month_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change:  //跳转到更换销售经理页面
                // Opens the screen for changing the sales manager, passing this employee's id as
                // staffId.
                Intent intent = new Intent();
                intent.putExtra("staffId", userId);
                intent.setClass(EmployeesMoneyActivity.this, ChangeEmployeesActivity.class);
                startActivity(intent);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_last_month_tv:   //上个月
                if (isMonth) {
                    mLastMonthTv.setTextColor(getResources().getColor(R.color.themecolor));
                    mMonthTv.setTextColor(getResources().getColor(R.color.third_txt_color));
                    type = "2";   //2为请求上月排单收入
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    isMonth = false;
                    requestItems();
                }
                break;
            case R.id.m_month_tv:   //当月排单收入
                if (!isMonth) {
                    mMonthTv.setTextColor(getResources().getColor(R.color.themecolor));
                    mLastMonthTv.setTextColor(getResources().getColor(R.color.third_txt_color));
                    type = "1";   //1为请求当月排单收入
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                    isMonth = true;
                }
                break;
        }
    }

    //获取员工账户信息
    private void requestInfo() {
        // Posts userId to the staff account endpoint. On success only the title is set, to the
        // same pending-settlement text whatever from and type hold; defeat and failure are
        // ignored.
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId",userId);
        HttpRequestUtil.httpRequest(1, Api.staff_account_info, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if(from.equals("mine")){
                    if(type.equals("1")){
                        mTitleTv.setText("待结算收入");
                    }else{
                        mTitleTv.setText("待结算收入");
                    }
                }else {
                    mTitleTv.setText("待结算收入");
                }

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    //获取待结算的列表
    private void requestItems() {
        // Requests one page of 10 rows for the current type, userId and pageNum.
        RequestParams params = new RequestParams();
        final int seq = ++requestSeq;
        params.addFormDataPart("type", type);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.staff_settle, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if (seq != requestSeq) {
                    return;
                }
                // A short page means there is no more data. A full final page of exactly 10 keeps
                // isRefresh true, so the next pull-up may return an empty page.
                if (loginResponse.responseData.userMoneyToSettleList.size() < 10) {
                    isRefresh = false;
                }
                // Every response carries the total, so the latest page's sumMoney is what gets
                // shown.
                mAccountTv.setText(loginResponse.responseData.sumMoney);
                for (int i = 0; i < loginResponse.responseData.userMoneyToSettleList.size(); i++) {
                    // Converts each row's millisecond timestamp string to seconds before the
                    // adapter sees it; for example, "123456789000" becomes "123456789". A
                    // non-numeric value throws NumberFormatException.
                    loginResponse.responseData.userMoneyToSettleList.get(i).timeCreate = "" + (Long.parseLong(loginResponse.responseData.userMoneyToSettleList.get(i).timeCreate) / 1000);
                }
                items.addAll(loginResponse.responseData.userMoneyToSettleList);
                // Status 1 is set when nothing has accumulated across pages and 0 when rows exist;
                // the adapter is refreshed only in the second case.
                if (items.size() == 0) {
                    loading.setDefineBackgroundColor(R.color.white);
                    loading.setStatus(1);
                } else {
                    loading.setStatus(0);
                    detailAdapter.setItems(items);
                    detailAdapter.notifyDataSetChanged();
                }
                // Every outcome, including defeat and failure, ends the refresh or load-more
                // animation.
                refreshPtr.refreshComplete();
            }

            // On a rejected request the indicator stops and a pull-up page index is stepped back;
            // items keep their current contents.
            @Override
            public void onDefeat(String errorCode, String msg) {
                if (seq == requestSeq && pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int i, String s) {
                if (seq == requestSeq && pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
            }
        });
    }

    //修改售楼经理之后刷新页面数据
    @Subscribe
    public void refreshView(RefreshEvent events) {
        // Only a "detail" launch reacts, and only to the changeEmployees event type; other events
        // are ignored.
        if (from.equals("detail") && events.getType().equals("changeEmployees")) {
            requestInfos();
        }
    }

    //获取员工详情信息
    private void requestInfos() {
        // Fetches staff details and rewrites the address as the province name followed by the city
        // name. A null contact leaves the address untouched, and errors are ignored.
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId",userId);
        HttpRequestUtil.httpRequest(1, Api.getStaff_infos1, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if(loginResponse.responseData.serviceProvicerContact!=null){
                    address.setText(loginResponse.responseData.serviceProvicerContact.provinceName + loginResponse.responseData.serviceProvicerContact.cityName);
                }

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
