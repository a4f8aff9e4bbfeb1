/*
 * Runs a question-and-answer screen with a strip of category labels, a short list of questions
 * waiting for an answer, and a paged topic list below them. Tapping a label resets the paging
 * state and picks one of two list requests: the first tab asks the wait-open endpoint, and any
 * other tab asks the topic endpoint filtered by that label. The fields curPage, isRefresh,
 * isRefreshflag, labeld and items1 are shared, so pull-to-refresh, load-more and onResume repeat
 * whichever request was chosen last. Each list response appends to items1, and each failure rolls
 * the page back. Tapping an item opens a detail screen, and booking a question first asks for
 * confirmation and then calls robQuestion, which on success opens the answer screen with the
 * returned reply id.
 */
package com.cydelor.partner.worryfreepartner.activity.interlocution;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicAddListInfo;
import com.personal.baseutils.model.CourseLabeInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.InterlocutionAdapter;
import com.cydelor.partner.worryfreepartner.adapter.InterlocutionBannerAdapter;
import com.cydelor.partner.worryfreepartner.adapter.InterlocutionHortraAdapter;
import com.cydelor.partner.worryfreepartner.dialog.BespeakAnswerDialog;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.OnChangeNumberListener;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class interlouctionactivity extends BaseActivity {
    ImageView img_back, img_right, no_view;
    TextView noViewPager;
    RecyclerView recy_interloution_list, topRl;
    /**
     * A single instance serves as the adapter for both recy_interloution_list and topRl, so a
     * selection made in one strip is shown in the other after notifyDataSetChanged.
     */
    InterlocutionHortraAdapter interlocutionHortraAdapter;
    InterlocutionAdapter interlocutionAdapter;
    ListView wait_list;
    InterlocutionBannerAdapter bannerAdapter;
    //待抢答弹框
    BespeakAnswerDialog bespeakAnswerDialog;
    /**
     * Replaced wholesale on each successful getAskTopicList1; the wait_list click handler indexes
     * into it, so it must stay the same list the banner adapter was given.
     */
    List<AskTopicAddListInfo> viewpager_list = new ArrayList<>();
    private List<CourseLabeInfo> labelInfoList = new ArrayList<>();
    /**
     * Pages of the lower list collected so far: it is cleared whenever paging restarts, and every
     * successful page is appended before the adapter is updated.
     */
    List<AskTopicAddListInfo> items1 = new ArrayList<>();
    /**
     * One-based page number sent as curPage; load-more raises it, onListRequestFailed lowers it
     * again, and it never drops below 1.
     */
    private int curPage = 1;
    /**
     * Selects the source used by refresh and load-more: 0 means getWaitOpenList, 1 means
     * getAskTopicList with labeld.
     */
    private int isRefreshflag = 0;
    /**
     * True while more pages may exist; a response holding fewer than pageSize (10) items sets it
     * false, after which load-more only shows a toast.
     */
    boolean isRefresh = true;
    SmartRefreshLayout refreshLayout;
    LinearLayout show_dot, topLL;
    ListViewForScrollView wd_interlocution_list1;
    ListenerScrollView scrollView;
    /**
     * Natural height of the header block, measured in getAskTopicList1; it stays 0 until that
     * first measurement, so any scroll position shows the pinned strip until then.
     */
    int height;
    String replyId;
    /**
     * Id of the last chosen label: null until a tab is tapped or labels arrive, and "" for the
     * first tab. onResume tests it with TextUtils.isEmpty to pick the request.
     */
    private String labeld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interlocution_list);
        // Must run before onRefresh, which attaches listeners to refreshLayout, and before
        // onResume, which uses interlocutionAdapter; onResume always follows onCreate.
        initView();
        // Asynchronous, so the first onResume usually finds labeld null and loads the wait-open
        // list.
        getChildLabel();
        onRefresh();
        //下拉刷新，底部上拉加载，的样式
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        topLL = findViewById(R.id.m_top_ll);
        scrollView = findViewById(R.id.scrollView);
        topRl = findViewById(R.id.top_rl);
        refreshLayout = findViewById(R.id.refreshLayout);
        img_back = findViewById(R.id.img_back);
        img_right = findViewById(R.id.img_right);
        no_view = findViewById(R.id.no_view);
        recy_interloution_list = findViewById(R.id.recy_interloution_list);
        noViewPager = findViewById(R.id.no_viewpager);
        show_dot = findViewById(R.id.show_dot);
        wd_interlocution_list1 = findViewById(R.id.wd_interlocution_list1);
        wait_list = findViewById(R.id.wait_list);
        //解决scrollview与listview点击滑动冲突
        wait_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any action other than ACTION_UP keeps the outer ScrollView from taking the
                // gesture while the finger is on wait_list. Returning false lets the list still
                // handle the event itself, including item clicks.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //允许ScrollView截断点击事件，ScrollView可滑动
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    //不允许ScrollView截断点击事件，点击事件由子View处理
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        //设置监听器
        scrollView.setOnChangeListener(new ListenerScrollView.onScrollChanged() {
            @Override
            public void onChanged(int l, int t, int oldl, int oldt) {
                // t is the ScrollView's vertical offset; for example, with height 600 an offset of
                // 650 shows the pinned label strip and 599 hides it.
                if (t >= height) {
                    topRl.setVisibility(View.VISIBLE);
                } else {
                    topRl.setVisibility(View.GONE);
                }
            }
        });
        //bannerAdapter
        bannerAdapter = new InterlocutionBannerAdapter(this);
        wait_list.setAdapter(bannerAdapter);
        wait_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(interlouctionactivity.this, interlocutionAnswerActivity.class);
                // The position lines up with viewpager_list because the banner adapter was handed
                // that same list in getAskTopicList1.
                intent.putExtra("topicId", viewpager_list.get(position).topicId);
                intent.putExtra("hbUserId", viewpager_list.get(position).hbUserId);
                startActivity(intent);

            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Built over labelInfoList itself, so when getChildLabel changes that list and calls
        // notifyDataSetChanged, both strips refresh.
        interlocutionHortraAdapter = new InterlocutionHortraAdapter(this, labelInfoList, 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_interloution_list.setLayoutManager(linearLayoutManager);

        recy_interloution_list.setAdapter(interlocutionHortraAdapter);

        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRl.setLayoutManager(layout);
        topRl.setAdapter(interlocutionHortraAdapter);
        interlocutionHortraAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Paging restarts from page 1 with an empty list before the new request goes out,
                // so rows from the previous label never mix with the new ones.
                interlocutionHortraAdapter.setCheck(true, position);
                interlocutionHortraAdapter.notifyDataSetChanged();
                curPage = 1;
                isRefresh = true;
                items1.clear();
                interlocutionAdapter.setItems(items1);
                interlocutionAdapter.notifyDataSetChanged();
                // Index 0 is the tab added by addList; index 1 is the inserted entry with id "0".
                // Tapping index 1, for example, sets isRefreshflag to 1 and calls
                // getAskTopicList("0").
                if (position == 0) {
                    isRefreshflag = 0;
                    getWaitOpenList();
                } else {
                    isRefreshflag = 1;
                    getAskTopicList(labelInfoList.get(position).getLabelId());
                }
                // Saved after the request starts; later refreshes, load-mores and onResume reload
                // this label, and tapping index 0 stores "".
                labeld = labelInfoList.get(position).getLabelId();
            }
        });

        interlocutionAdapter = new InterlocutionAdapter(this);
        wd_interlocution_list1.setAdapter(interlocutionAdapter);
        interlocutionAdapter.setOnChangeNumberListener(new OnChangeNumberListener() {
            @Override
            public void changeNumber(String id, int number) {

            }

            @Override
            public void choiceMuiltItems(String topicId, String hbUserId) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(interlouctionactivity.this);
                confirmDialog.setMessage("是否预约？");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        robQuestion(topicId, hbUserId);
                    }
                });
                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();

            }
        });
        wd_interlocution_list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The null check comes before equals, so a row with no askExpert value goes to
                // CommunityDetailActivity. Only the value "1" opens the answer screen, and both
                // branches pass just topicId.
                if (items1.get(position).askExpert != null && items1.get(position).askExpert.equals("1")) {
                    intent.setClass(interlouctionactivity.this, interlocutionAnswerActivity.class);
                    intent.putExtra("topicId", items1.get(position).topicId);
                    startActivity(intent);
                } else {
                    intent.setClass(interlouctionactivity.this, CommunityDetailActivity.class);
                    intent.putExtra("topicId", items1.get(position).topicId);
                    startActivity(intent);
                }
            }
        });
        //我的问题列表
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, MyInterlocutionActivity.class);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen restarts paging and reloads both the waiting list and the
        // lower list. isRefreshflag is left as it is, so later refreshes keep the source last
        // chosen by a tab.
        curPage = 1;
        isRefresh = true;
        items1.clear();
        interlocutionAdapter.setItems(items1);
        interlocutionAdapter.notifyDataSetChanged();
        getAskTopicList1();
        if (TextUtils.isEmpty(labeld)) {
            getWaitOpenList();
        } else {
            getAskTopicList(labeld);
        }
    }

    /**
     * 子分类列表
     */
    private void getChildLabel() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("categoryId", "39");
        // On success the strip is rebuilt in this order: the first tab from addList, then the
        // server labels, then "全部" inserted at index 1, which pushes the server labels back by
        // one.
        HttpRequestUtil.httpRequest(1, Api.getChildLabel, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                addList();
                labelInfoList.addAll(response.responseData.labelInfoList);
                // Inserting at index 1 needs at least one element, which addList guarantees by
                // adding the first tab right before this.
                labelInfoList.add(1,new CourseLabeInfo("0","全部"));
                interlocutionHortraAdapter.notifyDataSetChanged();
            }
            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

        });
    }

    /**
     * 问题
     * 待抢答列表
     */
    private void getWaitOpenList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("hbUserId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", curPage + "");
        // The page size here must agree with the size() < 10 check below, which decides whether
        // more pages exist.
        params.addFormDataPart("pageSize", "10");
        Log.d("llll", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getWaitOpenList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                // A missing list is treated as an empty page, so the size checks and addAll below
                // still run.
                if (response.responseData.askTopicAddList == null) {
                    response.responseData.askTopicAddList = new ArrayList<>();
                }
                // Example: a page of 7 items sets isRefresh false and the next load-more only
                // shows a toast; if the last page is exactly 10 items, one more request returns 0
                // and then sets it false.
                if (response.responseData.askTopicAddList.size() < 10) {
                    isRefresh = false;

                }
                // The empty view appears only when this page is empty and nothing was loaded
                // before. An empty later page leaves it as it is, and any non-empty page hides it.
                if (response.responseData.askTopicAddList.size() == 0 && items1.isEmpty()) {
                    no_view.setVisibility(View.VISIBLE);
                }
                if (response.responseData.askTopicAddList.size() > 0) {
                    no_view.setVisibility(View.GONE);
                }

                items1.addAll(response.responseData.askTopicAddList);
                interlocutionAdapter.setItems(items1);
                interlocutionAdapter.notifyDataSetChanged();
                Log.e("##########", "items1===" + items1.size());
                // Both are finished because this request may come from a tab tap, a
                // pull-to-refresh, a load-more or onResume.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                Log.d("YZF", msg + "");
                // The server answered with a non-success result; the page is rolled back the same
                // way as for a network failure.
                onListRequestFailed();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.d("YZF", "数据请求失败" + msg);
                onListRequestFailed();
            }
        });
    }

    /**
     * 表头选中分类 获取数据
     *
     * @param labeld
     */
    private void getAskTopicList(String labeld) {

        RequestParams params = new RequestParams();
        // A null label is sent as an empty string, so the request always carries the labelId
        // field.
        params.addFormDataPart("labelId", labeld == null ? "" : labeld);
        // Unlike getWaitOpenList, this request also sends the askStatusStr filter as a literal
        // string; paging and empty-state handling match that method.
        params.addFormDataPart("hbUserId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("askStatusStr", "(2,3,4)");
        params.addFormDataPart("curPage", curPage + "");
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.getAskTopicList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                if (response.responseData.askTopicAddList == null) {
                    response.responseData.askTopicAddList = new ArrayList<>();
                }
                // Same rule as getWaitOpenList: fewer than 10 items means no further pages for
                // this label.
                if (response.responseData.askTopicAddList.size() < 10) {

                    isRefresh = false;
                }
                if (response.responseData.askTopicAddList.size() == 0 && items1.isEmpty()) {
                    no_view.setVisibility(View.VISIBLE);
                }
                if (response.responseData.askTopicAddList.size() > 0) {
                    no_view.setVisibility(View.GONE);
                }
                items1.addAll(response.responseData.askTopicAddList);
                interlocutionAdapter.setItems(items1);
                interlocutionAdapter.notifyDataSetChanged();
                Log.e("##########", "items1===" + items1.size());
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                Log.d("YZF", "" + msg);
                onListRequestFailed();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.d("YZF", "数据请求失败" + msg);
                onListRequestFailed();
            }
        });
    }

    /**
     * 获取待抢答轮播问题
     */
    private void getAskTopicList1() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getWaitQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The response list becomes viewpager_list itself, and the same reference is
                // handed to the banner adapter.
                viewpager_list = response.responseData.askTopicAddList;
                if (viewpager_list.size() > 0) {
                    wait_list.setVisibility(View.VISIBLE);
                    noViewPager.setVisibility(View.GONE);
                    List<AskTopicAddListInfo> list1 = viewpager_list;
                    bannerAdapter.setListG(list1);
                    bannerAdapter.notifyDataSetChanged();
                } else {
                    wait_list.setVisibility(View.GONE);
                    noViewPager.setVisibility(View.VISIBLE);
                    // The dot row is hidden only when the list is empty; a non-empty result leaves
                    // its visibility as it is.
                    show_dot.setVisibility(View.GONE);
                }
                // Both specs are UNSPECIFIED, so topLL reports its natural height. Measuring after
                // the visibility changes above means the height reflects whether wait_list is now
                // shown or gone.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                topLL.measure(w, h);
                // This value is the scroll threshold the listener in initView compares against.
                height = topLL.getMeasuredHeight();
            }

            @Override
            public void onDefeat(String code, String msg) {
                Log.d("YZF", "轮播" + msg);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.d("YZF", "数据请求失败  轮播" + msg);
            }
        });
    }

    /**
     * 抢答
     *
     * @param topicId
     * @param hbUserId
     */
    private void robQuestion(String topicId, String hbUserId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // replyStatus is sent as the literal "0" with the current user's id to claim the topic.
        params.addFormDataPart("replyStatus", "0");
        HttpRequestUtil.httpRequest(1, Api.robQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
               // The reply id created by the server is passed on so the answer screen can attach
               // to this claim.
               replyId = response.responseData.askTopicReplyExpert.replyId;
                Intent intent = new Intent();
                intent.setClass(interlouctionactivity.this, interlocutionAnswerActivity.class);
                intent.putExtra("topicId", topicId);
                intent.putExtra("hbUserId", hbUserId);
                intent.putExtra("replyId",replyId);
                startActivity(intent);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // A server rejection is shown to the user as a toast, while a network failure is
                // only logged.
                ToastUtil.show(interlouctionactivity.this, msg+"");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.d("YZF", "数据请求失败***" + msg);
            }
        });
    }
    /**
     * 下拉刷新
     */
    private void onRefresh() {
        // Sets the first-page state before any listener is attached; onResume still resets it
        // again and issues the first requests.
        curPage = 1;
        isRefresh = true;
        //初始化加载数据
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            curPage = 1;
            isRefresh = true;
            items1.clear();
            interlocutionAdapter.setItems(items1);
            interlocutionAdapter.notifyDataSetChanged();
            if (isRefreshflag == 0) {
                getWaitOpenList();
            } else {
                getAskTopicList(labeld);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A page is requested only while isRefresh is true; otherwise the footer is closed
                // at once, since no request would close it.
                if (isRefresh) {
                    curPage++;
                    if (isRefreshflag == 0) {
                        getWaitOpenList();
                    } else {
                        getAskTopicList(labeld);
                    }

                } else {
                    ToastUtil.show(interlouctionactivity.this, "没有更多数据了");
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

        });
    }
    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Resets the strip to the single first tab with an empty id and sets labeld to "", so its
     * index 0 always means the wait-open list.
     */
    private void addList() {
        labelInfoList.clear();
        CourseLabeInfo courseLabeInfo = new CourseLabeInfo();
        courseLabeInfo.setLabelName("待抢答");
        courseLabeInfo.setLabelId("");
        labelInfoList.add(courseLabeInfo);
        labeld = "";

    }

    /**
     * Rolls back the page that failed so the next load-more asks for it again; for example, a
     * failed page 3 leaves curPage at 2 and the retry requests 3. Page 1 is kept, and both refresh
     * and footer are closed so no spinner stays open.
     */
    private void onListRequestFailed() {
        if (curPage > 1) {
            curPage--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


}
