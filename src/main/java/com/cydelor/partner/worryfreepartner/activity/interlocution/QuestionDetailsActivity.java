/*
 * Shows one question topic, looked up by the topicId extra: the asker's avatar and name, the
 * price, the question text, its pictures, the creation time, the answer and appointment counts,
 * and the list of expert replies. onCreate reads topicId, and initView sets the title, the share
 * icon and both adapters before calling requestDetails. requestDetails shows a progress indicator,
 * posts topicId and userId, and fills the views on success; all three callbacks dismiss the
 * progress indicator. The topic from the last response stays in askTopicAdd and supplies the share
 * dialog's content.
 */
package com.cydelor.partner.worryfreepartner.activity.interlocution;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicAddListInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.model.askTopicReplyInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.InterlocutionDetailsAdapter;
import com.cydelor.partner.worryfreepartner.adapter.PicAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.utils.NetMediaManager;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailsActivity extends BaseActivity {
    InterlocutionDetailsAdapter detailsAdapter;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_content_tv)
    TextView mContentTv;
    @BindView(R.id.m_pic_gv)
    GridViewForScrollView mPicGv;
    @BindView(R.id.m_time_tv)
    TextView mTimeTv;
    @BindView(R.id.m_opencount_tv)
    TextView mOpencountTv;
    @BindView(R.id.m_appoint_tv)
    TextView mAppointTv;
    @BindView(R.id.m_answer_lv)
    ListViewForScrollView mAnswerLv;
    @BindView(R.id.no_view)
    ImageView noView;
    PicAdapter picAdapter;
    List<askTopicReplyInfo> items = new ArrayList<>();
    /**
     * Assigned only in onSuccess; the share button reads its topic and topicId from here.
     */
    AskTopicAddListInfo askTopicAdd;
    String topicId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        ButterKnife.bind(this);
        // MyInterlocutionActivity puts the topic id under this same "topicId" key; it is read once
        // and used for the detail request.
        topicId=getIntent().getStringExtra("topicId");
        initView();
    }

    private void initView(){
        mTitleTv.setText("问答详情");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_share_white);
        picAdapter=new PicAdapter(this);
        mPicGv.setAdapter(picAdapter);
        detailsAdapter=new InterlocutionDetailsAdapter(this);
        mAnswerLv.setAdapter(detailsAdapter);
        requestDetails();

    }
    private void requestDetails(){
        CommonUtils.loadProgress(activity);
        RequestParams params=new RequestParams();
        params.addFormDataPart("topicId", topicId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getAskTopicDetial, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                askTopicAdd=response.responseData.askTopicAdd;
                UserInfos userInfos = askTopicAdd.userInfo;
                // With no userInfo the avatar is not loaded. If userInfo or its nickName is null,
                // the name falls back to the fixed placeholder text.
                if (userInfos != null) {
                    Utils.LoadPicUrl(QuestionDetailsActivity.this, userInfos.photourl, mPicIv, "circle", "head");
                }
                if(userInfos != null && userInfos.nickName !=null){
                    mNameTv.setText(userInfos.nickName);
                }else {
                    mNameTv.setText("佚名");
                }
                mContentTv.setText(askTopicAdd.topic);
                // When Utils.isEmpty reports askPrice as empty, the price label shows 0 instead of
                // the value.
                if (!Utils.isEmpty(askTopicAdd.askPrice)){
                    mPriceTv.setText("赏金¥" + askTopicAdd.askPrice);

                }else {
                    mPriceTv.setText("赏金¥0");
                }
                // The picture grid is filled only when the media list has entries; an empty list
                // leaves the adapter untouched.
                if (askTopicAdd.askTopicMediaList.size()>0){
                    picAdapter.setItems(askTopicAdd.askTopicMediaList);
                    picAdapter.notifyDataSetChanged();
                }
                mTimeTv.setText(askTopicAdd.timeCreate);
                // answerCount is a string. Empty or "0" shows the pending label, and something
                // like "3" shows the count inside the answered text.
                if(!Utils.isEmpty(askTopicAdd.answerCount) && (!"0".equals(askTopicAdd.answerCount))){
                    mOpencountTv.setText("已有"+askTopicAdd.answerCount +"人回答");
                }else {
                    mOpencountTv.setText("待回答");
                }

                // openCount follows the same rule as answerCount: empty or "0" shows the pending
                // label, anything else shows the count.
                if(!Utils.isEmpty(askTopicAdd.openCount) && (!"0".equals(askTopicAdd.openCount))){
                    mAppointTv.setText(askTopicAdd.openCount+"人已经预约");

                }else {
                    mAppointTv.setText("待预约");
                }
                // The list is cleared before refilling, so running the request again does not
                // duplicate replies.
                items.clear();
                for (int i = 0; i < askTopicAdd.askTopicReplyExpertList.size(); i++){
                    // Each reply gets an askStatus flag before it goes to the adapter: "1" when
                    // its userId equals the signed-in user's, "2" otherwise. The response objects
                    // themselves are changed.
                    if(askTopicAdd.askTopicReplyExpertList.get(i).getUserId().equals(AccountInfo.getInstance().loadAccount().userId)){
                        askTopicAdd.askTopicReplyExpertList.get(i).askStatus="1";
                    }else {
                        askTopicAdd.askTopicReplyExpertList.get(i).askStatus="2";
                    }
                    items.add(askTopicAdd.askTopicReplyExpertList.get(i));
                }
                Log.e("###############","items==="+items.size());
                detailsAdapter.setItems(items);
                detailsAdapter.notifyDataSetChanged();

                // The no-answers image appears only when there are no replies.
                if (items.size()>0){
                    noView.setVisibility(View.GONE);
                }else {
                    noView.setVisibility(View.VISIBLE);
                }
                // Progress is dismissed last on success; every callback dismisses it, so the
                // indicator started at the top of requestDetails never stays on screen.
                CommonUtils.dismiss(activity);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(activity,""+msg);
                CommonUtils.dismiss(activity);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A transport failure only hides the progress indicator; nothing is shown to the
                // user.
                CommonUtils.dismiss(activity);
            }
        });
    }

    /**
     * Handles the back and share icons; the binder wires both to this method through debounced
     * listeners.
     */
    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                if (askTopicAdd == null) {
                    break;
                }
                ShareDialog shareDialog = new ShareDialog(activity);
                shareDialog.setTitle("分类专家，即问即答");
                shareDialog.setContent(askTopicAdd.topic);
                // The share link is SHARE_URL plus the answerDetails path, with the topic id and
                // the user's uniqueCode attached as the topicId and fromunique query values.
                shareDialog.setUrl(Api.SHARE_URL + "answerDetails?topicId=" + askTopicAdd.topicId +"&fromunique="+ AccountInfo.getInstance().loadAccount().uniqueCode);
                shareDialog.setFrom("interloution");
                shareDialog.show();
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);

                // After show, the dialog window's width is set to the display width so the share
                // sheet spans the screen.
                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                lp.width = display.getWidth();
                shareDialog.getWindow().setAttributes(lp);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // NetMediaManager is stopped and then released when the screen is destroyed, so any
        // playback it holds does not outlast the screen.
        NetMediaManager.stop();
        NetMediaManager.release();
    }
}
