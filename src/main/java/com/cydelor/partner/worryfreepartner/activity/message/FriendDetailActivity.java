/*
 * Shows one contact's profile screen. It first looks up the user id from the "userId" extra in the
 * local Realm store and, when no row exists, asks the server through getPortrait. Depending on
 * whether the id is the logged-in account and on the relationship flag, it shows either the add
 * button or the send and delete buttons. The Realm opened in onCreate is kept in a field, reused
 * by deleteFriend and addInRealm, and closed in onDestroy, so every database step must fall
 * between those two calls unless it opens its own instance. Taps go through onViewClicked, and a switch shown only on one's own
 * profile reads and writes the IM friend allow type.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RealmFriendInfo;
import com.cydelor.partner.worryfreepartner.widget.SwitchButton;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendAllowType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;

/**
 * 通讯录中的个人详细信息界面
 */

public class FriendDetailActivity extends BaseActivity {
    /**
     * The bound views below stay null until ButterKnife.bind runs in onCreate, so nothing may
     * touch them before setContentView and bind have run.
     */
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.send_msg)
    TextView sendMsg;
    @BindView(R.id.delete_friend)
    TextView deleteFriend;
    @BindView(R.id.nick_show)
    TextView nickShow;
    @BindView(R.id.show_switch)
    LinearLayout showSwitch;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;

    /**
     * Id of the user being shown, read from the intent; every branch compares it with the
     * logged-in account id to pick which controls are visible.
     */
    String userId;
    /**
     * Starts as an empty object so the add and send handlers always have something to pass. It is
     * filled field by field from the local row, or replaced whole by the server response in
     * getPortrait.
     */
    IMUserInfo userInfo = new IMUserInfo();
    RealmFriendInfo realmFriendInfo;
    /**
     * Defaults to true when the extra is absent; when true, tapping send only closes this screen
     * instead of opening ChatFriendActivity.
     */
    boolean isChat;
    /**
     * Defaults to true; false hides the add button at the end of onCreate.
     */
    boolean isShow;
    /**
     * Opened in onCreate and closed in onDestroy; the transaction in addInRealm relies on it still
     * being open, while deleteFriend falls back to its own instance once it is closed.
     */
    Realm realm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        ButterKnife.bind(this);
        mTitleTv.setText("详细资料");

        // 加载个人信息
        userId = getIntent().getStringExtra("userId");
        isChat = getIntent().getBooleanExtra("isChat", true);
        isShow = getIntent().getBooleanExtra("isShow", true);
        realm = Realm.getDefaultInstance();

        // The lookup and the view updates run inside a synchronous transaction on the main thread.
        // When no row matches, getPortrait only starts a request, and its callback fills the views
        // later.
        realm.executeTransaction(new Realm.Transaction() {
            @SuppressLint("NewApi")
            @Override
            public void execute(Realm realm) {
                RealmFriendInfo realInfo = realm.where(RealmFriendInfo.class)
                        .equalTo("userId", userId)
                        .findFirst();
                if (realInfo != null) {
                    userInfo.userId = realInfo.userId;
                    userInfo.nickName = realInfo.nickName;
                    userInfo.photourl = realInfo.photourl;
                    Utils.LoadPicUrl(FriendDetailActivity.this, realInfo.photourl, icon, "round", "head");
                    name.setText(realInfo.nickName);
                    nickName.setText("昵称：" + realInfo.nickName);
                    // Someone else's profile: the flag decides between the add button and the send
                    // and delete pair, and the nickname row replaces the switch.
                    if (!userId.equals(AccountInfo.getInstance().loadAccount().userId)) {
                        // Only the exact string "1" shows send and delete; null or any other value
                        // shows add instead.
                        if (realInfo.isFlag != null && realInfo.isFlag.equals("1")) {
                            sendMsg.setVisibility(View.VISIBLE);
                            deleteFriend.setVisibility(View.VISIBLE);
                            add.setVisibility(View.GONE);
                        } else {
                            sendMsg.setVisibility(View.GONE);
                            deleteFriend.setVisibility(View.GONE);
                            add.setVisibility(View.VISIBLE);
                        }
                        nickShow.setVisibility(View.VISIBLE);
                        showSwitch.setVisibility(View.GONE);
                    } else {
                        sendMsg.setVisibility(View.GONE);
                        deleteFriend.setVisibility(View.GONE);
                        add.setVisibility(View.GONE);
                        nickShow.setVisibility(View.GONE);
                        showSwitch.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 获取个人头像
                    getPortrait();
                }
            }
        });

        // 开关添加好友的监听
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Checked maps to TIM_FRIEND_NEED_CONFIRM and unchecked maps to TIM_FRIEND_ALLOW_ANY;
            // each change is sent straight to the IM service through setAllowType.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    setAllowType(TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM);
                } else {
                    setAllowType(TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY);
                }
            }
        });

        // 获取当前设置状态
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            // A failure is ignored, so the switch keeps whatever state the layout gave it.
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                // Any allow type other than NEED_CONFIRM, including ALLOW_ANY, shows the switch as
                // unchecked.
                if (timUserProfile.getAllowType() == TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM) {
                    switchButton.setChecked(true);
                } else {
                    switchButton.setChecked(false);
                }
            }
        });
        // Runs after the synchronous Realm pass above, so a local row that made add visible is
        // overridden here.
        if (!isShow) {
            add.setVisibility(View.GONE);
        }
    }

    /**
     * Single click handler for the back, add, send and delete controls, wired by ButterKnife.
     */
    @OnClick({R.id.m_back_iv, R.id.add, R.id.send_msg, R.id.delete_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.add:
                Intent intent = new Intent();
                intent.setClass(FriendDetailActivity.this, TIMAddFriendActivity.class);
                intent.putExtra("user", userInfo);
                // Request code 200 is the value onActivityResult checks for before refreshing.
                startActivityForResult(intent, 200);
                break;
            case R.id.send_msg:
                // isChat true closes this screen; false opens a chat with this user, passing the
                // user id both as "userId" and as "myGroupId".
                if (isChat) {
                    finish();
                } else {
                    Intent messageIntent = new Intent();
                    messageIntent.setClass(FriendDetailActivity.this, ChatFriendActivity.class);
                    messageIntent.putExtra("img", userInfo.photourl);
                    messageIntent.putExtra("name", userInfo.nickName);
                    messageIntent.putExtra("userId", userInfo.userId);
                    messageIntent.putExtra("myGroupId", userInfo.userId);
                    startActivity(messageIntent);
                }
                break;
            case R.id.delete_friend:
                final ConfirmDialog dialog = new ConfirmDialog(FriendDetailActivity.this);
                dialog.setMessage("是否删除该好友？");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The deletion itself, along with its toasts and the closing of this
                        // screen on success, happens in deleteFriend.
                        deleteFriend();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 200, so a cancelled add screen leaves the view as it was; otherwise
        // the profile and buttons are reloaded from the server.
        if (requestCode == 200 && resultCode == 200) {
            getPortrait();
        }
    }

    /**
     * 添加好友
     */
    public void addFriend() {
        // Posts the shown user as toUserId and the logged-in account as fromUserId. On success it
        // stores the local row and closes; onFailure is silent and only onDefeat shows a retry
        // toast.
        RequestParams params = new RequestParams();
        String uid = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("toUserId", userId);
        params.addFormDataPart("fromUserId", uid);
        HttpRequestUtil.httpRequest(1, Api.addFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(FriendDetailActivity.this, "添加好友成功");
                // Must run before finish, because onDestroy closes the Realm that addInRealm
                // writes through.
                addInRealm();
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(FriendDetailActivity.this, "添加好友失败，请重试");
            }
        });
    }

    /**
     * 删除好友
     */
    public void deleteFriend() {
        // Same parameters as addFriend, but a different endpoint. On success it updates the local
        // row, sets result 200 and closes; onFailure is silent.
        RequestParams params = new RequestParams();
        String uid = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("toUserId", userId);
        params.addFormDataPart("fromUserId", uid);
        HttpRequestUtil.httpRequest(1, Api.deleteFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(FriendDetailActivity.this, "删除好友成功");
                getPortrait();
                // The local row is kept and only its flag is set to "2", so onCreate will show the
                // add button next time; if there is no row, nothing is written.
                final Realm deleteRealm = realm.isClosed() ? Realm.getDefaultInstance() : realm;
                deleteRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmFriendInfo realInfo = realm.where(RealmFriendInfo.class)
                                .equalTo("userId", userId)
                                .findFirst();
                        // 本地数据库中可能没有该好友
                        if (realInfo != null) {
                            realInfo.isFlag = "2";
                        }
                    }
                });
                if (deleteRealm != realm) {
                    deleteRealm.close();
                }
                // Result 200 lets the caller tell a completed deletion apart from a plain back
                // press.
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(FriendDetailActivity.this, "删除好友失败，请重试");
            }
        });
    }

    /**
     * 获取个人头像等信息
     */
    public void getPortrait() {
        // Asks the server for the shown user's profile as seen by the logged-in owner, then
        // redraws the header and buttons from the response. Both failure paths are silent and
        // leave the current views unchanged.
        RequestParams params = new RequestParams();
        String uid = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("ownerUserId", uid);
        HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                // Replaces the whole userInfo object, so later add and send taps use the server's
                // fields rather than the local row's.
                userInfo = response.responseData.tenCentImUserInfo;
                Utils.LoadPicUrl(FriendDetailActivity.this, userInfo.photourl, icon, "round", "head");
                name.setText(userInfo.nickName);
                nickName.setText("昵称：" + userInfo.nickName);
                if (!userId.equals(AccountInfo.getInstance().loadAccount().userId)) {
                    // The rule here differs from the Realm path. Any non-empty flag other than "2"
                    // counts: for example, "1" or "3" show send and delete, while null, "" or "2"
                    // show add.
                    if (!TextUtils.isEmpty(userInfo.isFlag) && !userInfo.isFlag.equals("2")) {
                        sendMsg.setVisibility(View.VISIBLE);
                        deleteFriend.setVisibility(View.VISIBLE);
                        add.setVisibility(View.GONE);
                    } else {
                        sendMsg.setVisibility(View.GONE);
                        deleteFriend.setVisibility(View.GONE);
                        add.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    }
                    nickShow.setVisibility(View.VISIBLE);
                    showSwitch.setVisibility(View.GONE);
                } else {
                    sendMsg.setVisibility(View.GONE);
                    deleteFriend.setVisibility(View.GONE);
                    add.setVisibility(View.GONE);
                    nickShow.setVisibility(View.GONE);
                    showSwitch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * 设置添加好友
     */
    public void setAllowType(TIMFriendAllowType allowType) {
        // The outcome is only logged. The switch is not reverted on error, so it can disagree with
        // the server until the screen is reopened.
        TIMFriendshipManager.getInstance().setAllowType(allowType, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.e("@@@@allowType@@", "setAllowType failed: " + code + " desc: " + desc);
            }

            @Override
            public void onSuccess() {
                Log.e("@@@@allowType@@", "setAllowType succ");
            }
        });
    }

    /**
     * 将联系人存入本地数据库
     */
    private void addInRealm() {
        // Builds an unmanaged object from the current userInfo, with myGroupId set to the user id
        // and the flag forced to "1". copyToRealmOrUpdate then inserts it or overwrites an
        // existing row with the same primary key.
        realmFriendInfo = new RealmFriendInfo();
        realmFriendInfo.userId = userInfo.userId;
        realmFriendInfo.mobile = userInfo.mobile;
        realmFriendInfo.photourl = userInfo.photourl;
        realmFriendInfo.areaName = userInfo.areaName;
        realmFriendInfo.nickName = userInfo.nickName;
        realmFriendInfo.myGroupId = userInfo.userId;
        realmFriendInfo.gender = userInfo.gender;
        realmFriendInfo.isFlag = "1";
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(realmFriendInfo);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the Realm field must not be used; callbacks that arrive later and touch it
        // would be working with a closed instance.
        realm.close();
    }
}
