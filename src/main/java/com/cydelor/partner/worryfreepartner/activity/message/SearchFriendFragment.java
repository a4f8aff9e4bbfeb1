/*
 * Lets the user search other users by keyword and pages the results into a list. The send button
 * and pull-to-refresh both reset pageNum to 1, empty userInfos, push the empty list to the adapter
 * and call getNewFriend, while pulling up to load more advances pageNum and calls it again.
 * getNewFriend posts the account's id, the keyword and the page, then appends the returned rows to
 * userInfos, hands that list to the adapter and finishes both refresh indicators. Item clicks read
 * the tapped user's id from userInfos by position.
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
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.SearchFriendAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendFragment extends Fragment {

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
     * Created in initView, so onCreateView must have run before any search, refresh or item click
     * uses it.
     */
    SearchFriendAdapter friendAdapter;

    /**
     * Page index sent as curPage; it is reset to 1 for each new search and stepped back only while
     * above 1, so it never drops below 1.
     */
    int pageNum = 1;
    /**
     * Accumulates rows across pages for the current search; cleared whenever pageNum is reset to
     * 1.
     */
    List<IMUserInfo> userInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host attaches the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_friend, container, false);
        // Binding must come before initView, which uses the bound list, empty view and refresh
        // layout.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        friendAdapter = new SearchFriendAdapter(getActivity());
        newList.setAdapter(friendAdapter);
        // nullView is shown in place of the list whenever the adapter has no rows, for example
        // before the first search.
        newList.setEmptyView(nullView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                userInfos.clear();
                // The emptied list goes to the adapter before the request so old results disappear
                // while the new first page loads.
                friendAdapter.setGroupInfos(userInfos);
                friendAdapter.notifyDataSetChanged();
                getNewFriend();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the page before the request. The request callbacks step it back if the
                // request fails or returns no rows.
                pageNum++;
                getNewFriend();
            }
        });
    }

    @OnClick(R.id.send_imageView)
    public void onViewClicked(View view) {
        // onViewClicked is bound only to the send button, so the single case is the only path; any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.send_imageView:
                pageNum = 1;
                userInfos.clear();
                friendAdapter.setGroupInfos(userInfos);
                friendAdapter.notifyDataSetChanged();
                getNewFriend();
                break;
        }
    }

    public void getNewFriend() {
        // The current account's user id is read on every call and sent as ownerUserId with each
        // page.
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("ownerUserId", userId);
        // The keyword is read from the field on each request; an empty field is sent as an empty
        // string.
        params.addFormDataPart("mobileNick", keyword.getText().toString());
        // Example: after a search and two load-mores, curPage is sent as "3" with pageSize 10.
        params.addFormDataPart("curPage", pageNum + "");
        params.addFormDataPart("pageSize", 10);
        // The callback below does all list and page bookkeeping once the response arrives.
        HttpRequestUtil.httpRequest(1, Api.getUserList, params, new LoginRequestCallback() {


            @Override
            public void onSuccess(LoginResponse response) {
                // An empty page undoes the load-more advance: if page 3 returns nothing, pageNum
                // falls back to 2 and the next load-more asks for 3 again; on page 1 it stays 1.
                if (response.responseData.tenCentUserList.size() == 0) {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    ToastUtil.show(getActivity(), "未找到用户");
                }

                // Rows are appended, not replaced; every path that starts a new search clears
                // userInfos first.
                for (int i = 0; i < response.responseData.tenCentUserList.size(); i++) {
                    // Each element is cast to IMUserInfo, so an element of any other type would
                    // throw ClassCastException here.
                    userInfos.add((IMUserInfo) response.responseData.tenCentUserList.get(i));
                }
                friendAdapter.setGroupInfos(userInfos);
                friendAdapter.notifyDataSetChanged();
                // Both finish calls run whichever gesture started the request, so the active
                // indicator always stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            // Both failure paths step the page back, finish the indicators and show the message.
            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(getActivity(), msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ToastUtil.show(getActivity(), msg);
            }
        });
    }

    @OnItemClick(R.id.new_list)
    public void onItemClicked(int position) {
        // Opens the user's detail screen with isChat false; position must be a valid index into
        // userInfos, the list handed to the adapter.
        Intent intent=new Intent();
        intent.setClass(getActivity(),FriendDetailActivity.class);
        intent.putExtra("userId",userInfos.get(position).userId);
        intent.putExtra("isChat",false);
        startActivity(intent);
    }
}
