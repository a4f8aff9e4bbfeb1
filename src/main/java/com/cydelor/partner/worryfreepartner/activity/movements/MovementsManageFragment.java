/*
 * Lists the current user's events of one status and opens an event's detail when a row is tapped.
 * The status comes from the "tag" argument set by MovementsManageActivity and is sent as "type" in
 * the events request. The same tag is passed on to MovementsDetailActivity. The list reloads on
 * pull-to-refresh and whenever an "addEvents" RefreshEvent arrives over EventBus, which the
 * fragment joins in onCreateView. arrayList is cleared and refilled in place on each success, so
 * the adapter and the click handler always index the same data.
 */
package com.cydelor.partner.worryfreepartner.activity.movements;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.MovementsManageAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MovementsManageFragment extends Fragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    private ArrayList<EventsInfo> arrayList = new ArrayList<>();
    private MovementsManageAdapter adapter;
    /**
     * Stays 0 when the fragment is created without arguments; 0 is then sent as the request type.
     */
    private int tag;//1 待审核，2 未开始，3 进行中，4 已结束

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tag = getArguments().getInt("tag", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movements_manage, null);
        ButterKnife.bind(this, view);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-down refresh is enabled, so every request replaces the whole list and there is
        // no paging.
        refreshLayout.setEnableLoadmore(false);
        // Subscribes onRefresh. With the default thread mode, EventBus calls onRefresh on whatever
        // thread posts the event.
        EventBus.getDefault().register(this);
        initView();
        getData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MovementsDetailActivity.class);
                intent.putExtra("tag", tag);
                // Position i indexes arrayList, which holds the same rows as the adapter because
                // both are updated together on success.
                intent.putExtra("eventId", arrayList.get(i).eventId);
                startActivity(intent);
            }
        });
        return view;
    }

    private void initView() {
        adapter = new MovementsManageAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setEmptyView(nullView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        // Depends on a saved account; loadAccount must return an account for the userId to be
        // read.
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("type", tag);
        HttpRequestUtil.httpRequest(1, Api.getEventsList, requestParams, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // Clearing and refilling keeps the same list object instead of replacing it, so
                // the click handler's reference never goes stale.
                arrayList.clear();
                arrayList.addAll(response.responseData.eventsList);
                adapter.setArrayList(arrayList);
                adapter.notifyDataSetChanged();
                // Ends the pull-down animation once the new rows are in the adapter.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onDefeat(String innercode, String msg) {
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pager destroys and re-creates the views of tabs out of reach; onCreateView registers again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(RefreshEvent refreshEvent) {
        // Other event types are ignored. getType() must not return null, or this comparison
        // throws.
        if (refreshEvent.getType().equals("addEvents")) {
            getData();
        }
    }
}
