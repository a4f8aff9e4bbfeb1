/*
 * Shows a friend-request screen for the user passed in the "user" intent extra and sends the
 * request through Tencent IM's friendship manager when the confirm text is tapped. If IM reports
 * success or that the two are already friends, addServerFriend registers the friendship with the
 * app server, and the screen finishes with result 200. Any other status means the request awaits
 * the other side's verification, and the screen just closes. The target is written into Realm with
 * isFlag "2" once IM accepts the call, and written again with "1" after the server confirms. The
 * Realm instance opened in onCreate is closed in onDestroy.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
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
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RealmFriendInfo;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class TIMAddFriendActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_work_et)
    TextView mWorkEt;


    /**
     * Read once from the "user" extra; addFriend and addInRealm dereference it, so the activity
     * cannot work without that extra.
     */
    IMUserInfo userInfo;
    RealmFriendInfo realmFriendInfo;
    /**
     * Opened in onCreate and closed in onDestroy; addInRealm opens its own instance because
     * network callbacks may arrive after that.
     */
    Realm realm;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tim_add_friend);
        ButterKnife.bind(this);
        mTitleTv.setText("验证申请");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("完成");
        userInfo = (IMUserInfo) getIntent().getSerializableExtra("user");
        // The default wording is built from the logged-in account's nickname; the user can edit
        // it, because addFriend reads the text only at click time.
        mWorkEt.setText("我是"+ AccountInfo.getInstance().loadAccount().nickName);
        realm = Realm.getDefaultInstance();
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                addFriend();
                break;
        }
    }

    public void addFriend(){
        // IM takes a list, but only one request is ever built, so the result list is expected to
        // hold a single entry.
        List<TIMAddFriendRequest> reqList = new ArrayList<TIMAddFriendRequest>();
        final TIMAddFriendRequest req = new TIMAddFriendRequest();
        req.setAddrSource("AddSource_Type_Android");
        req.setAddWording(mWorkEt.getText().toString());
        req.setIdentifier(userInfo.userId);
        req.setRemark("");
        reqList.add(req);
        TIMFriendshipManager friendshipManager = TIMFriendshipManager.getInstance();
        friendshipManager.addFriend(reqList, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int i, String s) {
                ToastUtil.show(TIMAddFriendActivity.this,"发送失败，请重试");
                Log.e("@@@LL@@", s+i);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                // Runs before any per-request status is checked, so a request that is still
                // pending verification is stored with flag "2" too.
                addInRealm("2");
                Log.e("@@@add@@", "addFriend succ");
                // 获取各请求的返回结果
                for (TIMFriendResult res : timFriendResults) {
                    Log.e("@@@add@@","identifier: " + res.getIdentifer() + " status: " + res.getStatus());
                    // Any status other than success or already-friends is treated as awaiting
                    // verification, so the screen closes without contacting the app server.
                    if(res.getStatus() != TIMFriendStatus.TIM_FRIEND_STATUS_SUCC
                            && res.getStatus() != TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND){
                        ToastUtil.show(TIMAddFriendActivity.this,"等待对方验证");

                        finish();
                    }else{
                        // The Realm update to "1", setResult and finish all happen later, in the
                        // server callback.
                        addServerFriend(res.getIdentifer());
                    }

                }
            }
        });

    }

    /**
     * Posts the target as toUserId and the logged-in account as fromUserId; only onSuccess
     * finishes the screen, while onDefeat shows a retry toast and leaves it open.
     */
    public void addServerFriend(String userId){
        RequestParams mRequestParams = new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        mRequestParams.addFormDataPart("toUserId", userId);
        mRequestParams.addFormDataPart("fromUserId", ownerUserId);
        HttpRequestUtil.httpRequest(1, Api.addFriend, mRequestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(TIMAddFriendActivity.this,"添加好友成功");
                addInRealm("1");
                // Result code 200 tells the caller that both IM and the server now hold the
                // friendship.
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(TIMAddFriendActivity.this,"添加好友失败，请重试");
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(TIMAddFriendActivity.this,"添加好友失败，请重试");
            }
        });

    }

    /**
     * Builds a fresh record from userInfo every time; copyToRealmOrUpdate replaces any row with
     * the same primary key, so the later call's flag is the one that stays.
     */
    private void addInRealm(final String isFlag){
        // Kept in a field because the anonymous Transaction below reads it.
        realmFriendInfo = new RealmFriendInfo();
        realmFriendInfo.userId = userInfo.userId;
        realmFriendInfo.mobile = userInfo.mobile;
        realmFriendInfo.photourl = userInfo.photourl;
        realmFriendInfo.areaName = userInfo.areaName;
        realmFriendInfo.nickName = userInfo.nickName;
        realmFriendInfo.myGroupId = userInfo.userId;
        realmFriendInfo.gender = userInfo.gender;
        realmFriendInfo.isFlag = isFlag;

        // executeTransaction runs synchronously on this thread's Realm and commits, or rolls back
        // if execute throws.
        Realm localRealm = Realm.getDefaultInstance();
        try {
            localRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(realmFriendInfo);
                }
            });
        } finally {
            localRealm.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
