/*
 * Lists the signed-in user's chat groups and lets the user open one or go create a new one.
 * onCreate binds the views, then initView opens the default Realm and attaches the adapter before
 * getMyGroup runs, because the request callback writes to both. getMyGroup posts the user id,
 * replaces imGroupInfos with the returned groups, stores each group in Realm with isFlag "1", and
 * hands the list to the adapter. Coming back from the create or chat screens with result code 200
 * runs the same refresh.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.GroupListAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RealmGroupInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity {

    /**
     * Hidden in onCreate together with view; this screen shows neither.
     */
    @BindView(R.id.kefu)
    LinearLayout kefu;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.friend_list)
    ListView friendList;
    @BindView(R.id.null_view)
    ImageView nullView;
    GroupListAdapter listAdapter;
    Intent intent;
    /**
     * OnItemClicked looks up tapped positions in this list, so it must stay in step with what the
     * adapter was last given.
     */
    List<IMGroupInfo> imGroupInfos = new ArrayList<>();
    /**
     * Opened in initView and used by getMyGroup and getLocalGroup, so initView must run before
     * either of them.
     */
    Realm realm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        ButterKnife.bind(this);

        mTitleTv.setText("我的群");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.more);
        kefu.setVisibility(View.GONE);
        view.setVisibility(View.GONE);

        // Must come first: getMyGroup's callback uses listAdapter and realm, and initView is what
        // creates them.
        initView();
        getMyGroup();
    }

    // Shows the groups cached in Realm, then refreshes from the server
    private void getLocalGroup() {
        RealmResults<RealmGroupInfo> groupInfos = realm.where(RealmGroupInfo.class).findAll();
        for (int i = 0; i < groupInfos.size(); i++) {
            IMGroupInfo imGroupInfo = new IMGroupInfo();
            imGroupInfo.sGroupId = groupInfos.get(i).sGroupId;
            imGroupInfo.groupLogo = groupInfos.get(i).groupLogo;
            imGroupInfo.groupName = groupInfos.get(i).groupName;
            imGroupInfo.groupId = groupInfos.get(i).groupId;
            // A null isFlag is checked before equals is called. Only rows flagged "1" reach the
            // list, and that is the value getMyGroup writes for every server group.
            if (groupInfos.get(i).isFlag!=null) {
                if (groupInfos.get(i).isFlag.equals("1")) {
                    imGroupInfo.isFlag = groupInfos.get(i).isFlag;
                    // Appends without clearing. The getMyGroup call below clears the list again
                    // once the server answers.
                    imGroupInfos.add(imGroupInfo);
                }

            }
        }
        listAdapter.setGroupInfos(imGroupInfos);
        listAdapter.notifyDataSetChanged();
        getMyGroup();
    }

    private void getMyGroup() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(1, Api.getMyGroupList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (realm.isClosed()) {
                    return;
                }
                // Clears first so that a refresh replaces the list instead of appending, for
                // example after getLocalGroup has already filled it.
                imGroupInfos.clear();
                for (int i = 0; i < response.responseData.groupList.size(); i++) {
                    imGroupInfos.add(response.responseData.groupList.get(i));
                    final RealmGroupInfo groupInfo = new RealmGroupInfo();
                    groupInfo.sGroupId = response.responseData.groupList.get(i).sGroupId;
                    groupInfo.groupLogo = response.responseData.groupList.get(i).groupLogo;
                    groupInfo.groupName = response.responseData.groupList.get(i).groupName;
                    groupInfo.groupId = response.responseData.groupList.get(i).groupId;
                    // Every server group is stored with isFlag "1", the value getLocalGroup
                    // filters on.
                    groupInfo.isFlag = "1";
                    // Runs one transaction per group. copyToRealmOrUpdate overwrites a stored row
                    // that has the same primary key instead of adding a duplicate.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(groupInfo);
                        }
                    });
                }
                listAdapter.setGroupInfos(imGroupInfos);
                listAdapter.notifyDataSetChanged();
            }

            // Both failure paths leave the list and Realm as they were.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void initView() {
        realm = Realm.getDefaultInstance();
        intent = new Intent();
        listAdapter = new GroupListAdapter(this);
        friendList.setAdapter(listAdapter);
        // nullView is shown whenever the adapter reports no items.
        friendList.setEmptyView(nullView);
    }

    @OnClick({R.id.m_right_iv, R.id.m_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_right_iv:
                intent.setClass(this, CreateGroupActivity.class);
                // Request code 200 is the value onActivityResult checks for.
                startActivityForResult(intent, 200);
                break;
            case R.id.m_back_iv:
                finish();
                break;
        }
    }

    @OnItemClick(R.id.friend_list)
    public void OnItemClicked(int position) {
        // Reuses the shared intent; each tap overwrites the three extras. position comes straight
        // from the ListView and indexes imGroupInfos.
        intent.setClass(this, ChatListActivity.class);
        intent.putExtra("name", imGroupInfos.get(position).groupName);
        intent.putExtra("groupId", imGroupInfos.get(position).groupId);
        intent.putExtra("sGroupId", imGroupInfos.get(position).sGroupId);
        startActivityForResult(intent, 200);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 200. A cancelled screen returns 0, so it leaves the list as it is.
        if (requestCode == 200 && resultCode == 200) {
            getMyGroup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
