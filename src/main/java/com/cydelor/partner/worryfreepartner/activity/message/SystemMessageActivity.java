/*
 * Shows the signed-in user's IM system notifications (friend adds, deletions, requests, refusals,
 * and group joins and quits) as a list whose rows can be swiped to delete, and lets the user
 * answer friend requests. On create it reads the system conversation at once if the IM login flag
 * is set. Otherwise it first fetches the app id and a user signature from the backend and
 * initialises IM local storage. Up to 10 local messages become SystemMessageInfo rows, named from
 * cached Realm friend or group records, or from a fetched profile that is then cached. Answering a
 * request runs through the IM friendship manager, the backend profile and add-friend calls and a
 * Realm write, then closes the screen; the row and message lists and the Realm opened in onCreate
 * are shared by all these callbacks.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.BaseApplication;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.SystemMessageAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RealmFriendInfo;
import com.cydelor.partner.worryfreepartner.model.RealmGroupInfo;
import com.cydelor.partner.worryfreepartner.model.SystemMessageInfo;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFriendAddResponse;
import com.tencent.TIMFriendResponseType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSNSChangeInfo;
import com.tencent.TIMSNSSystemElem;
import com.tencent.TIMSNSSystemType;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息界面
 * 1.显示系统消息
 * 2.点击是否已经存在用户
 * 3.添加好友，删除好友。。。。。。
 */
public class SystemMessageActivity extends BaseActivity implements SystemMessageAdapter.OnFriendClickListener {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.system_lv)
    SwipeMenuListView systemLv;
    SystemMessageAdapter messageAdapter;
    /**
     * Rows handed to the adapter; addItem and getFriendDetailInRealm append to it and the swipe
     * delete removes from it by list position.
     */
    ArrayList<SystemMessageInfo> systemMessageInfos = new ArrayList<>();
    /**
     * IM messages appended next to rows; the swipe delete removes the message at the same index as
     * the deleted row when one exists there.
     */
    ArrayList<TIMMessage> messages = new ArrayList<>();
    /**
     * Last profile returned by a getPortrait request; addInRealm reads it, so it must be set by
     * getPortrait before addFriend succeeds.
     */
    IMUserInfo userInfo;
    /**
     * Row built by getFriendDetailInRealm; addItem declares its own local rows of the same name
     * instead.
     */
    SystemMessageInfo messageInfo;
    /**
     * Opened in onCreate and closed in onDestroy; every friend and group lookup and every write
     * here goes through this instance.
     */
    Realm realm;
    /**
     * Record rebuilt before each Realm write so the transaction callback can copy it in.
     */
    RealmFriendInfo realmFriendInfo;
    RealmFriendInfo friendInfo;
    /**
     * Last group looked up by addItem, or null if the group is not cached.
     */
    RealmGroupInfo groupInfo;
    SwipeMenu swipeMenu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        mTitleTv.setText("系统消息");
        // The adapter is created before any conversation is read, because the message callbacks
        // call setSystemMessageInfos and notifyDataSetChanged on it.
        initView();
        // Realm must be open before getConversation, since addItem queries it as soon as the local
        // messages arrive.
        realm = Realm.getDefaultInstance();
        getConversation();
        deleteView();
    }

    /**
     * Builds one delete item (theme colour, 80dp wide, white 16-size title) and registers a
     * creator that puts it on every row, plus the click handler that removes the row.
     */
    private void deleteView() {
        swipeMenu = new SwipeMenu(SystemMessageActivity.this);
        SwipeMenuItem change = new SwipeMenuItem(SystemMessageActivity.this);
        change.setBackground(new ColorDrawable(getResources().getColor(R.color.themecolor)));
        change.setWidth(Utils.dip2px(SystemMessageActivity.this,80));
        change.setTitle("删除");
        change.setTitleColor(Color.WHITE);
        change.setTitleSize(16);
        systemLv.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // The same SwipeMenuItem instance is added to every row's menu.
                menu.addMenuItem(change);
            }
        });
        systemLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The delete item is the only one added, so index 0 is its click.
                switch (index) {
                    case 0:
                        // Removing by position shifts every later row down one place, matching the
                        // adapter's order.
                        systemMessageInfos.remove(position);
                        // messages can be a different length from systemMessageInfos, so the IM
                        // message is removed only when messages has an entry at this index.
                        if (position<messages.size()) {
                            messages.get(position).remove();
                        }
                        messageAdapter.setSystemMessageInfos(systemMessageInfos);
                        messageAdapter.notifyDataSetChanged();
                        break;

                }
                // Returning false to SwipeMenuListView lets it close the opened menu after the
                // click.
                return false;
            }
        });
    }

    private void initView() {
        messageAdapter = new SystemMessageAdapter(this);
        // Registering this activity as the adapter's OnFriendClickListener is what routes a
        // request answer to onResult.
        messageAdapter.setListener(this);
        systemLv.setAdapter(messageAdapter);
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
            break;
        }
    }


    /**
     * Uses BaseApplication.isTIMLogin to pick the path; when it is false, initTIMSdk and
     * getLocalConversation set up storage first and end in addConversation.
     */
    private void getConversation() {
        if (BaseApplication.isTIMLogin) {
            addConversation();
        } else {
            initTIMSdk();
        }
    }
    //添加会话
    private void addConversation() {
        List<TIMConversation> list = TIMManager.getInstance().getConversionList();
        // Only the first System conversation is marked read; the loop stops there, so only that
        // one is loaded.
        for (TIMConversation conversation : list) {
            //过滤系统会话
            if (conversation.getType().equals(TIMConversationType.System)) {
                conversation.setReadMessage();
                addItem(conversation);
                break;
            }
        }
    }

    private void addItem(TIMConversation conversation) {
         conversation.setReadMessage();
        //获取消息。getLocalMessage(获取消息条数,null,())
        conversation.getLocalMessage(10, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                for (TIMMessage message : timMessages) {
                    // A message can hold several elements; each SNS tip or group system element is
                    // handled on its own, so one message may produce several rows.
                    for (int i =0;i<message.getElementCount();i++){
                        TIMElem elem = (TIMElem)message.getElement(i);
                        if (elem.getType() == TIMElemType.SNSTips){
                            final TIMSNSSystemElem systemElem = (TIMSNSSystemElem)elem;
                            List<TIMSNSChangeInfo> changeInfos = systemElem.getChangeInfoList();
                            for (final TIMSNSChangeInfo changeInfo : changeInfos) {
                                // The cached friend is matched by userId against the identifier of
                                // the change, not the message sender.
                                friendInfo =   (RealmFriendInfo)realm.where(RealmFriendInfo.class)
                                        .equalTo("userId",changeInfo.getIdentifier()).findFirst();
                                // A cached friend gives a row at once; an unknown one is fetched
                                // from the backend and gets its row later in the response
                                // callback.
                                if (friendInfo!=null){
                                    SystemMessageInfo messageInfo = new SystemMessageInfo();
                                    // Row time is the message timestamp here, unlike group rows,
                                    // which use the current time.
                                    messageInfo.time = message.timestamp();
                                    messageInfo.formUserId = changeInfo.getIdentifier();
                                    messageInfo.logo = friendInfo.photourl;
                                    messageInfo.nickName = friendInfo.nickName;
                                    // Tag "1" is set only for incoming friend requests, with
                                    // result "验证"; every other friend row gets tag "2".
                                    switch (systemElem.getSubType()) {
                                        case TIM_SNS_SYSTEM_ADD_FRIEND:
                                            // The sender is compared with the signed-in account's
                                            // userId to tell a friend the user added from one who
                                            // added the user.
                                            if (message.getSender().equals(AccountInfo.getInstance().loadAccount().userId)){
                                                messageInfo.text = "您已添加 "+friendInfo.nickName+" 为好友";
                                                messageInfo.tag = "2";
                                                messageInfo.result = "已添加";
                                                systemMessageInfos.add(messageInfo);
                                                messages.add(message);
                                            }else {
                                                messageInfo.text = friendInfo.nickName+"  已添加您为好友";
                                                messageInfo.tag = "2";
                                                messageInfo.result = "已添加";
                                                systemMessageInfos.add(messageInfo);
                                                messages.add(message);
                                            }
                                            break;
                                        case TIM_SNS_SYSTEM_DEL_FRIEND:
                                            // A deletion makes a row only when the signed-in user
                                            // sent it; deletions by the other side add neither a
                                            // row nor a message.
                                            if (AccountInfo.getInstance().loadAccount().userId.equals(message.getSender())){
                                                messageInfo.text = "您已删除 "+friendInfo.nickName;
                                                messageInfo.tag = "2";
                                                messageInfo.result = "已删除";
                                                systemMessageInfos.add(messageInfo);
                                                messages.add(message);
                                            }
                                        break;
                                        case TIM_SNS_SYSTEM_ADD_FRIEND_REQ:
                                            // Incoming request, sent by someone other than the
                                            // signed-in user.
                                            if (!message.getSender().equals(AccountInfo.getInstance().loadAccount().userId)) {
                                                // A request row is skipped when an existing row's
                                                // formUserId equals the sender: with a row for "A"
                                                // already present, a request from "A" sets isExite
                                                // to false and nothing is added.
                                                if (systemMessageInfos.size()>0) {
                                                    boolean isExite = true;
                                                    for (int i1 = 0; i1 < systemMessageInfos.size(); i1++) {
                                                        if (systemMessageInfos.get(i1).formUserId.equals(message.getSender())) {
                                                            isExite = false;
                                                        }
                                                    }
                                                    if (isExite) {
                                                        // The text starts with the request's wording from
                                                        // the change info, not the cached nickname.
                                                        messageInfo.text = changeInfo.getWording() + " 添加您为好友";
                                                        messageInfo.tag = "1";
                                                        messageInfo.result = "验证";
                                                        systemMessageInfos.add(messageInfo);
                                                        messages.add(message);
                                                    }
                                                }else {
                                                    messageInfo.text = changeInfo.getWording() + " 添加您为好友";
                                                    messageInfo.tag = "1";
                                                    messageInfo.result = "验证";
                                                    systemMessageInfos.add(messageInfo);
                                                    messages.add(message);
                                                }
                                            }else {
                                                // The signed-in user's own outgoing request is shown
                                                // as waiting for verification.
                                                messageInfo.text = "您向 "+friendInfo.nickName+" 发起了一条好友申请";
                                                messageInfo.tag = "2";
                                                messageInfo.result = "等待验证";
                                                systemMessageInfos.add(messageInfo);
                                                messages.add(message);
                                            }
                                            break;
                                        case TIM_SNS_SYSTEM_DEL_FRIEND_REQ:
                                            // A refusal row is added whatever the sender.
                                            messageInfo.text = "您已拒绝 "+friendInfo.nickName+"的好友申请";
                                            messageInfo.tag = "2";
                                            messageInfo.result = "已拒绝";
                                            systemMessageInfos.add(messageInfo);
                                            messages.add(message);
                                            break;
                                    }
                                }else {
                                    // The message is appended together with its row, only when
                                    // the profile request succeeds.
                                    getFriendDetailInRealm(message.timestamp(),systemElem,changeInfo,message);
                                }

                            }
                            // The adapter is refreshed after each SNS element with the rows
                            // gathered so far.
                            messageAdapter.setSystemMessageInfos(systemMessageInfos);
                            messageAdapter.notifyDataSetChanged();
                        }else if (elem.getType() == TIMElemType.GroupSystem){
                            final TIMGroupSystemElem systemElem = (TIMGroupSystemElem)elem;
                            Log.i("@@@GroupType",systemElem.getSubtype()+"");
                            // Groups are matched on sGroupId against the element's group id; an
                            // uncached group yields no row and no message.
                            groupInfo = (RealmGroupInfo)realm.where(RealmGroupInfo.class)
                                    .equalTo("sGroupId",systemElem.getGroupId()).findFirst();
                            if (groupInfo != null){
                                SystemMessageInfo messageInfo = new SystemMessageInfo();
                                messageInfo.formUserId = systemElem.getOpUser();
                                messageInfo.logo = groupInfo.groupLogo;
                                messageInfo.nickName = groupInfo.groupName;
                                messageInfo.time = System.currentTimeMillis();
                                // Kick-off and quit both read "已退出", and accepted and invited both
                                // read "已加入"; any other subtype still adds a row, with text and
                                // result left unset.
                                switch (systemElem.getSubtype()) {
                                    case TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE:
                                    case TIM_GROUP_SYSTEM_QUIT_GROUP_TYPE:
                                        messageInfo.text = "您已退出 "+groupInfo.groupName;
                                        messageInfo.result = "已退出";
                                        break;
                                    case TIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE:
                                    case TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE:
                                        messageInfo.text = "您已加入 "+groupInfo.groupName;
                                        messageInfo.result = "已加入";
                                        break;
                                }
                                systemMessageInfos.add(messageInfo);
                                messages.add(message);
                            }
                            messageAdapter.setSystemMessageInfos(systemMessageInfos);
                            messageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    //获取单个好友信息
    private void getFriendDetailInRealm(final long timestamp, final TIMSNSSystemElem systemElem, final TIMSNSChangeInfo changeInfo, final TIMMessage message){
        RequestParams params = new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("userId",changeInfo.getIdentifier());
        params.addFormDataPart("ownerUserId",ownerUserId);
        HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (realm.isClosed()) {
                    return;
                }
                // The response is read as always carrying tenCentImUserInfo.
                final IMUserInfo userInfo = response.responseData.tenCentImUserInfo;
                realmFriendInfo = new RealmFriendInfo();
                realmFriendInfo.userId = userInfo.userId;
                realmFriendInfo.mobile = userInfo.mobile;
                realmFriendInfo.photourl = userInfo.photourl;
                realmFriendInfo.areaName = userInfo.areaName;
                realmFriendInfo.nickName = userInfo.nickName;
                // myGroupId is filled with the user's own userId.
                realmFriendInfo.myGroupId = userInfo.userId;
                realmFriendInfo.gender = userInfo.gender;
                // Records cached from system messages get isFlag "2", while addInRealm writes "1".
                realmFriendInfo.isFlag = "2";
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // copyToRealmOrUpdate writes the record, updating an existing one rather
                        // than failing on it.
                        realm.copyToRealmOrUpdate(realmFriendInfo);
                    }
                });
                messageInfo = new SystemMessageInfo();
                messageInfo.time = timestamp;
                messageInfo.formUserId = changeInfo.getIdentifier();
                messageInfo.logo = userInfo.photourl;
                messageInfo.nickName = userInfo.nickName;
                if (systemElem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND_REQ) {
                    if (!message.getSender().equals(AccountInfo.getInstance().loadAccount().userId)) {
                        messageInfo.text = changeInfo.getWording() + " 添加您为好友";
                        messageInfo.tag = "1";
                        messageInfo.result = "验证";
                    }else {
                        messageInfo.text = "您向 "+userInfo.nickName+" 发起了一条好友申请";
                        messageInfo.tag = "2";
                        messageInfo.result = "等待验证";
                    }
                    systemMessageInfos.add(messageInfo);
                    messages.add(message);
                }else if (systemElem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND){
                    messageInfo.text = "您已添加 "+userInfo.nickName+" 为好友";
                    messageInfo.tag = "2";
                    messageInfo.result = "已添加";
                    systemMessageInfos.add(messageInfo);
                    messages.add(message);
                }else if (systemElem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND_REQ) {
                    messageInfo.text = "您已拒绝 "+userInfo.nickName+" 的好友申请";
                    messageInfo.tag = "2";
                    messageInfo.result = "已拒绝";
                    systemMessageInfos.add(messageInfo);
                    messages.add(message);
                }else if (systemElem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND) {
                    if (AccountInfo.getInstance().loadAccount().userId.equals(message.getSender())) {
                        messageInfo.text = "您已删除 " + userInfo.nickName + " 的好友";
                        messageInfo.tag = "2";
                        messageInfo.result = "已删除";
                        systemMessageInfos.add(messageInfo);
                        messages.add(message);
                    }
                }
                messageAdapter.setSystemMessageInfos(systemMessageInfos);
                messageAdapter.notifyDataSetChanged();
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
     * 登录腾讯服务器
     */
    public void initTIMSdk() {
        // Sends no parameters; only the app id from the reply is passed on.
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.initLiveSDK, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null) {
                    int appid = response.responseData.appId;
                    int accountType = response.responseData.accountType;
                    getLocalConversation(appid);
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
     * Requests a user signature for the signed-in userId, then initialises IM local storage with
     * app id, user and signature; conversations are then read from storage even without the login
     * flag.
     */
    private void getLocalConversation(final int appid) {
        final String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("identifier", userId);
        HttpRequestUtil.httpRequest(1, Api.getUserSig, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null) {
                    TIMUser user = new TIMUser();
                    user.setIdentifier(userId);
                    String usersig = response.responseData.tenCentAccount.userSig;
                    TIMManager.getInstance().initStorage(appid, user, usersig, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess() {
                            addConversation();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures are only logged, so the list stays empty.
                Log.i("@@@@TIMLL", msg + errorCode);
            }

            @Override
            public void onDefeat(String code, String msg) {
                Log.i("@@@@TIMLL", msg + code);
            }
        });
    }

    /**
     * Called by the adapter when the user answers a request; the answer type and the requester's
     * identifier go to the IM friendship manager with an empty remark.
     */
    @Override
    public void onResult(final String identifier, final TIMFriendResponseType type ) {
        TIMFriendAddResponse addResponse = new TIMFriendAddResponse();
        addResponse.setIdentifier(identifier);
        addResponse.setType(type);
        addResponse.setRemark("");
        TIMFriendshipManager.getInstance().addFriendResponse(addResponse, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int i, String s) {
                Log.i("@@@TIMFriendResult",s+i);
            }

            @Override
            public void onSuccess(TIMFriendResult timFriendResult) {
                Log.i("@@@TIMFriendResult",timFriendResult.getIdentifer()+","+ timFriendResult.getStatus());
                // For a request that was not refused, both success and already-friend continue to the
                // backend add; anything else is only logged.
                if (type != TIMFriendResponseType.Reject && (timFriendResult.getStatus() == TIMFriendStatus.TIM_FRIEND_STATUS_SUCC || timFriendResult.getStatus() == TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND)){
                    getPortrait(timFriendResult.getIdentifer());
                }
            }
        });
    }

    //获取用户详细信息
    public void getPortrait(String userId) {
        RequestParams params = new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("userId",userId);
        params.addFormDataPart("ownerUserId",ownerUserId);
        HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                userInfo = response.responseData.tenCentImUserInfo;
                addFriend(userInfo.userId);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    //添加到服务器
    public void addFriend(String userId) {
        RequestParams params = new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("toUserId", userId);
        params.addFormDataPart("fromUserId", ownerUserId);
        HttpRequestUtil.httpRequest(1, Api.addFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(SystemMessageActivity.this,"添加好友成功");
                // addInRealm runs before finish, using the userInfo set by getPortrait; the screen
                // then closes after a single accepted request.
                addInRealm();
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(SystemMessageActivity.this,"添加好友失败，请重试");
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(SystemMessageActivity.this,"添加好友失败，请重试");
            }
        });
    }

    //添加到realm
    private void addInRealm(){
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
        // Closes the Realm opened in onCreate.
        realm.close();
    }
}
