/*
 * Shows a paged list of payment records, either for the logged-in user (type "personal", requested
 * from Api.staff_income by userId) or for a provider (any other type, requested from
 * Api.company_income by providerId). onCreate reads the intent extras, initData wires the scroll,
 * list and pull-to-refresh listeners, and then page 1 is requested. Pull-down clears the active
 * list and resets the page counter; pull-up advances it until a short page clears isRefresh. Each
 * response is normalized (timestamp trimmed, month label derived) and appended to the one list
 * that feeds the adapter, while the floating view `text` shows the month of the first visible row.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.PaymentDetailAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class PaymentDetailActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_payment_lv)
    ListViewForScrollView mPaymentLv;
    @BindView(R.id.scrollview)
    ListenerScrollView scrollview;
    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    @BindView(R.id.loading)
    LoadingLayout loading;


    PaymentDetailAdapter paymentDetailAdapter;
    /**
     * One-based page sent as curPage; reset to 1 by pull-down and incremented by pull-up before
     * the request is sent.
     */
    int pageNum = 1;
    /**
     * True while more pages may exist; a response with fewer than 10 records sets it false, after
     * which pull-up only shows a toast until the next pull-down sets it true again.
     */
    boolean isRefresh = true;
    /**
     * Accumulates every loaded page in personal mode; `items` does the same in provider mode, and
     * only the list matching `type` is ever filled or shown.
     */
    List<ProfitInfo> staffItems = new ArrayList<>();
    List<ProfitInfo> items = new ArrayList<>();
    /**
     * Compared with "personal" in several places, so it must be non-null; any other value selects
     * provider mode.
     */
    String type;
    String providerId;
    String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        providerId = getIntent().getStringExtra("providerId");
        // Read from the stored account and sent only by requestStaffItems.
        userId = AccountInfo.getInstance().loadAccount().userId;
        // initData runs before the first request so the adapter already exists when the response
        // callback sets its items.
        initData();
        if (type.equals("personal")) {
            mTitleTv.setText("收支明细");
            requestStaffItems();
        } else {
            mTitleTv.setText("账户明细");
            requestItems();
        }
    }

    private void initData() {

        // Reaching the bottom unpins the content so a pull-up can move it for load-more; scrolling
        // back to t == 0 pins it again, which matches the pinned state set in onRefresh.
        scrollview.setOnBottomListener(new ListenerScrollView.ScrollBottomListener() {
            @Override
            public void onBottom() {
                refreshPtr.setPinContent(false);
            }
        });
        scrollview.setOnChangeListener(new ListenerScrollView.onScrollChanged() {
            @Override
            public void onChanged(int l, int t, int oldl, int oldt) {
                if (t == 0) {
                    refreshPtr.setPinContent(true);
                }
            }
        });

        paymentDetailAdapter = new PaymentDetailAdapter(this);
        mPaymentLv.setAdapter(paymentDetailAdapter);

        mPaymentLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Every list scroll makes the month view visible and recomputes its text from the
                // active list.
                text.setVisibility(View.VISIBLE);
                if (type.equals("personal")) {
                    onJudge(staffItems, firstVisibleItem, view);
                } else {
                    onJudge(items, firstVisibleItem, view);
                }
            }
        });
        onRefresh();
    }

    /**
     * Updates the floating month view for the first visible row. If the next record has the same
     * month, the view shows that month with a zero top margin. At a month boundary it updates only
     * while the first child's bottom is below the view's height, e.g. bottom 120 and height 40
     * updates, bottom 30 leaves the previous text. With a single record, that record's month is
     * shown.
     */
    private void onJudge(List<ProfitInfo> items, int firstVisibleItem, AbsListView view) {
        if (items.size() > 0) {
            Log.e("#########", "1111111");
            if (items.size() > 1) {
                Log.e("#########", "2222222");
                // firstVisibleItem is used directly as an index into the list, so list rows must
                // map one-to-one onto adapter positions.
                if (items.get(firstVisibleItem + 1).month.equals(items.get(firstVisibleItem).month)) {
                    Log.e("#########", "33333333" + items.get(firstVisibleItem).month);
                    text.setText(items.get(firstVisibleItem).month);
                    ViewGroup.MarginLayoutParams mleap = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
                    mleap.topMargin = 0;
                    text.setLayoutParams(mleap);


                } else {
                    View holderView = view.getChildAt(0);
                    Log.e("#########", "childView==" + holderView);
                    if (holderView != null) {
                        int titleHeight = text.getHeight();
                        int bottom = holderView.getBottom();
                        ViewGroup.MarginLayoutParams tviewmleap = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
                        Log.e("#########", "bottom==" + bottom + ";titleHeight==" + titleHeight);
                        if (bottom > titleHeight) {
                            float alpha = (float) (bottom - titleHeight);
                            tviewmleap.topMargin = 0;
                            text.setLayoutParams(tviewmleap);

                            text.setText(items.get(firstVisibleItem).month);
                        }

                    }
                }

            } else {
                text.setText(items.get(firstVisibleItem).month);
            }
        }
    }

    /**
     * Installs a material header on the refresh layout and a handler that routes both gestures to
     * the request for the current type.
     */
    private void onRefresh() {
        MaterialHeader materialHeader = new MaterialHeader(this);
        int[] colors = PaymentDetailActivity.this.getResources().getIntArray(R.array.google_colors);
        materialHeader.setColorSchemeColors(colors);
        materialHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        materialHeader.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(materialHeader);
        refreshPtr.addPtrUIHandler(materialHeader);
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(true);
        // BOTH enables pull-down refresh and pull-up load-more on the same layout.
        refreshPtr.setMode(PtrFrameLayout.Mode.BOTH);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // A previous short page means nothing more to load, so the gesture is ended at
                // once with refreshComplete.
                if (!isRefresh) {
                    ToastUtil.show(PaymentDetailActivity.this, "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    pageNum++;
                    if (type.equals("personal")) {
                        requestStaffItems();
                    } else {
                        requestItems();
                    }
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarts from page 1 and clears the active list before requesting, so the
                // response replaces rather than appends to old rows.
                pageNum = 1;
                isRefresh = true;
                if (type.equals("personal")) {
                    staffItems.clear();
                    requestStaffItems();
                } else {
                    items.clear();
                    requestItems();
                }

            }
        });
    }

    /**
     * Requests one page of provider records and appends them to `items`; pull-down clears that
     * list beforehand, pull-up does not.
     */
    private void requestItems() {
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerId", providerId);

        // pageSize is fixed at 10, the same count onSuccess uses to decide whether another page
        // exists.
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.company_income, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                List<ProfitInfo> list = new ArrayList<>();
                for (int i = 0; i < response.responseData.serviceProviderMoneyLogList.size(); i++) {
                    ProfitInfo info = new ProfitInfo();
                    info = response.responseData.serviceProviderMoneyLogList.get(i);
                    // A timestamp containing a dot loses its last two characters, e.g. one ending
                    // ":45.0" ends ":45", before it is parsed with the seconds pattern.
                    if (info.timeCreate.contains(".")) {
                        info.timeCreate = info.timeCreate.substring(0, info.timeCreate.length() - 2);
                    }
                    info.timeTemp = Utils.convertSencodDate(info.timeCreate, "yyyy-MM-dd HH:mm:ss");
                    // The month label becomes both the row's grouping key in onJudge and the text
                    // of the floating month view.
                    info.month = Utils.convertSencodDate(info.timeCreate, "MM月");
                    list.add(info);
                }
                // Fewer than 10 records marks this as the last page; an exactly full final page
                // still allows one more request.
                if (list.size() < 10) {
                    isRefresh = false;
                }
                items.addAll(list);


                // Status 1 is set only when the accumulated list is still empty after appending;
                // otherwise status 0 is set and the adapter is refreshed with the whole list.
                if (items.size() == 0) {
                    loading.setStatus(1);
                } else {
                    loading.setStatus(0);
                    paymentDetailAdapter.setItems(items);
                    paymentDetailAdapter.notifyDataSetChanged();
                }

                // Ends the pull gesture animation; it is also reached after the initial load
                // started from onCreate.
                refreshPtr.refreshComplete();
                CommonUtils.dismiss(PaymentDetailActivity.this);
            }

            // Error paths dismiss the progress dialog, end the pull gesture, show the message and
            // step a load-more page back; the list and isRefresh keep their current values.
            @Override
            public void onDefeat(String errorCode, String msg) {
                onRequestFailed(msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onRequestFailed(msg);
            }
        });
    }

    /**
     * Same paging flow as requestItems, but sends userId to Api.staff_income and appends to
     * staffItems.
     */
    private void requestStaffItems() {
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);

        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.staff_income, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                List<ProfitInfo> list = new ArrayList<>();

                for (int i = 0; i < response.responseData.serviceProviderMoneyLogList.size(); i++) {
                    ProfitInfo info = new ProfitInfo();
                    info = response.responseData.serviceProviderMoneyLogList.get(i);
                    if (info.timeCreate.contains(".")) {
                        info.timeCreate = info.timeCreate.substring(0, info.timeCreate.length() - 2);
                    }
                    // Here timeTemp keeps the trimmed timestamp string, and the month goes through
                    // convertTime and then convertDate instead of convertSencodDate.
                    info.timeTemp = info.timeCreate;
                    info.month = Utils.convertDate(Utils.convertTime(info.timeCreate, "yyyy-MM-dd HH:mm:ss"), "MM月");
                    list.add(info);
                }
                if (list.size() < 10) {
                    isRefresh = false;
                }
                staffItems.addAll(list);


                if (staffItems.size() == 0) {
                    loading.setStatus(1);
                } else {
                    loading.setStatus(0);
                    paymentDetailAdapter.setItems(staffItems);
                    paymentDetailAdapter.notifyDataSetChanged();
                }

                // The adapter is set to staffItems and notified again after the branch, so it is
                // refreshed whether or not the list is empty.
                paymentDetailAdapter.setItems(staffItems);
                paymentDetailAdapter.notifyDataSetChanged();
                refreshPtr.refreshComplete();
                CommonUtils.dismiss(PaymentDetailActivity.this);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                onRequestFailed(msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onRequestFailed(msg);
            }
        });
    }

    private void onRequestFailed(String msg) {
        if (pageNum > 1) {
            pageNum--;
        }
        refreshPtr.refreshComplete();
        ToastUtil.show(PaymentDetailActivity.this, msg);
        CommonUtils.dismiss(PaymentDetailActivity.this);
    }

    /**
     * Bound to the back view; closes the screen.
     */
    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }
}
