/*
 * Shows a paged, keyword-searchable list of one provider's staff, and lets the user open a staff
 * member's detail screen, edit or delete them from a swipe menu, or add new staff. Every load path
 * funnels into requestItems: first open, typing a keyword, pull-to-refresh, load-more, or a
 * "changeEmployees" RefreshEvent. requestItems appends the returned page to the shared items list
 * and hands that list to the adapter. pageNum and isRefresh carry the paging state between calls.
 * staffId carries the row picked for deletion from the swipe menu, through the confirm dialog, to
 * requestDelete.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.EmployeesAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmployeesActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_employees_lv)
    SwipeMenuListView mEmployeesLv;
    @BindView(R.id.refresh_ptr)
    SmartRefreshLayout refreshPtr;
    @BindView(R.id.m_keyword_et)
    EditText mKeywordEt;

    EmployeesAdapter employeesAdapter;
    /**
     * Read from the launching Intent in onCreate and sent with the list request and the add and
     * edit screens.
     */
    String providerId;
    /**
     * One-based page index sent as curPage; reset to 1 whenever the list is rebuilt from scratch.
     */
    int pageNum = 1;
    int requestSeq;
    /**
     * Acts as a "more pages may exist" flag: it stays true until a response holds fewer than 10
     * rows, and it gates load-more.
     */
    boolean isRefresh = true;
    String keyword;
    SwipeMenu swipeMenu;
    /**
     * Set when the second swipe item is tapped and read later by requestDelete once the dialog is
     * confirmed.
     */
    String staffId;
    ConfirmDialog confirmDialog;

    /**
     * Accumulates every page loaded since the last reset, so list positions in the click handlers
     * index straight into it.
     */
    List<ProfitInfo> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employees_list);
        ButterKnife.bind(this);
        // Registered before any load so RefreshEvents can reach refreshView; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);

        mTitleTv.setText("公司员工");
        mRightIv.setImageResource(R.mipmap.employees_icon);
        mRightIv.setVisibility(View.VISIBLE);

        providerId = getIntent().getStringExtra("providerId");

        // Order matters: initData creates the adapter that the onSuccess of requestItems writes
        // to, so the request must come last.
        initView();
        initData();
        requestItems();
    }

    private void initView() {
        swipeMenu = new SwipeMenu(EmployeesActivity.this);
        confirmDialog = new ConfirmDialog(EmployeesActivity.this);
        confirmDialog.setMessage("是否删除该员工？");
        // Deletes whichever staffId was recorded when the swipe menu was used.
        confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDelete();
            }
        });
        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        // Added first, so it is index 0 in the menu click handler, which opens the edit screen.
        SwipeMenuItem delete = new SwipeMenuItem(this);
        // set item background
        delete.setBackground(new ColorDrawable(getResources().getColor(R.color.note_txt_color)));
        // set item width
        delete.setWidth(Utils.dip2px(this, 80));
        // set item title
        delete.setTitle("修改");
        // set item title color
        delete.setTitleColor(Color.WHITE);
        delete.setTitleSize(16);

        // Added second, so it is index 1, which stores the staffId and shows the delete
        // confirmation.
        SwipeMenuItem change = new SwipeMenuItem(this);
        change.setBackground(new ColorDrawable(getResources().getColor(R.color.themecolor)));
        change.setWidth(Utils.dip2px(this, 80));
        change.setTitle("删除");
        change.setTitleColor(Color.WHITE);
        change.setTitleSize(16);

        // The creator runs for each row's menu, and every menu receives these same two item
        // instances.
        mEmployeesLv.setMenuCreator(new SwipeMenuCreator() {

            @Override
            public void create(com.baoyz.swipemenulistview.SwipeMenu menu) {
                menu.addMenuItem(delete);
                menu.addMenuItem(change);
            }
        });

    }

    private void initData() {

        // One Intent is reused for every edit tap; setClass and putExtra overwrite the previous
        // values each time.
        final Intent intent = new Intent();
        employeesAdapter = new EmployeesAdapter(EmployeesActivity.this);
        mEmployeesLv.setAdapter(employeesAdapter);

        mEmployeesLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                                    @Override
                                                    public boolean onMenuItemClick(int position, com.baoyz.swipemenulistview.SwipeMenu menu, int index) {
                                                        // index follows the addMenuItem order in initView,
                                                        // and position indexes into items.
                                                        switch (index) {
                                                            case 0://修改
                                                                intent.setClass(EmployeesActivity.this, ChangeEmployeesActivity.class);
                                                                intent.putExtra("providerId", providerId);
                                                                intent.putExtra("staffId", items.get(position).userId);
                                                                startActivity(intent);
                                                                break;
                                                            case 1://删除
                                                                staffId = items.get(position).userId;
                                                                confirmDialog.show();
                                                                break;
                                                        }
                                                        // Returning false lets the swipe menu close after
                                                        // the tap.
                                                        return false;
                                                    }
                                                }
        );
        mEmployeesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(EmployeesActivity.this, EmployeesMoneyActivity.class);
                intent.putExtra("from", "detail");
                intent.putExtra("userId", items.get(position).userId);
                // Joins the name and the company position in full-width parentheses; for example,
                // name "A" and position "B" give "A（B）".
                intent.putExtra("name", items.get(position).name + "（" + items.get(position).companyPosition + "）");
                intent.putExtra("phone", items.get(position).mobile);
                // The address is sent only when both parts are present: province "X" and city "Y"
                // give "XY", while a missing city gives "".
                if(!TextUtils.isEmpty(items.get(position).provinceName) && !TextUtils.isEmpty(items.get(position).cityName)){
                    intent.putExtra("address", items.get(position).provinceName + items.get(position).cityName);
                }else {
                    intent.putExtra("address", "");
                }

                startActivity(intent);
            }
        });

        mKeywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("#############", "charSequence==" + s.toString());
                // Each keystroke starts a fresh page-1 load; an emptied box leaves keyword empty,
                // so requestItems omits keyWord and lists all staff.
                keyword = s.toString();
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //设置 Header 为 经典 样式
        refreshPtr.setRefreshHeader(new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.Translate));
        //设置 Footer 为 球脉冲 样式
        refreshPtr.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));


        //下拉刷新
        refreshPtr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.e("###########", "onLoadmore");
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
                // Closes the header after a fixed 2000 ms delay, not when the response arrives.
                refreshlayout.finishRefresh(2000);
            }
        });

        refreshPtr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // False once a page came back short, so no request is sent and only a toast
                // appears.
                if (!isRefresh) {//没有更多数据了
                    ToastUtil.show(EmployeesActivity.this, "没有更多数据了");
                } else {
                    // The next page number is used by requestItems, and its rows are appended to
                    // the ones already in items.
                    pageNum++;
                    requestItems();
                }
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                intent.setClass(this, AddEmployeesActivity.class);
                intent.putExtra("providerId", providerId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 删除员工
     */
    private void requestDelete() {
        final RequestParams params = new RequestParams();
        // The id of the row whose delete item was swiped, stored by the menu handler.
        params.addFormDataPart("userId", staffId);

        // On success a toast is shown and the list reloads; failures show the returned message.
        HttpRequestUtil.httpRequest(1, Api.staff_delete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(EmployeesActivity.this, "删除成功!");
                pageNum = 1;
                isRefresh = true;
                requestItems();
            }

            @Override
            public void onDefeat(String accessToken, String errorMsg) {
                ToastUtil.show(EmployeesActivity.this, errorMsg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(EmployeesActivity.this, msg);
            }
        });
    }

    private void requestItems() {
        final RequestParams params = new RequestParams();
        params.addFormDataPart("providerId", providerId);
        // A null or empty keyword is left out of the request entirely rather than sent blank.
        if (!TextUtils.isEmpty(keyword)) {
            params.addFormDataPart("keyWord", keyword);
        }
        // The page size of 10 matches the short-page threshold checked in onSuccess.
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        if (pageNum == 1) {
            requestSeq++;
            items.clear();
            employeesAdapter.setItems(items);
            employeesAdapter.notifyDataSetChanged();
        }
        final int seq = requestSeq;

        HttpRequestUtil.httpRequest(1, Api.staff_list, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (seq != requestSeq) {
                    return;
                }
                // A short page marks the end: 10 rows keep load-more active, while 7 rows turn
                // isRefresh off so the next load-more only shows a toast.
                if (response.responseData.provicerContactList.size() < 10) {//没有更多数据了
                    isRefresh = false;
                }

                // Appends rather than replaces; a page-1 request has already cleared items.
                items.addAll(response.responseData.provicerContactList);
                employeesAdapter.setItems(items);
                employeesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDefeat(String accessToken, String errorMsg) {
                if (seq != requestSeq) {
                    return;
                }
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtil.show(EmployeesActivity.this, errorMsg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (seq != requestSeq) {
                    return;
                }
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtil.show(EmployeesActivity.this, msg);
            }
        });
    }

    @Subscribe
    public void refreshView(RefreshEvent event) {
        // Other event types are ignored; a matching type rebuilds the list from page 1 with the
        // current keyword.
        if (event.getType().equals("changeEmployees")) {
            pageNum = 1;
            isRefresh = true;
            items.clear();
            requestItems();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding and calling this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
