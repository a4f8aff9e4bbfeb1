/*
 * Shows a group's members in one of two modes. By default it is a grid where tapping a member
 * opens their profile. When launched with isAt true, it is a searchable list where tapping a
 * member returns that member to the caller. onCreate reads groupId and isAt, initView sets up both
 * views and adapters, and then getGroupUserList fetches the members. Every edit of the search box
 * fetches again with the text as the userName filter, and each response replaces userInfos and
 * refreshes the adapter for the active mode.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.FriendListAdapter;
import com.cydelor.partner.worryfreepartner.adapter.GroupPeopleAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;

import java.util.ArrayList;

public class GroupPeopleActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.people_grid)
    GridView peopleGrid;
    @BindView(R.id.people_list)
    ListView peopleList;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.null_view)
    ImageView nullView;

    String groupId;
    GroupPeopleAdapter peopleAdapter;
    /**
     * Sent as curPage. Nothing here changes it, so only the first page is ever requested.
     */
    int pageNum = 1;
    private FriendListAdapter friendAdapter;
    /**
     * Chooses between the member grid and the pick-one list. It is fixed in onCreate before
     * initView runs.
     */
    private boolean isAt = false;
    private int requestSeq = 0;

    /**
     * Backs both adapters; item clicks in either view index into this list by position.
     */
    ArrayList<IMUserInfo> userInfos = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_people);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("groupId");
        // Must be read before initView, because initView branches on it.
        isAt = getIntent().getBooleanExtra("isAt", false);

        initView();
        getGroupUserList();
    }

    @OnClick({R.id.m_back_iv, R.id.search
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.search:
                // Swaps the title for the search box and shows the keyboard. Typing then triggers
                // a fetch through the watcher set in initView.
                mTitleTv.setVisibility(View.GONE);
                searchEt.setVisibility(View.VISIBLE);
                search.setVisibility(View.GONE);
                searchEt.setFocusable(true);
                Utils.showSoftInput(this, searchEt);
                break;
        }
    }

    private void getGroupUserList() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", pageNum);
        // Asks for up to 500 members in the single page requested.
        params.addFormDataPart("pageSize", "500");
        // When the box is empty, userName is still sent as an empty string, so the parameter is
        // always present.
        if (!TextUtils.isEmpty(searchEt.getText().toString())) {
            params.addFormDataPart("userName", searchEt.getText().toString());
        } else {
            params.addFormDataPart("userName", "");
        }

        final int seq = ++requestSeq;
        HttpRequestUtil.httpRequest(1, Api.getGroupUserList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (seq != requestSeq) {
                    return;
                }
                // Cleared so that the latest response, including one from a search keystroke,
                // replaces the earlier result.
                userInfos.clear();
                for (int i = 0; i < response.responseData.groupUserList.size(); i++) {
                    userInfos.add(response.responseData.groupUserList.get(i));
                }
                // Only the adapter for the active mode is filled, and the other view is hidden
                // again.
                if (isAt) {
                    peopleGrid.setVisibility(View.GONE);
                    friendAdapter.setArrayList(userInfos);
                    friendAdapter.notifyDataSetChanged();
                } else {
                    peopleList.setVisibility(View.GONE);
                    peopleAdapter.setUserInfos(userInfos);
                    peopleAdapter.notifyDataSetChanged();
                }

            }

            // Both failure paths leave the current list on screen.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void initView() {
        // In grid mode the title is centred and the search box hidden. The search icon is
        // INVISIBLE, so it keeps its space but cannot be tapped.
        if (!isAt) {
            mTitleTv.setText("群成员");
            searchEt.setVisibility(View.GONE);
            search.setVisibility(View.INVISIBLE);
            mTitleTv.setGravity(Gravity.CENTER);
        } else {
            // In pick mode only the list shows, and nullView appears when it is empty.
            peopleGrid.setVisibility(View.GONE);
            peopleList.setVisibility(View.VISIBLE);
            peopleList.setEmptyView(nullView);
        }

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every change, so each keystroke sends a new request.
                getGroupUserList();
            }
        });

        // Both adapters are created whatever the mode; only one of them is filled later.
        peopleAdapter = new GroupPeopleAdapter(this);
        peopleGrid.setAdapter(peopleAdapter);
        peopleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(GroupPeopleActivity.this,FriendDetailActivity.class);
                // i is the grid position and indexes userInfos, the list the grid adapter was
                // given.
                intent.putExtra("userId",userInfos.get(i).userId);
                intent.putExtra("isShow",false);
                startActivity(intent);
            }
        });

        friendAdapter = new FriendListAdapter(this);
        peopleList.setAdapter(friendAdapter);
        peopleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent isatIntent = new Intent();
                // Returns the chosen member to the caller with result code 200. The putExtra call
                // compiles only because IMUserInfo is Serializable or Parcelable.
                isatIntent.putExtra("user", userInfos.get(i));
                setResult(200, isatIntent);
                finish();
            }
        });
    }
}
