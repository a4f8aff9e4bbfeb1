/*
 * Searches groups by name and pages the matches into a list backed by groupInfos. The send button
 * and pull-to-refresh both reset pageNum to 1 and clear groupInfos before getNewGroup runs, and
 * load-more advances pageNum first. getNewGroup sends the account's id, the group name and the
 * page, then appends the returned groups, passes the list to the adapter and finishes both
 * indicators. Both failure callbacks go through onRequestFailed, and tapping a row opens the
 * detail screen for the group at that position.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.GroupListAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupFragment extends Fragment {
    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.send_imageView)
    ImageView sendView;
    @BindView(R.id.new_list)
    ListView newList;
    @BindView(R.id.null_view)
    ImageView nullView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in initView; any search or click before onCreateView would find it unset.
     */
    GroupListAdapter groupListAdapter;
    /**
     * Page index sent as curPage; reset to 1 per new search and never stepped back below 1.
     */
    int pageNum=1;
    /**
     * Declared as List but created as ArrayList, which the cast in onSuccess relies on.
     */
    List<IMGroupInfo>groupInfos=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout as the friend search; initView then changes the keyword hint.
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_friend,container,false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        keyword.setHint("请输入群名称");
        groupListAdapter=new GroupListAdapter(getActivity());
        newList.setAdapter(groupListAdapter);
        newList.setEmptyView(nullView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Unlike the friend search, the cleared list is not pushed to the adapter here, so
                // old rows stay on screen until onSuccess calls setGroupInfos.
                pageNum=1;
                groupInfos.clear();
                getNewGroup();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {


            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances before the request; onRequestFailed steps it back if the request fails.
                pageNum++;
                getNewGroup();
            }
        });
    }

    @OnClick(R.id.send_imageView)
    public void onViewClicked(View view) {
        // Bound only to the send button, so the one case is the only path taken.
        switch (view.getId()) {
            case R.id.send_imageView:
                pageNum=1;
                groupInfos.clear();
                getNewGroup();
                break;
        }
    }

    public void getNewGroup() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        // The account id goes under ownerId here, not ownerUserId as in the user search.
        params.addFormDataPart("ownerId", userId);
        params.addFormDataPart("groupName",keyword.getText().toString());
        params.addFormDataPart("curPage",pageNum+"");
        // Example: a search followed by one load-more sends curPage "2" with pageSize 10.
        params.addFormDataPart("pageSize",10);
        HttpRequestUtil.httpRequest(1, Api.getGroupList, params, new LoginRequestCallback() {


            @Override
            public void onSuccess(LoginResponse response) {
                // An empty result shows a toast and still falls through to update the adapter and
                // finish the indicators.
                if (response.responseData.groupList.size() == 0) {
                    ToastUtil.show(getActivity(), "未找到群组");
                }
                // Groups are appended; each new search clears groupInfos before the request.
                for (int i=0;i<response.responseData.groupList.size();i++){
                    groupInfos.add(response.responseData.groupList.get(i));
                }
                // The cast holds because groupInfos was created as an ArrayList.
                groupListAdapter.setGroupInfos((ArrayList<IMGroupInfo>) groupInfos);
                groupListAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            // Failure paths finish both indicators and step back a page that did not load.
            @Override
            public void onFailure(int errorCode, String msg) {
                onRequestFailed(msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onRequestFailed(msg);
            }
        });
    }
    /**
     * Example: a load-more from page 2 sets pageNum to 3; if that request fails, pageNum returns
     * to 2, while at page 1 it stays 1.
     */
    private void onRequestFailed(String msg) {
        if (pageNum > 1) {
            pageNum--;
        }
        ToastUtil.show(getActivity(), msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @OnItemClick(R.id.new_list)
    public void onItemClicked(int position) {
        Intent intent=new Intent();
        intent.setClass(getActivity(),GroupDetailActivity.class);
        // position must be a valid index into groupInfos, the list given to the adapter.
        intent.putExtra("groupId",groupInfos.get(position).groupId);
        startActivity(intent);
    }
}
