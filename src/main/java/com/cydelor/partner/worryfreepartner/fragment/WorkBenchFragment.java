/*
 * Runs a work-bench screen inside a pull-to-refresh scroll view. It shows a to-do pager with three
 * items per page (upcoming lives, then waiting questions), a paged list of open questions that
 * falls back to selected goods when none exist, a company link shown by account level, and six
 * shortcut links. onCreateView binds the views, installs the list listener, adapter and refresh
 * header, then starts the open-question request and the live-then-question chain side by side. A
 * pull-down, a "home" RefreshEvent or a started live clears the shared lists, resets pageNum and
 * isRefresh, and reruns both requests. A pull-up fetches the next page.
 */
package com.cydelor.partner.worryfreepartner.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicAddListInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.model.WaitSomethingInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.WebActivity;
import com.cydelor.partner.worryfreepartner.activity.classroom.IMLiveRoomActivity;
import com.cydelor.partner.worryfreepartner.activity.classroom.MotherClassActivity;
import com.cydelor.partner.worryfreepartner.activity.companymanage.CompanyManageActivity;
import com.cydelor.partner.worryfreepartner.activity.home.MainActivity;
import com.cydelor.partner.worryfreepartner.activity.interlocution.CommunityDetailActivity;
import com.cydelor.partner.worryfreepartner.activity.interlocution.interlocutionAnswerActivity;
import com.cydelor.partner.worryfreepartner.activity.interlocution.interlouctionactivity;
import com.cydelor.partner.worryfreepartner.activity.message.GroupListActivity;
import com.cydelor.partner.worryfreepartner.activity.mine.InviteActivity;
import com.cydelor.partner.worryfreepartner.activity.movements.MovementsManageActivity;
import com.cydelor.partner.worryfreepartner.adapter.InterlocutionAdapter;
import com.cydelor.partner.worryfreepartner.adapter.RemindAdapter;
import com.cydelor.partner.worryfreepartner.adapter.ViewPagerAdapter;
import com.cydelor.partner.worryfreepartner.dialog.BespeakAnswerDialog;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.OnChangeNumberListener;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.widget.MyViewPager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements WaitItemClickListener so the pager's pages can report item clicks back to
 * waitClicked.
 */
public class WorkBenchFragment extends Fragment implements TodoSomethingFragment.WaitItemClickListener {


    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    @BindView(R.id.question_lv)
    ListViewForScrollView questionLv;
    @BindView(R.id.m_company)
    LinearLayout mCompanyLl;
    @BindView(R.id.m_todo_vp)
    MyViewPager mTodoVp;
    @BindView(R.id.no_viewpager)
    TextView noViewPager;
    @BindView(R.id.scrollview)
    ListenerScrollView scrollview;

    /**
     * Set only when the host is a MainActivity. It is used for intents, dialogs, toasts and the
     * refresh header.
     */
    private Context context;
    /**
     * Accumulates open questions across pages. Whether it is empty decides whether a list click
     * opens a question or a product.
     */
    List<AskTopicAddListInfo> askTopicAddListInfos = new ArrayList<>();
    InterlocutionAdapter questionAdapter;
    ViewPagerAdapter baseCategoryAdapter;
    /**
     * True while more pages may exist. Any page shorter than 10 items sets it false, and that
     * turns the next pull-up into a "no more data" toast.
     */
    boolean isRefresh = true;
    /**
     * One-based page index, shared by the open-question request and the goods fallback.
     */
    int pageNum = 1;
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Holds LIVE entries followed by QUESTION entries. The pager pages display it and waitClicked
     * indexes into it.
     */
    ArrayList<WaitSomethingInfo> somethingInfos = new ArrayList<>();
    /**
     * Kept parallel to the LIVE entries of somethingInfos, so index i in both lists refers to the
     * same live.
     */
    ArrayList<CourseSeriesInfo> seriesInfos = new ArrayList<>();
    List<ProductInfo> goodsItems = new ArrayList<>();
    RemindAdapter remindAdapter;

    /**
     * Filled by requestDetails and passed to the company screen. It stays null until that response
     * arrives.
     */
    String providerId;
    /**
     * 服务商信息
     */
    public ProfitInfo serviceProvider;
    String replyId;
    BespeakAnswerDialog bespeakAnswerDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.context = context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workbench, null);
        // Binding must come first because initView and initData read the bound fields.
        ButterKnife.bind(this, view);
        // Registration happens when the view is created, but unregistration happens in
        // onDestroy. A second view creation on the same instance finds it already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView installs the item listener, requests company details and configures the refresh
        // header. initData then creates the question adapter and attaches it to the list.
        initView();
        initData();
        // The two request paths run independently. getWaitOpenList fills the list, and getWaitLive
        // starts the chain that ends by rebuilding the pager.
        getWaitOpenList();
        getWaitLive();
        scrollview.smoothScrollTo(0, 0);
        return view;
    }

    private void initView() {
        questionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // When questions are loaded, position indexes askTopicAddListInfos. Otherwise the
                // list is showing goods and position indexes goodsItems.
                if (askTopicAddListInfos.size() > 0) {
                    Intent intent = new Intent();
                    //判断是不是专家提问
                    if (askTopicAddListInfos.get(position).askExpert != null && askTopicAddListInfos.get(position).askExpert.equals("1")) {
                        // An askExpert value of "1" opens the answer screen. Any other value,
                        // including null, opens the community detail screen.
                        intent.setClass(context, interlocutionAnswerActivity.class);
                        intent.putExtra("topicId", askTopicAddListInfos.get(position).topicId);
                        startActivity(intent);
                    } else {
                        intent.setClass(context, CommunityDetailActivity.class);
                        intent.putExtra("topicId", askTopicAddListInfos.get(position).topicId);
                        startActivity(intent);
                    }
                } else {
                    String detailsInfo = CommonUtils.getUserInfo();

                    // Wraps the productId together with the text from getUserInfo into an object
                    // literal, encrypts it, and passes the result as the data query parameter of
                    // the goods detail page.
                    String goodsInfo = "{\"productId\":\"" + goodsItems.get(position).productId + "\"," + detailsInfo + "}";
                    String data = CommonUtils.encrypt(goodsInfo);
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", Api.BASE_URL + Api.goods_detail + "?data=" + data);
                    startActivity(intent);
                }
            }
        });
        requestDetails();
        onRefresh();
    }

    private void initData() {
        // The cast needs context to be an Activity, which onAttach guarantees only for a
        // MainActivity host.
        questionAdapter = new InterlocutionAdapter((Activity) context);
        questionAdapter.setOnChangeNumberListener(new OnChangeNumberListener() {
            @Override
            public void changeNumber(String quickNum, int shopNum) {

            }

            @Override
            public void choiceMuiltItems(final String topicId, final String hbUserId) {//可以预约

                final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setMessage("是否预约？");

                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        robQuestion(topicId, hbUserId);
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
        questionLv.setAdapter(questionAdapter);
    }

    private void onRefresh() {
        MaterialHeader header = new MaterialHeader(context);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the width and takes its
        // own height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(false);
        // BOTH enables a pull-down that calls onRefreshBegin and a pull-up that calls
        // onLoadMoreBegin.
        refreshPtr.setMode(PtrFrameLayout.Mode.BOTH);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // isRefresh is cleared once a page comes back with fewer than 10 items. A
                // pull-down refresh sets it back to true.
                if (!isRefresh) {
                    ToastUtil.show(context, "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    // The page is advanced before the request. The request's failure callbacks
                    // step it back, so if page 3 fails pageNum returns to 2 and the next pull-up
                    // asks for 3 again.
                    pageNum++;
                    getWaitOpenList();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                askTopicAddListInfos.clear();
                goodsItems.clear();
                somethingInfos.clear();
                seriesInfos.clear();
                fragments.clear();
                ((BaseAdapter) questionLv.getAdapter()).notifyDataSetChanged(); // its adapter holds a cleared list
                // Paging restarts from the first page and is reopened before both lists are
                // fetched again.
                pageNum = 1;
                isRefresh = true;
                getWaitOpenList();
                getWaitLive();
            }
        });
    }

    private void requestDetails() {
        // Company details are requested only when a user id is known. Otherwise the company link
        // keeps its layout visibility.
        if (AccountInfo.getInstance().loadAccount().userId != null) {
            RequestParams params = new RequestParams();
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
            HttpRequestUtil.httpRequest(1, Api.company_info, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse data) {
                    serviceProvider = data.responseData.serviceProvider;
                    if (serviceProvider != null) {
                        providerId = serviceProvider.providerId;
                        // The link is shown only when providerId is non-empty and accountLevel is
                        // "1" or "2". For example, a level of "3" or an empty providerId hides it,
                        // and so does a missing serviceProvider.
                        if (Utils.isEmpty(providerId)) {
                            mCompanyLl.setVisibility(View.GONE);
                        } else {
                            if (serviceProvider.accountLevel.equals("1") || serviceProvider.accountLevel.equals("2")) {
                                mCompanyLl.setVisibility(View.VISIBLE);
                            } else {
                                mCompanyLl.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        mCompanyLl.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(int errorCode, String msg) {

                }

                @Override
                public void onDefeat(String code, String msg) {
                    ToastUtil.show(context, "获取公司信息失败");
                }
            });
        }

    }

    //   预约
    private void robQuestion(final String topicId, final String hbUserId) {
        RequestParams request = new RequestParams();
        request.addFormDataPart("topicId", topicId);
        request.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        request.addFormDataPart("replyStatus", "0");
        HttpRequestUtil.httpRequest(1, Api.robQuestion, request, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                // The reply id from the reservation, with the topic and asker ids, opens the
                // answer screen for that reservation.
                replyId = data.responseData.askTopicReplyExpert.replyId;
                ToastUtil.show(context, "预约成功");
                Intent intent = new Intent();
                intent.setClass(context, interlocutionAnswerActivity.class);
                intent.putExtra("topicId", topicId);
                intent.putExtra("hbUserId", hbUserId);
                intent.putExtra("replyId", replyId);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.d("YZF", "数据请求失败***" + msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(context, "" + msg);
            }
        });
    }

    private void getWaitLive() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getWaitPlay, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                Log.e("############", "onRefreshEvent3333333");
                // Each course series becomes a LIVE entry. The series itself is appended to
                // seriesInfos at the same position.
                for (int i = 0; i < data.responseData.courseSerieslist.size(); i++) {
                    WaitSomethingInfo waitSomethingInfo = new WaitSomethingInfo();
                    waitSomethingInfo.id = data.responseData.courseSerieslist.get(i).getSeriesId();
                    waitSomethingInfo.name = data.responseData.courseSerieslist.get(i).getSeriesName();
                    // The appended "" turns the start time into text.
                    waitSomethingInfo.timeBegin = data.responseData.courseSerieslist.get(i).getTimeBegin() + "";
                    seriesInfos.add(data.responseData.courseSerieslist.get(i));
                    waitSomethingInfo.tag = "LIVE";
                    // The flag is normalised to "1" only when the series and its flag are present
                    // and equal "1". Everything else becomes "0", and waitClicked opens the live
                    // only for "1".
                    if (data.responseData.courseSerieslist.get(i) != null && data.responseData.courseSerieslist.get(i).getTimeFlag() != null && data.responseData.courseSerieslist.get(i).getTimeFlag().equals("1")) {
                        waitSomethingInfo.timeFlag = "1";
                    } else {
                        waitSomethingInfo.timeFlag = "0";
                    }
                    somethingInfos.add(waitSomethingInfo);
                }

                // The calls are chained so that LIVE entries always come before QUESTION entries
                // in somethingInfos, which waitClicked's index arithmetic relies on. If this
                // request fails, the questions are still requested and the pager is rebuilt.
                getWaitQuestion();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                getWaitQuestion();
            }

            @Override
            public void onDefeat(String code, String msg) {
                getWaitQuestion();
            }
        });
    }

    //    待回答问题
    private void getWaitQuestion() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getWaitQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                Log.e("############", "onRefreshEvent444444");
                // QUESTION entries carry the topic id and topic text and are appended after every
                // LIVE entry.
                for (int i = 0; i < data.responseData.askTopicAddList.size(); i++) {
                    WaitSomethingInfo waitSomethingInfo = new WaitSomethingInfo();
                    waitSomethingInfo.id = data.responseData.askTopicAddList.get(i).topicId;
                    waitSomethingInfo.name = data.responseData.askTopicAddList.get(i).topic;
                    waitSomethingInfo.tag = "QUESTION";
                    somethingInfos.add(waitSomethingInfo);
                }
                getTodoSomething();
                // This ends the pull-to-refresh spinner. A failed request rebuilds the pager with
                // the lives alone and ends it too.
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                getTodoSomething();
                refreshPtr.refreshComplete();
            }

            @Override
            public void onDefeat(String code, String msg) {
                getTodoSomething();
                refreshPtr.refreshComplete();
            }
        });
    }

    private void getTodoSomething() {
        Log.e("############", "somethingInfos Size=" + somethingInfos.size());
        // With no entries the pager is hidden and the noViewPager text is shown in its place.
        if (somethingInfos.size() > 0) {
            fragments.clear();
            mTodoVp.setVisibility(View.VISIBLE);
            noViewPager.setVisibility(View.GONE);
            // Three entries per page, rounded up. For example, 7 entries give 7 / 3f = 2.33, so 3
            // pages, and 3 entries give exactly 1 page.
            int pages = (int) Math.ceil(somethingInfos.size() / 3f);
            Log.e("############", "pages=" + pages);
            for (int i = 0; i < pages; i++) {
                TodoSomethingFragment todoFragment = new TodoSomethingFragment();
                todoFragment.setListener(this);
                Bundle bundle = new Bundle();
                // "size" carries the one-based page number. waitClicked's arithmetic treats
                // currentPosition as this same number.
                bundle.putInt("size", i + 1);
                todoFragment.setArguments(bundle);
                // Every page receives the same full list rather than a slice of it.
                todoFragment.setWaitSomethingInfos(somethingInfos);
                fragments.add(todoFragment);
            }
            // A fresh adapter replaces the old one, so the pager shows only the pages built in
            // this pass.
            baseCategoryAdapter = new ViewPagerAdapter(getChildFragmentManager());
            baseCategoryAdapter.setFragments(fragments);
            mTodoVp.setAdapter(baseCategoryAdapter);
        } else {
            mTodoVp.setVisibility(View.GONE);
            noViewPager.setVisibility(View.VISIBLE);
        }
    }

    private void requestSelectedgoods() {

        // Replaces questionAdapter on the list until questions come back. Meanwhile item clicks go
        // to the goods branch because askTopicAddListInfos is empty.
        remindAdapter = new RemindAdapter(context);
        // A new goods adapter is attached on every call. Its items are set only when the response
        // arrives.
        questionLv.setAdapter(remindAdapter);
        RequestParams params = new RequestParams();
        //精选商品标签
        params.addFormDataPart("labelId", "303");
        params.addFormDataPart("storeId", "1");
        // In goods mode a pull-up still calls getWaitOpenList. That finds no questions and comes
        // back here, so this sends the already incremented page number.
        params.addFormDataPart("curPage", pageNum + "");
        params.addFormDataPart("pageSize", 10 + "");
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.Selected_goods, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                // Page 1 replaces the goods, and later pages append to them.
                if (pageNum == 1) {
                    goodsItems.clear();
                }
                // A page shorter than 10 items ends paging, just as it does for questions.
                if (data.responseData.ProductList.size() < 10) {
                    isRefresh = false;
                }
                for (int i = 0; i < data.responseData.ProductList.size(); i++) {
                    goodsItems.add(data.responseData.ProductList.get(i));
                }
                remindAdapter.setItems(goodsItems);
                remindAdapter.notifyDataSetChanged();
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Undoes the increment from onLoadMoreBegin. Page 1 is never decremented.
                if (pageNum > 1) pageNum--;
                refreshPtr.refreshComplete();
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (pageNum > 1) pageNum--;
                refreshPtr.refreshComplete();
            }
        });
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        Log.e("############", "onRefreshEvent type=" + event.getType());
        // Only "home" events refresh. Other event types are ignored.
        if (event.getType().equals("home")) {//处理刷新数据
            // The reset runs only when Utils.isFastDoubleClick() returns true.
            if (Utils.isFastDoubleClick()) {
                askTopicAddListInfos.clear();
                goodsItems.clear();
                seriesInfos.clear();
                somethingInfos.clear();
                ((BaseAdapter) questionLv.getAdapter()).notifyDataSetChanged(); // its adapter holds a cleared list
                Log.e("############", "onRefreshEvent1111111");
                pageNum = 1;
                isRefresh = true;
                getWaitOpenList();
                getWaitLive();
                Log.e("############", "onRefreshEvent2222222");

            }
        }
    }


    private void getWaitOpenList() {
        RequestParams params = new RequestParams();
        // hbUserId is omitted when there is no account, and the log call that follows reads the
        // same account.
        UserInfos account = AccountInfo.getInstance().loadAccount();
        if (account != null && account.userId != null) {
            params.addFormDataPart("hbUserId", account.userId);
        }
        params.addFormDataPart("curPage", pageNum + "");
        params.addFormDataPart("pageSize", 10 + "");
        Log.d("llll", "" + (account != null ? account.userId : null));
        HttpRequestUtil.httpRequest(1, Api.getWaitOpenList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                // A non-empty page is appended to the accumulated questions. Fewer than 10 items
                // marks this as the last page.
                if (data.responseData.askTopicAddList.size() > 0) {
                    if (data.responseData.askTopicAddList.size() < 10) {
                        isRefresh = false;
                    }
                    for (int i = 0; i < data.responseData.askTopicAddList.size(); i++) {
                        askTopicAddListInfos.add(data.responseData.askTopicAddList.get(i));
                    }
                    // The goods fallback may have replaced the adapter, so the question adapter is
                    // reattached before it is refreshed.
                    if (questionLv.getAdapter() != questionAdapter) {
                        questionLv.setAdapter(questionAdapter);
                    }
                    questionAdapter.setItems(askTopicAddListInfos);
                    questionAdapter.notifyDataSetChanged();
                    refreshPtr.refreshComplete();
                } else {
                    // An empty page with no questions at all switches to the goods fallback at the
                    // same pageNum. An empty page after earlier questions just ends paging.
                    if (askTopicAddListInfos.size() == 0) {
                        requestSelectedgoods();
                    } else {
                        isRefresh = false;
                        refreshPtr.refreshComplete();
                    }

                }


            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.d("YZF", "数据请求失败" + msg);
                // Reverts the page advance so the same page is requested again on the next
                // pull-up.
                if (pageNum > 1) pageNum--;
                refreshPtr.refreshComplete();
            }

            @Override
            public void onDefeat(String code, String msg) {
                Log.d("YZF", "" + msg);
                if (pageNum > 1) pageNum--;
                refreshPtr.refreshComplete();
            }
        });
    }

    @OnClick({R.id.m_company, R.id.m_invite, R.id.m_classroom_ll, R.id.m_question_ll, R.id.movements_ll, R.id.m_manage_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // The six ids match those wired in the binder, and each opens its own screen.
        switch (view.getId()) {
            case R.id.m_company:
                intent.setClass(context, CompanyManageActivity.class);
                // providerId is null if the company details response has not arrived yet.
                intent.putExtra("providerId", providerId);
                startActivity(intent);
                break;
            case R.id.m_invite:
                intent.setClass(context, InviteActivity.class);
                startActivity(intent);
                break;
            case R.id.m_classroom_ll:
                intent.setClass(context, MotherClassActivity.class);
                startActivity(intent);
                break;
            case R.id.m_question_ll:
                intent.setClass(context, interlouctionactivity.class);
                startActivity(intent);
                break;
            case R.id.movements_ll:
                intent.setClass(context, MovementsManageActivity.class);
                startActivity(intent);
                break;
            case R.id.m_manage_ll:
                intent.setClass(context, GroupListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void waitClicked(String type, int clickPosition, int currentPosition) {
        // The page number and the position within the page map to a flat index. For example,
        // currentPosition 2 and clickPosition 1 give (2 - 1) * 3 + 1 = 4.
        int currentItem = (currentPosition - 1) * 3 + clickPosition;
        Intent intent = new Intent();
        if (type.equals("LIVE")) {
            // The same index is used in seriesInfos, which lines up only because the LIVE entries
            // fill the front of somethingInfos in the same order.
            if (somethingInfos.get(currentItem).timeFlag.equals("1")) {
                // The course user info is stored in BaseApplication before the live room starts.
                BaseApplication.courseUserInfo = seriesInfos.get(currentItem).getCourseUserInfo();
                IMLiveRoomActivity.start(context, true, seriesInfos.get(currentItem), seriesInfos.get(currentItem).getsGroupId(), seriesInfos.get(currentItem).getUserId());
                // autoRefresh runs onRefreshBegin, which reloads the question list and rebuilds
                // the pager.
                refreshPtr.autoRefresh();
            } else {
                ToastUtil.show(context, "未到直播时间");
            }

        } else if (type.equals("QUESTION")) {
            intent.setClass(context, interlocutionAnswerActivity.class);
            // QUESTION entries store the topic id in id. The hbUserId extra is read from the same
            // entry.
            intent.putExtra("topicId", somethingInfos.get(currentItem).id);
            intent.putExtra("hbUserId", somethingInfos.get(currentItem).hbUserId);
            startActivity(intent);
        }
    }
}
