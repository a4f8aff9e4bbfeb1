/*
 * Shows one community question topic, chosen by the "topicId" intent extra, with its author, text,
 * photos, time and replies. From this screen the user can post a reply, like a reply, share the
 * topic or open a reply's detail screen. onCreate binds the views, initView wires the adapters,
 * and getData then fetches the topic; its success callback fills every view and stores the reply
 * list in answerInfos, which the click and like handlers index by row position. Posting a reply,
 * liking a reply, or receiving a "userinfo" RefreshEvent all call getData again, so the screen is
 * rebuilt from server state.
 */
package com.cydelor.partner.worryfreepartner.activity.interlocution;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CommunityAnswerInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.model.askTopicAddInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.CommunityAnswerAdapter;
import com.cydelor.partner.worryfreepartner.adapter.InterlocutionDetailsQuertionAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the reply adapter's LikeListener, so a tap on a reply's like control arrives in
 * onClickLike with that row's position.
 */
public class CommunityDetailActivity extends BaseActivity implements CommunityAnswerAdapter.LikeListener {

    @BindView(R.id.img_Head_details)
    ImageView img_Head;
    @BindView(R.id.tv_name_details)
    TextView tv_name;
    @BindView(R.id.tv_contont)
    TextView tv_contont;
    /**
     * Read once from the launching intent; both the topic load and every posted reply use this
     * value.
     */
    private String topicId;
    @BindView(R.id.m_sub_type_photo)
    GridViewForScrollView m_sub_type_photo;
    @BindView(R.id.tv_time_remark)
    TextView time;

    @BindView(R.id.number_show)
    LinearLayout numberShow;
    private InterlocutionDetailsQuertionAdapter photoAdapter;
    @BindView(R.id.wd_qa_list)
    ListViewForScrollView answerList;
    private CommunityAnswerAdapter answerAdapter;
    /**
     * Null until the first getData success; the item click handler and the share handler read its
     * topic and topicId.
     */
    private askTopicAddInfo detail;
    @BindView(R.id.answer_show)
    LinearLayout answerShow;
    @BindView(R.id.editText)
    EditText answerEt;
    @BindView(R.id.no_view)
    ImageView noView;
    @BindView(R.id.show)
    TextView show;
    /**
     * Cleared before a reply request is sent and set back in every callback, so further submit
     * taps are ignored while a reply is in flight.
     */
    private boolean isSend = true;

    /**
     * Replaced by the server's reply list on each load; positions here must match the adapter rows
     * so that item clicks and likes pick the right reply.
     */
    private List<CommunityAnswerInfo> answerInfos = new ArrayList<CommunityAnswerInfo>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the layout when the keyboard opens so the reply box stays reachable, and keeps
        // the keyboard hidden when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // Clears the translucent status bar flag together with every flag currently set on the
            // window.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        setContentView(R.layout.activity_interlocutiondetails);
        topicId = getIntent().getStringExtra("topicId");
        // Until the matching unregister in onDestroy, onRefresh receives posted RefreshEvents.
        EventBus.getDefault().register(this);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        show.setVisibility(View.VISIBLE);
        photoAdapter = new InterlocutionDetailsQuertionAdapter(this);
        m_sub_type_photo.setAdapter(photoAdapter);
        answerAdapter = new CommunityAnswerAdapter(this);
        answerList.setAdapter(answerAdapter);
        answerAdapter.setListener(this);
        // Opens the reply detail screen for the tapped row, passing that reply's id and author
        // along with the topic text and id taken from detail.
        answerList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("replyId", answerInfos.get(i).replyId);
                intent.putExtra("repliedUserId", answerInfos.get(i).userId);
                intent.putExtra("content", detail.topic);
                intent.putExtra("topicId", detail.topicId);
                intent.setClass(CommunityDetailActivity.this, CommunityAnswerDetail.class);
                startActivity(intent);
            }
        });
        // On this screen the count row is hidden and the reply input area is shown.
        numberShow.setVisibility(View.GONE);
        answerShow.setVisibility(View.VISIBLE);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        // userId is added only when a stored account with a userId exists, so the topic can still
        // be loaded without a signed-in user.
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.communityDetail, params, new LoginRequestCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(LoginResponse response) {
                // The response's askTopic becomes the shared detail that the share and click
                // handlers read later.
                detail = response.responseData.askTopic;
                UserInfos user = detail.userSecondary;
                Utils.LoadPicUrl(CommunityDetailActivity.this, user.avatar, img_Head, "circle", "head");
                // A null nickname falls back to a fixed placeholder name.
                if (user.nickName != null) {
                    tv_name.setText(user.nickName);
                } else {
                    tv_name.setText("佚名");
                }
                tv_contont.setText(detail.topic);
                photoAdapter.setItems(detail.askTopicMediaList);
                photoAdapter.notifyDataSetChanged();
                time.setText(detail.timeCreate);
                answerAdapter.setAnswerInfos(detail.askTopicReplyList);
                answerAdapter.notifyDataSetChanged();
                // The empty-state image is shown only when there are no replies; for example, a
                // reply list of size 0 makes noView visible, while size 3 hides it.
                if (detail.askTopicReplyList.size() > 0) {
                    noView.setVisibility(View.GONE);
                } else {
                    noView.setVisibility(View.VISIBLE);
                }
                // Kept in step with the adapter's list, so a row position maps to the same reply
                // in both.
                answerInfos = detail.askTopicReplyList;
            }

            // Neither failure callback changes the views, so the previous content stays on screen.
            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(CommunityDetailActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(CommunityDetailActivity.this, code + "", msg);
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.m_right_iv, R.id.tv_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                // The share link is Api.SHARE_URL plus the topic id and the account's uniqueCode;
                // for example, topicId 42 and code AB give SHARE_URL +
                // "answer_details?topicId=42&fromunique=AB".
                if (detail == null) {
                    break;
                }
                if (AccountInfo.getInstance().loadAccount() == null) {
                    CommonUtils.goLogin(this);
                    break;
                }
                ShareDialog shareDialog = new ShareDialog(activity);
                shareDialog.setTitle("分类专家，即问即答");
                shareDialog.setContent(detail.topic);
                shareDialog.setUrl(Api.SHARE_URL + "answer_details?topicId=" + detail.topicId + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode);
                shareDialog.setFrom("interloution");
                shareDialog.show();
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                // After show, the dialog window is widened to the full display width.
                WindowManager m = this.getWindowManager();
                Display d = m.getDefaultDisplay();
                WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();
                p.width = d.getWidth();
                shareDialog.getWindow().setAttributes(p);
                break;
            case R.id.tv_sumbit:
                // Without a token the user is sent to login; otherwise an empty reply gets a
                // toast, and a non-empty reply is sent only if no other send is pending.
                if (TextUtils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(this);
                } else {
                    if (TextUtils.isEmpty(answerEt.getText().toString())) {
                        ToastUtil.show(this, "请输入回答的内容");
                    } else {
                        if (isSend) {
                            isSend = false;
                            sendMessage();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Posts the reply text for this topic as the current user with expertReply "0". On success it
     * reloads the topic so the new reply appears, re-enables sending and clears the input. Both
     * failure paths also re-enable sending.
     */
    private void sendMessage() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        params.addFormDataPart("reply", answerEt.getText().toString());
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("expertReply", "0");
        HttpRequestUtil.httpRequest(1, Api.answer, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                getData();
                isSend = true;
                answerEt.setText("");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isSend = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                isSend = true;
                CommonUtils.onFailure(CommunityDetailActivity.this, code + "", msg);
            }
        });
    }

    @Override
    public void onClickLike(int position, String likeOrUnLike) {
        if (TextUtils.isEmpty(Api.token)) {
            CommonUtils.goLogin(this);
        } else {
            RequestParams params = new RequestParams();
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
            params.addFormDataPart("replyId", answerInfos.get(position).replyId);
            params.addFormDataPart("likeOrUnLike", likeOrUnLike);
            HttpRequestUtil.httpRequest(1, Api.answerLike, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    ToastUtil.show(CommunityDetailActivity.this, response.message);
                    getData();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                }

                @Override
                public void onDefeat(String code, String msg) {
                    CommonUtils.onFailure(CommunityDetailActivity.this, code + "", msg);
                }
            });
        }
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        if (event.getType().equals("userinfo")) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, the bus no longer holds a reference to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
