/*
 * Lets the user edit a group's announcement. onCreate reads the IMGroupInfo passed in the intent
 * and pre-fills the text field with its current announcement. The right-hand title button posts
 * the groupId, the edited text and the unchanged groupLogo to Api.updateGroup. On success the
 * screen finishes with result code 200 for the starting screen to read.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;

public class AddAnnouncementActivity extends BaseActivity {

    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.text)
    EditText text;

    /**
     * Set once in onCreate from the intent. Its groupId and groupLogo are reused unchanged in the
     * update request, so only the announcement differs from what was received.
     */
    IMGroupInfo groupInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_announcement);
        ButterKnife.bind(this);
        mTitleTv.setText("编辑公告");
        mRightTv.setText("发布");
        mRightTv.setVisibility(View.VISIBLE);
        // The starting intent must carry a Serializable IMGroupInfo under "group", because the
        // next line reads from it straight away.
        groupInfo= (IMGroupInfo) getIntent().getSerializableExtra("group");
        text.setText(groupInfo.groupAnnounce);

    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // Empty input shows a toast and sends nothing. Whitespace-only text is not empty
                // for TextUtils.isEmpty, so it is sent as is.
                if(TextUtils.isEmpty(text.getText().toString())){
                    ToastUtil.show(this,"请输入公告内容");
                }else {
                    upDateGroup(groupInfo.groupId,text.getText().toString(),groupInfo.groupLogo);
                }
                break;

        }
    }

    /**
     * Builds the form with all three fields and sends it with request type 1. The logo is passed
     * through so the update carries the group's current logo alongside the new announcement.
     */
    private void upDateGroup(String groupId,String announce,String logo){
        RequestParams requestParams=new RequestParams();
        requestParams.addFormDataPart("groupId",groupId);
        requestParams.addFormDataPart("groupAnnounce",announce);
        requestParams.addFormDataPart("groupLogo",logo);
        HttpRequestUtil.httpRequest(1, Api.updateGroup, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse info) {
                // 200 is the result code handed back to whichever screen started this one for a
                // result, just before this screen closes.
                AddAnnouncementActivity.this.setResult(200);
                finish();

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(AddAnnouncementActivity.this, msg);
            }

            @Override
            public void onDefeat(String mesCode, String responseMessage) {
                ToastUtil.show(AddAnnouncementActivity.this, responseMessage);
            }
        });
    }
}
