/*
 * Screen that lists a group's members for removal. onCreate binds the views, sets the title and
 * shows a delete icon in the title bar. initView then reads the groupId and groupManage extras,
 * passes groupManage to a DeletePeopleAdapter and starts the member request. When the request
 * succeeds, the returned members are appended to userInfos, and the adapter is given that list and
 * told to redraw.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.DeletePeopleAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;

import java.util.ArrayList;

/**
 * 删除 群聊 成员
 */
public class DeletePeopleActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.people_list)
    ListView peopleList;

    String groupId;
    String groupManage;
    DeletePeopleAdapter peopleAdapter;
    /**
     * Collects members from responses. It is never cleared, so each successful call adds to what
     * is already there.
     */
    ArrayList<IMUserInfo> userInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_people);
        ButterKnife.bind(this);
        mTitleTv.setText("删除群成员");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_delete_whitw);

        initView();
    }

    private void initView() {

        // Both values come from the Intent that opened this screen, and groupId keys the member
        // request.
        groupId = getIntent().getStringExtra("groupId");
        groupManage = getIntent().getStringExtra("groupManage");

        peopleAdapter = new DeletePeopleAdapter(this);
        // groupManage is passed to the adapter before the adapter is attached and before any
        // members load.
        peopleAdapter.setGroupManage(groupManage);
        peopleList.setAdapter(peopleAdapter);


        getGroupUserList();
    }

    /*
    获取 群组用户列表
     */
    private void getGroupUserList() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("userId", userId);
        // Asks for page 1 with a page size of 500 and an empty userName. Only this one page is
        // ever requested, so at most one page of members reaches the list.
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", "500");
        params.addFormDataPart("userName", "");
        HttpRequestUtil.httpRequest(1, Api.getGroupUserList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {

                // Copies every returned member into userInfos in the order received. An empty
                // groupUserList leaves the list unchanged but still refreshes the adapter.
                for (int i = 0; i < loginResponse.responseData.groupUserList.size(); i++) {
                    userInfos.add(loginResponse.responseData.groupUserList.get(i));
                }
                peopleAdapter.setUserInfos(userInfos);
                peopleAdapter.notifyDataSetChanged();
            }

            // Both failure paths are empty, so on error the list stays as it was and the user sees
            // no message.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String responseCode, String responseMessage) {

            }
        });
    }

}
