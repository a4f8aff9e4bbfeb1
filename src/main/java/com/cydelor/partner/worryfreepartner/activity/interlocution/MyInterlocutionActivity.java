/*
 * Shows the signed-in user's question topics from Api.getHbAnswerList in pages of 10, with
 * pull-to-refresh and load-more on refreshPtr. initView sets up the adapter and row clicks,
 * installs the refresh listeners, and then fetches page 1. The listeners and the success callback
 * share items and pageNum: the listeners reset or advance the page, and each successful response
 * appends its rows. Tapping a row opens either interlocutionAnswerActivity or
 * QuestionDetailsActivity, depending on that row's replyStatus, and passes its topicId.
 */
package com.cydelor.partner.worryfreepartner.activity.interlocution;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicReplyExpert;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.MyInterlouctionAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyInterlocutionActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.listView_myanswer)
    ListView listView_myanswer;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refresh_ptr)
    SmartRefreshLayout refreshPtr;
    /**
     * The one list of rows built up across pages. Refresh empties it, each successful page appends
     * to it, and the click handler looks rows up in it by position, so it has to match what the
     * adapter shows.
     */
    private List<AskTopicReplyExpert> items = new ArrayList<>();
    MyInterlouctionAdapter adapter;
    /**
     * Page number sent as curPage and starting at 1. Refresh resets it to 1, and load-more
     * increments it before the next request.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_interlocution);
        // Bind must come after setContentView so the annotated views exist in the layout; initView
        // uses them right after.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        adapter = new MyInterlouctionAdapter(activity);
        listView_myanswer.setAdapter(adapter);
        listView_myanswer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // replyStatus "0" opens the answer screen and "1" opens the details screen. Any
                // other value, null included, does nothing, because equals is called on the
                // literal.
                if("0".equals(items.get(position).replyStatus)) {
                    intent.setClass(MyInterlocutionActivity.this, interlocutionAnswerActivity.class);
                    intent.putExtra("topicId",items.get(position).topicId);
                    startActivity(intent);

                }else if("1".equals(items.get(position).replyStatus)){
                    intent.setClass(MyInterlocutionActivity.this, QuestionDetailsActivity.class);
                    intent.putExtra("topicId",items.get(position).topicId);
                    startActivity(intent);
                }
            }
        });
        // The refresh and load-more listeners are installed before the first fetch, so a pull
        // during the initial load follows the same paging rules.
        onRefresh();
        getHbAnswerList();

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    private void onRefresh(){
        CommonUtils.setRefreshHeaderAndFooter(refreshPtr);
        refreshPtr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset and the old rows dropped before the request, so page 1
                // replaces the list instead of being added to it.
                pageNum = 1;
                items.clear();
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                getHbAnswerList();
            }
        });
        refreshPtr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNum++;
                getHbAnswerList();
            }
        });
    }

    private void getHbAnswerList(){
        RequestParams params=new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // pageSize is fixed at 10, and the end-of-data check in onSuccess depends on that same 10.
        params.addFormDataPart("curPage", pageNum+"");
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.getHbAnswerList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A page shorter than 10 rows counts as the last one. For example, 7 rows turns
                // load-more off, while exactly 10 leaves it on. When the total is a multiple of
                // 10, one more request is therefore made, and it comes back empty.
                if (response.responseData.askTopicReplyExpertV1List.size()<10){
                    refreshPtr.setEnableLoadmore(false);
                }else {
                    refreshPtr.setEnableLoadmore(true);
                }
                // Rows are appended, never replaced; a refresh has already emptied items before
                // its request.
                items.addAll(response.responseData.askTopicReplyExpertV1List);
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                // Both finish calls run on every success, which stops whichever animation, refresh
                // or load-more, started this request.
                refreshPtr.finishRefresh();
                refreshPtr.finishLoadmore();
                // The empty view is attached only after the first successful response, so the
                // ListView shows no empty placeholder before any data has arrived.
                listView_myanswer.setEmptyView(nullView);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Shows the server's error message; ""+msg turns a null message into the text
                // "null".
                ToastUtil.show(activity,""+msg);
                onRequestFailed();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.d("YZF","数据请求失败***"+msg);
                ToastUtil.show(activity,""+msg);
                onRequestFailed();
            }
        });
    }

    private void onRequestFailed(){
        if (pageNum > 1) {
            pageNum--;
        }
        refreshPtr.finishRefresh();
        refreshPtr.finishLoadmore();
    }
}
