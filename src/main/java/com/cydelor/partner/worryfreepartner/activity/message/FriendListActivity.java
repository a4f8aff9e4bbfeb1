/*
 * Shows the signed-in user's friend list plus a fixed customer-service entry, and opens a chat
 * screen for whichever one is tapped. On create it opens a Realm instance and the list adapter,
 * then fills the list from friend rows cached in Realm. It then asks the server for the friend
 * list, which replaces the shown rows and upserts every returned friend into Realm. The service
 * header is read from the cached row with userId "1", or fetched and cached when that row is
 * missing. userInfos backs both the adapter and item taps, and the Realm stays open until
 * onDestroy.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.FriendListAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RealmFriendInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * 好友列表
 */
public class FriendListActivity extends BaseActivity {


    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.friend_list)
    ListView friendList;

    /**
     * Reused for both chat launches, so each click overwrites the same extras on this one object
     * before starting the activity.
     */
    Intent intent;
    /**
     * Opened in initView and closed in onDestroy; every query and write in this class goes through
     * it.
     */
    Realm realm;

    FriendListAdapter listAdapter;


    /**
     * Rows currently shown; item clicks index into it by position, so it must stay in the same
     * order as the adapter rows.
     */
    ArrayList<IMUserInfo> userInfos = new ArrayList<>();

    /**
     * Sent as curPage with a page size of 10; the shown code only ever sets it to 1, so only the
     * first page is requested.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        ButterKnife.bind(this);
        mTitleTv.setText("我的好友");
        // initView must run first because both loaders below use realm and listAdapter, which it
        // creates.
        initView();
        getLocalMyFriend();
        getKefu();


    }

    @OnClick({R.id.m_back_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    private void getLocalMyFriend() {
        RealmResults<RealmFriendInfo> friendInfos = realm.where(RealmFriendInfo.class).findAll();
        if (friendInfos.size() > 1) {
            Log.i("@@@@@@@", friendInfos.size() + friendInfos.get(1).isFlag + friendInfos.get(1).userId);
        }
        for (int i = 0; i < friendInfos.size(); i++) {
            IMUserInfo imUserInfo = new IMUserInfo();
            imUserInfo.userId = friendInfos.get(i).userId;
            imUserInfo.mobile = friendInfos.get(i).mobile;
            imUserInfo.photourl = friendInfos.get(i).photourl;
            imUserInfo.nickName = friendInfos.get(i).nickName;
            imUserInfo.gender = friendInfos.get(i).gender;
            imUserInfo.areaName = friendInfos.get(i).areaName;
            // Only rows marked "1" are listed; getFriendDetail never sets isFlag, so the cached
            // service row is skipped here.
            if (friendInfos.get(i).isFlag != null && friendInfos.get(i).isFlag.equals("1")) {
                imUserInfo.isFlag = friendInfos.get(i).isFlag;
                userInfos.add(imUserInfo);
            }


        }

        listAdapter.setArrayList(userInfos);
        listAdapter.notifyDataSetChanged();

        // Runs after the cached rows are shown so the list appears at once; on success the server
        // result clears and replaces these rows.
        getMyFriend();

    }

    private void getKefu() {
        // userId "1" is the service account, the same id that onViewClicked passes to the chat
        // screen.
        RealmFriendInfo userInfo = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
        if (userInfo == null) {

            getFriendDetail();
        } else {
            Utils.LoadPicUrl(FriendListActivity.this, userInfo.photourl, icon, "round", "head");
            name.setText(userInfo.nickName);

        }

    }

    private void getFriendDetail() {
        RequestParams params = new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("userId", "1");
        params.addFormDataPart("ownerUserId", ownerUserId);
        // Fetches the service account's profile for the header; failures leave the header unfilled
        // and nothing cached, so the next launch tries again.
        HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (realm.isClosed()) {
                    return;
                }
                IMUserInfo userInfo = response.responseData.tenCentImUserInfo;
                Utils.LoadPicUrl(FriendListActivity.this, userInfo.photourl, icon, "round", "head");
                name.setText(userInfo.nickName);

                final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                realmFriendInfo.userId = userInfo.userId;
                realmFriendInfo.photourl = userInfo.photourl;
                realmFriendInfo.nickName = userInfo.nickName;

                // Caching the row lets the next getKefu find it and skip this request;
                // copyToRealmOrUpdate replaces any stored row with the same primary key.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(realmFriendInfo);
                    }
                });

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String accessID, String msg) {

            }
        });

    }

    private void getMyFriend() {

        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", pageNum + "");
        params.addFormDataPart("pageSize", 10);

        HttpRequestUtil.httpRequest(1, Api.getMyFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (realm.isClosed()) {
                    return;
                }
                // Clearing first drops the cached rows shown by getLocalMyFriend, so the list
                // holds exactly the returned page; an empty userList leaves it empty.
                userInfos.clear();
                for (int i = 0; i < response.responseData.userList.size(); i++) {
                    userInfos.add(response.responseData.userList.get(i));
                    final RealmFriendInfo friendInfo = new RealmFriendInfo();
                    friendInfo.userId = response.responseData.userList.get(i).userId;
                    friendInfo.mobile = response.responseData.userList.get(i).mobile;
                    friendInfo.photourl = response.responseData.userList.get(i).photourl;
                    friendInfo.nickName = response.responseData.userList.get(i).nickName;
                    friendInfo.gender = response.responseData.userList.get(i).gender;
                    friendInfo.areaName = response.responseData.userList.get(i).areaName;
                    // Marked "1" so getLocalMyFriend lists this row on the next launch.
                    friendInfo.isFlag = "1";

                    // Each friend is written in its own transaction, so there is one write per
                    // returned user.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(friendInfo);
                        }
                    });

                }
                listAdapter.setArrayList(userInfos);
                listAdapter.notifyDataSetChanged();


            }

            // Failures are ignored, so the rows loaded from Realm stay on screen.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String accessID, String msg) {

            }
        });

    }

    private void initView() {
        realm = Realm.getDefaultInstance();

        intent = new Intent();
        listAdapter = new FriendListAdapter(this);
        friendList.setAdapter(listAdapter);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with Realm.getDefaultInstance in initView.
        realm.close();
    }

    @OnClick(R.id.kefu)
    public void onViewClicked() {
        intent.setClass(this, ChatFriendActivity.class);
        intent.putExtra("img", "res1a.example\\/back\\/20180117100544401.png");
        intent.putExtra("name", "官方客服");
        intent.putExtra("userId", "1");
        intent.putExtra("myGroupId", "1");
        startActivity(intent);
    }

    @OnItemClick(R.id.friend_list)
    public void OnItemClicked(int position) {

        // Launched for result with request code 200 so onActivityResult can reload the list;
        // myGroupId is set to the friend's own userId.
        intent.setClass(this, ChatFriendActivity.class);
        intent.putExtra("img", userInfos.get(position).photourl);
        intent.putExtra("name", userInfos.get(position).nickName);
        intent.putExtra("userId", userInfos.get(position).userId);
        intent.putExtra("myGroupId", userInfos.get(position).userId);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must be 200; any other result leaves the list
        // as it is.
        if (requestCode == 200 && resultCode == 200) {
            pageNum = 1;
            userInfos.clear();
            listAdapter.notifyDataSetChanged();
            getMyFriend();

        }
    }
}
