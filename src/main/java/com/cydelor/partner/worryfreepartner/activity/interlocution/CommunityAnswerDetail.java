/*
 * Shows one community answer with its sub-replies and lets the user like it, share it, or post a
 * sub-reply to it. onCreate reads replyId, repliedUserId, content and topicId from the launching
 * intent, binds the views, then getAnswerDetail posts replyId to the server and fills the header,
 * counts, like icon and reply list from the response. Liking and sending a sub-reply both call
 * getAnswerDetail again on success, so the screen always shows what the server returned, and a
 * "userinfo" RefreshEvent does the same. The isSend flag allows only one sub-reply request at a
 * time.
 */
package com.cydelor.partner.worryfreepartner.activity.interlocution;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CommunityAnswerInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.AnswerReplyAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommunityAnswerDetail extends BaseActivity {


    @BindView(R.id.img_Head)
    ImageView headIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.m_company_tv)
    TextView company;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.answer_tv)
    TextView answerTv;
    @BindView(R.id.tv_countReply)
    TextView countReply;
    @BindView(R.id.tv_countLike)
    TextView countLike;
    @BindView(R.id.img_dz)
    ImageView imgDz;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.comments_list)
    ListViewForScrollView commentsList;
    @BindView(R.id.editText)
    EditText commentsEt;
    @BindView(R.id.no_view)
    ImageView noView;
    /**
     * Identifies the answer on screen; getAnswerDetail and sendMessage both send it.
     */
    private String replyId;
    private CommunityAnswerInfo answerInfo;
    private AnswerReplyAdapter adapter;
    /**
     * Sent as the target user of every sub-reply posted from this screen.
     */
    private String repliedUserId;
    /**
     * True while no sub-reply request is pending; the submit click clears it before sendMessage,
     * and each of that request's callbacks sets it back.
     */
    private boolean isSend = true;
    /**
     * Used only as the share dialog's text.
     */
    private String content;
    /**
     * Used only to build the share link.
     */
    private String topicId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //软键盘的操作
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //清除半透明状态栏等窗口标志，在4.4以上才生效
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams1 = getWindow().getAttributes();
            // OR-ing in the window's current flags clears every flag set at this point, not only
            // the translucent status bar.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams1.flags);

        }
        setContentView(R.layout.activity_community_answer_detail);
        replyId = getIntent().getStringExtra("replyId");
        repliedUserId = getIntent().getStringExtra("repliedUserId");
        content = getIntent().getStringExtra("content");
        topicId = getIntent().getStringExtra("topicId");
        // Registered here and unregistered in onDestroy, so onRefresh can run for the activity's
        // whole lifetime.
        EventBus.getDefault().register(this);
        // Must follow setContentView and precede initView, which uses the bound commentsList.
        ButterKnife.bind(this);
        initView();
        getAnswerDetail();
    }

    private void initView() {
        adapter = new AnswerReplyAdapter(this);
        commentsList.setAdapter(adapter);
    }

    private void getAnswerDetail() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("replyId", replyId);
        // Anonymous viewers send only replyId; a logged-in user also sends their userId.
        if (!TextUtils.isEmpty(Api.token))
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.answerDetail, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onSuccess(LoginResponse response) {
                // Cached so the like click can read toLike and replyId later.
                answerInfo = response.responseData.askTopicReply;
                Utils.LoadPicUrl(CommunityAnswerDetail.this, answerInfo.userAvatar
                        , headIcon, "circle", "head");
                tvName.setText(answerInfo.userName);
                answerTv.setText(answerInfo.reply);
                time.setText(answerInfo.timeCreate);
                // A null count shows as 0; a count of "5" sets both the small counter and the list
                // heading to 5.
                if (answerInfo.countReply == null) {
                    countReply.setText("0");
                    number.setText("回复（0）");
                } else {
                    countReply.setText(answerInfo.countReply);
                    number.setText("回复（" + answerInfo.countReply + "）");
                }
                if (answerInfo.countLike == null) {
                    countLike.setText("0");
                } else {
                    countLike.setText(answerInfo.countLike);
                }
                // Only toLike equal to "1" picks the liked icon; null or any other value shows the
                // default icon.
                if (answerInfo.toLike != null && answerInfo.toLike.equals("1")) {
                    imgDz.setImageResource(R.mipmap.icon_interloution_good1);
                } else
                    imgDz.setImageResource(R.mipmap.icon_interlocution_good);
                // The adapter's list is replaced, so a reload after a like or a sub-reply shows
                // the server's current replies.
                adapter.setReplies(answerInfo.askTopicSubReplyList);
                adapter.notifyDataSetChanged();
                // The empty-state image shows only when the answer has no sub-replies.
                if (answerInfo.askTopicSubReplyList.size() > 0) {
                    noView.setVisibility(View.GONE);
                } else
                    noView.setVisibility(View.VISIBLE);


            }

            @Override
            public void onFailure(int code, String msg) {
                CommonUtils.onFailure(CommunityAnswerDetail.this, "" + code, msg);
            }

            @Override
            public void onDefeat(String errorCode, String errorMessage) {
                CommonUtils.onFailure(CommunityAnswerDetail.this, "" + errorCode, errorMessage);
            }
        });
    }


    /**
     * 发送数据给服务器
     */
    private void sendMessage(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("replyId", replyId);
        // The text is sent as typed; the submit click has already rejected an empty box.
        params.addFormDataPart("subReply", commentsEt.getText().toString());
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Always sent as "0" from this screen.
        params.addFormDataPart("expertSubReply", "0");
        params.addFormDataPart("repliedUserId", repliedUserId);
        HttpRequestUtil.httpRequest(1, Api.subReply, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CommunityAnswerDetail.this, response.message);
                commentsEt.setText("");
                // Reloads the answer so the new sub-reply and updated count appear.
                getAnswerDetail();
                isSend = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                // Releasing the flag on failure lets the user tap submit again.
                isSend = true;
                CommonUtils.onFailure(CommunityAnswerDetail.this, "" + code, msg);
            }

            @Override
            public void onDefeat(String errorCode, String errorMessage) {
                isSend = true;
                CommonUtils.onFailure(CommunityAnswerDetail.this, "" + errorCode, errorMessage);
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.m_right_iv, R.id.linear_dz, R.id.tv_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.linear_dz:
                // A like request goes out only when the answer is not yet liked; with toLike "1"
                // the click does nothing, so this screen never sends an unlike.
                if (answerInfo != null && (answerInfo.toLike == null || answerInfo.toLike.equals("0"))) {
                    if (TextUtils.isEmpty(Api.token)) {
                        // Without a token the user is sent to log in instead of liking.
                        CommonUtils.goLogin(CommunityAnswerDetail.this);
                    } else {
                        RequestParams params = new RequestParams();
                        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
                        params.addFormDataPart("replyId", answerInfo.replyId);
                        params.addFormDataPart("likeOrUnLike", "1");
                        HttpRequestUtil.httpRequest(1, Api.answerLike, params, new LoginRequestCallback() {
                            @Override
                            public void onSuccess(LoginResponse response) {
                                ToastUtil.show(CommunityAnswerDetail.this, response.message);
                                // Reloading refreshes the like count and switches the icon once
                                // the server reports toLike "1".
                                getAnswerDetail();
                            }

                            @Override
                            public void onFailure(int code, String msg) {

                            }

                            @Override
                            public void onDefeat(String errorCode, String errorMessage) {
                                CommonUtils.onFailure(CommunityAnswerDetail.this, "" + errorCode, errorMessage);
                            }
                        });
                    }

                }
                break;
            case R.id.m_right_iv:
                ShareDialog shareDialog = new ShareDialog(activity);
                shareDialog.setTitle("分类专家，即问即答");
                shareDialog.setContent(content);
                // With topicId "42" and uniqueCode "abc" the link is SHARE_URL +
                // "answerDetails?topicId=42&fromunique=abc".
                shareDialog.setUrl(Api.SHARE_URL +"answerDetails?topicId="+topicId
                +"&fromunique=" +AccountInfo.getInstance().loadAccount().uniqueCode);
                shareDialog.setFrom("interloution");
                shareDialog.show();
                // The dialog window is adjusted after show(), and its width is set to the display
                // width so it spans the screen.
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
                WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes(); //获取对话框当前的参数值
                lp.width = d.getWidth(); //宽度设置为全屏
                shareDialog.getWindow().setAttributes(lp);
                break;
            case R.id.tv_sumbit:
                if (TextUtils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(CommunityAnswerDetail.this);
                } else {
                    // An empty comment box shows a prompt and sends nothing.
                    if (TextUtils.isEmpty(commentsEt.getText().toString())) {
                        ToastUtil.show(this, "请输入评论的内容");
                    } else {
                        // A tap while a sub-reply is still pending is ignored.
                        if (isSend) {
                            isSend = false;
                            sendMessage();
                        }
                    }
                }
                break;
        }
    }
    @Subscribe
    public void onRefresh(RefreshEvent event){
        // Only events of type "userinfo" reload the answer; other types are ignored.
        if (event.getType().equals("userinfo"))
            getAnswerDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
