/*
 * Runs one live classroom session for either the host or an audience member, combining an
 * audio/video room, a chat group and HTTP calls to the app's server. onCreate reads the course,
 * the role, the group id and the host's user id from the intent and binds the views. The host then
 * creates the room, which joins the chat group and reports the session as live; audience members
 * join the group and the room directly. Chat text travels as JSON-encoded ChatMessageInfo inside
 * group text messages: outgoing messages are stored on the server first and then broadcast, and
 * incoming ones arrive through the MessageEvent observer, all appending to messageInfos, which the
 * list adapter shows. Leaving goes through confirmation dialogs, and for the host it also reports
 * the session as closed before finishing.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ChatMessageInfo;
import com.personal.baseutils.model.CourseMessageInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.SplashActivity;
import com.cydelor.partner.worryfreepartner.activity.message.MessageEvent;
import com.cydelor.partner.worryfreepartner.adapter.ImLiveRoomAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.cydelor.partner.worryfreepartner.dialog.QuestionDialog;
import com.cydelor.partner.worryfreepartner.dialog.QuestionNewDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupEventListener;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播间界面
 */
public class IMLiveRoomActivity extends AppCompatActivity implements Observer {
    /**
     * Intent extra keys for the course and the role; the group id and the host user id use literal
     * keys that start and onCreate share.
     */
    private static final String COURSE_SERIES_INFO = "courseSeriesInfo";
    private static final String IS_HOST = "isHost";
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.speaker_textView)
    TextView speaker_textView;
    @BindView(R.id.logo_imageView)
    CircleImageView logo_imageView;
    @BindView(R.id.seriesName_textView)
    TextView seriesName_textView;
    @BindView(R.id.time_textView)
    TextView time_textView;
    @BindView(R.id.countdown)
    CountdownView countdownView;
    @BindView(R.id.endTime_textView)
    TextView endTime_textView;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.message_editTview)
    EditText mMessageEt;
    @BindView(R.id.message_list)
    ListView messageList;
    @BindView(R.id.display_imageView)
    ImageView display_imageView;
    @BindView(R.id.show_live)
    TextView showLive;
    @BindView(R.id.show)
    TextView show;
    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    /**
     * Set once at launch; decides whether this screen creates the room and can end the session, or
     * only joins it.
     */
    private boolean isHost;
    private CourseSeriesInfo courseSeriesInfo;
    /**
     * Group conversation that sendTIMTextMessage sends on; it stays null until applyJoinGroup in
     * joinGroup succeeds.
     */
    TIMConversation conversation;
    ImLiveRoomAdapter imLiveRoomAdapter;
    /**
     * Chat history behind the list. update, sendTIMTextMessage and addLike all change it and then
     * refresh the adapter, and like clicks index into it by position, so it must stay in the
     * adapter's order.
     */
    ArrayList<ChatMessageInfo> messageInfos = new ArrayList<>();
    /**
     * -1 while the question checkbox is unchecked and 0 while it is checked; submitMessage turns
     * -1 into message type "1" and anything else into "2", and also sends the value as countLike.
     */
    private int likeCount = -1;
    /**
     * Chat group joined on entry and left in onDestroy.
     */
    String sGroupId;
    /**
     * The host's id, compared with the operator of group join and quit tips to tell when the host
     * arrives or leaves.
     */
    String userId;
    private QuestionDialog questionDialog;
    private AnimationDrawable voiceAnimation;
    /**
     * Guard against double submission: cleared when a send starts, and set again on empty input,
     * on any HTTP failure, after the host stores a question, and when the group send finishes
     * either way.
     */
    private boolean isSend = true;

    /**
     * Packs the launch arguments as extras; courseSeriesInfo travels as a Serializable, which
     * onCreate casts back.
     */
    public static void start(Context context, boolean isHost, CourseSeriesInfo courseSeriesInfo, String sGroupId, String userId) {
        Intent intent = new Intent(context, IMLiveRoomActivity.class);
        intent.putExtra(COURSE_SERIES_INFO, courseSeriesInfo);
        intent.putExtra(IS_HOST, isHost);
        intent.putExtra("sGroupId", sGroupId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Subscribes to incoming group messages and installs a group tips listener; onDestroy removes
     * the observer.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MessageEvent.getInstance().addObserver(this);
        TIMManager.getInstance().setGroupEventListener(new TIMGroupEventListener() {
            @Override
            public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {

                // Only Join and Quit tips are handled, and only when their operator is the host's
                // userId; Quit then falls through to default, which just breaks.
                switch (timGroupTipsElem.getTipsType()) {
                    case Join:
                        //有用户加群
                        Log.i("@@@Join", userId + "," + timGroupTipsElem.getOpUser());
                        // When the host joins the group, an audience member retries joinRoom,
                        // which switches the screen to the live state on success; the host's own
                        // screen skips this.
                        if (userId.equals(timGroupTipsElem.getOpUser()) && !isHost) {
                            joinRoom(false);
                            ToastUtil.show(IMLiveRoomActivity.this, "主播已开播");
                        }
                        break;
                    case Quit:
                        //有用户退群，或者退出群聊天
                        Log.i("@@@Quit", userId + "," + timGroupTipsElem.getOpUser());
                        if (userId.equals(timGroupTipsElem.getOpUser())) {
                            ToastUtil.show(IMLiveRoomActivity.this, "主播已离开");
                        }
                    default:
                        break;
                }
            }
        });

    }

    /**
     * MessageEvent calls this for every received group message; each text element is parsed as a
     * ChatMessageInfo JSON object, and all other element types are skipped.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof MessageEvent) {
            final TIMMessage msg = (TIMMessage) o;
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                //获取当前元素的类型
                TIMElemType elemType = elem.getType();
                if (elemType == TIMElemType.Text) {
                    //处理文本消息
                    TIMTextElem textElem = (TIMTextElem) elem;
                    String questionText = textElem.getText();
                    // The text must be the JSON that sendTIMTextMessage produces; the local
                    // receive time then overwrites the sender's time carried in that JSON.
                    ChatMessageInfo questionInfo = new Gson().fromJson(questionText, ChatMessageInfo.class);
                    questionInfo.setTime(System.currentTimeMillis());
                    messageInfos.add(questionInfo);
                    imLiveRoomAdapter.setList(messageInfos);
                    imLiveRoomAdapter.notifyDataSetChanged();
                    // Scrolls to the newest entry, index size - 1.
                    messageList.smoothScrollToPosition(messageInfos.size() - 1);
                }

            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_liveroom);
        // Registers for RefreshEvent posts handled by onQuit; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Resizes the layout above the keyboard, starts with the keyboard hidden, and keeps the
        // screen on for the whole session.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        isHost = getIntent().getBooleanExtra(IS_HOST, false);
        courseSeriesInfo = (CourseSeriesInfo) getIntent().getSerializableExtra(COURSE_SERIES_INFO);
        sGroupId = getIntent().getStringExtra("sGroupId");
        userId = getIntent().getStringExtra("userId");
        // Binding must come before initView and the room calls, because they all touch the bound
        // views.
        ButterKnife.bind(this);

        // If the live SDK reports no login, the TIM setup is run through a new SplashActivity
        // instance before continuing.
        if (!ILiveLoginManager.getInstance().isLogin()) {
            new SplashActivity().initTIMSdk();
        }
        mTitleTv.setText("直播");
        initView();

        // Both paths return at once and report through callbacks, so an audience member's room
        // join can finish before joinGroup has set conversation.
        if (isHost) {
            createRoom();
        } else {
            joinGroup();
            joinRoom(false);
        }
    }

    /**
     * Fetches the SDK app id and account type from the server, initializes the live SDK with them
     * and then logs in; a null responseData, a failure or a defeat all end silently.
     */
    private void initLive() {
        HttpRequestUtil.httpRequest(1, Api.initLiveSDK, new RequestParams(), new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null) {
                    int appid = response.responseData.appId;
                    int accounttype = response.responseData.accountType;
                    ILiveSDK.getInstance().initSdk(getApplicationContext(), appid, accounttype);
                    iLiveLogin();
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
     * Asks the server for a signature for the logged-in account, logs the live SDK in with it,
     * then creates or joins the room by role. A server failure finishes the activity, a defeat
     * finishes it after CommonUtils.onFailure handles the code, and a live login error is ignored.
     */
    private void iLiveLogin() {
        // This local userId is the account's own id and shadows the field that holds the host's
        // id.
        final String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("identifier", userId);

        HttpRequestUtil.httpRequest(1, Api.getUserSig, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null) {
                    String usersig = response.responseData.tenCentAccount.userSig;
                    ILiveLoginManager.getInstance().iLiveLogin(userId, usersig, new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            if (isHost) {
                                createRoom();
                            } else {
                                joinRoom(true);
                            }
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }
                    });
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(IMLiveRoomActivity.this, code, msg);
                finish();
            }
        });
    }

    /**
     * Enters the room as a Guest with camera and mic off and the speaker on. Success shows the
     * live state and starts the voice animation. On failure the screen is set from the course
     * status: 1 shows a countdown to the start and 4 shows the ended state. initView must have run
     * first, since voiceAnimation is used in both outcomes.
     */
    public void joinRoom(boolean isOpen) {

        ILVLiveRoomOption AudienceOption = new ILVLiveRoomOption("");                     // 创建音视频房间配置项
        // 	房间角色
        AudienceOption.controlRole("Guest")
                .autoCamera(false)						                                            // 	自动打开摄像头
                .videoRecvMode(1)
                .autoMic(false)			                                                    //自动打开mic
                .authBits(170L)                   //房间权限位
                .autoSpeaker(true);				                                                    // 	自动打开扬声器
        //加入房间
        ILVLiveManager.getInstance().joinRoom(courseSeriesInfo.getRoomId(), AudienceOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                seriesName_textView.setTextColor(getResources().getColor(R.color.live_color));
                seriesName_textView.setText("直播中...");
                show.setVisibility(View.VISIBLE);
                showLive.setText("直播中");
                showLive.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
                voiceAnimation.start();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (courseSeriesInfo.getStatus() == 1) {
                    ToastUtil.show(IMLiveRoomActivity.this, "主播正在赶来的路上");
                    // timeBegin is parsed as a number and compared with System.currentTimeMillis,
                    // so time is the remaining gap in milliseconds; a non-numeric timeBegin throws
                    // NumberFormatException.
                    long time = Long.parseLong(courseSeriesInfo.getTimeBegin()) - System.currentTimeMillis();
                    // Branches are picked by the raw value. For example, time = 60,000 takes this
                    // first branch; time = 5,000,000 takes the second (over 86,400 and at most
                    // 86,400,000) with hours, minutes and seconds; time = 100,000,000 takes the
                    // third with days, hours and minutes. Zero or negative time hides all three
                    // views.
                    if (time <= 24 * 3600 && time > 0) {
                        countdownView.start(time);
                        countdownView.setVisibility(View.VISIBLE);
                        showLive.setVisibility(View.GONE);
                        show.setVisibility(View.VISIBLE);
                    } else if (time <= 24 * 3600 * 1000 && time > 24 * 3600) {
                        DynamicConfig.Builder builder = new DynamicConfig.Builder();
                        builder.setShowSecond(true);
                        builder.setShowMinute(true);
                        builder.setShowHour(true);
                        DynamicConfig config = builder.build();
                        countdownView.dynamicShow(config);
                        countdownView.start(time);
                        countdownView.setVisibility(View.VISIBLE);
                        showLive.setVisibility(View.GONE);
                        show.setVisibility(View.VISIBLE);

                    } else if (time > 24 * 3600 * 1000) {
                        DynamicConfig.Builder builder = new DynamicConfig.Builder();
                        builder.setShowSecond(false);
                        builder.setShowMinute(true);
                        builder.setShowHour(true);
                        builder.setShowDay(true);
                        builder.setSuffixDay("天");
                        builder.setSuffixHour("时");
                        builder.setSuffixMinute("分");
                        DynamicConfig config = builder.build();
                        countdownView.dynamicShow(config);
                        countdownView.start(time);
                        countdownView.setVisibility(View.VISIBLE);
                        showLive.setVisibility(View.GONE);
                        show.setVisibility(View.VISIBLE);
                    } else {
                        show.setVisibility(View.GONE);
                        showLive.setVisibility(View.GONE);
                        countdownView.setVisibility(View.GONE);
                    }
                    // Whichever branch ran, status 1 labels the series as waiting to go live.
                    seriesName_textView.setText("待直播");
                    seriesName_textView.setTextColor(getResources().getColor(R.color.white));
                } else if (courseSeriesInfo.getStatus() == 4) {
                    mTitleTv.setText("已结束");
                    mTitleTv.setTextColor(getResources().getColor(R.color.live_over));
                    speaker_textView.setTextColor(getResources().getColor(R.color.live_over));
                    show.setVisibility(View.GONE);
                    showLive.setVisibility(View.GONE);
                    countdownView.setVisibility(View.GONE);
                }
                // Stops the animation that an earlier successful join or createRoom may have
                // started.
                if (voiceAnimation.isRunning()) {
                    voiceAnimation.stop();
                }
            }
        });

    }

    /**
     * Creates the room as LiveMaster with the mic on and the camera off. Only after success does
     * the host join the chat group and tell the server the series is live, so a failed creation
     * never opens the group; on failure it re-runs the TIM setup and finishes.
     */
    private void createRoom() {
        ILVLiveRoomOption hostOption = new ILVLiveRoomOption(null)
                .controlRole("LiveMaster")
                .autoCamera(false)                                  //自动打开摄像头
                .autoMic(true)                                      //自动打开麦克风
                .authBits(-1L)                                        //房间权限位，-1表示全部权限
                .cameraId(0)                                        //摄像头id，0：前置，1：后置
                .videoRecvMode(1);

        ILVLiveManager.getInstance().createRoom(courseSeriesInfo.getRoomId(), hostOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                seriesName_textView.setTextColor(getResources().getColor(R.color.live_color));
                seriesName_textView.setText("直播中...");
                show.setVisibility(View.VISIBLE);
                showLive.setText("直播中");
                showLive.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
                // Started only when idle, so a running animation is left as it is.
                if (!voiceAnimation.isRunning()) {
                    voiceAnimation.start();
                }
                joinGroup();
                openLiveRoom(courseSeriesInfo.getSeriesId(), courseSeriesInfo.getRoomId(), courseSeriesInfo.getSeriesName(), courseSeriesInfo.getSeriesLogo());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i("@@@@@IMLive", module + "," + errCode + "," + errMsg);
                ToastUtil.show(IMLiveRoomActivity.this,"连接房间失败，请重试");
                new SplashActivity().initTIMSdk();
                finish();

            }
        });
    }

    /**
     * Handles the send button, the back arrow and taps on the input field, telling them apart by
     * view id.
     */
    @OnClick({R.id.send_imageView, R.id.m_back_iv, R.id.message_editTview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_imageView:
                // isSend blocks a second send until the current one settles; an empty input
                // restores the flag at once.
                if (isSend) {
                    isSend = false;
                    String message = mMessageEt.getText().toString();
                    if (TextUtils.isEmpty(message)) {
                        ToastUtil.show(this, "发送消息不能为空!");
                        isSend = true;
                    } else {
                        submitMessage(message);
                    }
                }
                break;
            case R.id.m_back_iv:
                // A missing start time or duration, or a session already past its end, asks for
                // confirmation to leave; otherwise leaving is refused with a notice. Example:
                // timeBegin 1,000,000 and minutes 30 give an end of 1,000,000 + 1,800,000 =
                // 2,800,000 ms, so at 2,000,000 the notice appears.
                if (TextUtils.isEmpty(courseSeriesInfo.getTimeBegin()) || TextUtils.isEmpty(courseSeriesInfo.getMinutes())) {
                    closeLiveRoomDialog();
                } else if (System.currentTimeMillis() > Long.parseLong(courseSeriesInfo.getTimeBegin()) + (Long.parseLong(courseSeriesInfo.getMinutes()) * 1000 * 60)) {
                    closeLiveRoomDialog();
                } else {
                    // The dialog's only button dismisses it; the activity stays open.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setMessage("正在上课期间，退出将导致课堂结束");
                    confirmDialog.setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }
                break;
            // Being the last case, it needs no break.
            case R.id.message_editTview:
                Utils.showSoftInput(this, mMessageEt);
        }
    }

    /**
     * Stores the message on the server first, then decides from the role and likeCount whether to
     * broadcast it to the group. The server-assigned message id is copied into the chat entry so
     * that later likes can refer to it.
     */
    private void submitMessage(final String msg) {
        String messageType;
        if (likeCount == -1) {
            messageType = "1";
        } else {
            messageType = "2";
        }

        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", courseSeriesInfo.getSeriesId());
        params.addFormDataPart("messageType", messageType);
        params.addFormDataPart("messageText", msg);
        params.addFormDataPart("countLike", likeCount);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.sendMessage, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                CourseMessageInfo messageInfo = response.responseData.courseMessage;
                ChatMessageInfo questionInfo = new ChatMessageInfo(("http://" + userInfos.photourl), userInfos.nickName,
                        messageInfo.getMessageId(), msg, likeCount + "");
                questionInfo.setTime(System.currentTimeMillis());
                // Audience messages and questions are always broadcast. The host broadcasts plain
                // messages, but a host question (likeCount 0) is only stored; the input, checkbox
                // and flag are reset here because sendTIMTextMessage will not run to do it.
                if (!isHost) {
                    sendTIMTextMessage(questionInfo);
                } else if (likeCount == -1) {//主播发布消息
                    sendTIMTextMessage(questionInfo);
                } else {
                    ToastUtil.show(IMLiveRoomActivity.this, "添加问题成功");
                    mMessageEt.getText().clear();
                    checkBox.setChecked(false);
                    isSend = true;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isSend = true;

            }

            @Override
            public void onDefeat(String code, String msg) {
                isSend = true;
            }
        });
    }

    /**
     * Wraps the entry as JSON in a single text element and sends it on the group conversation;
     * update on the receiving side decodes the same JSON.
     */
    private void sendTIMTextMessage(final ChatMessageInfo text) {
        // 创建文本消息
        TIMMessage message = new TIMMessage();
        // 添加文本内容
        TIMTextElem elem = new TIMTextElem();
        elem.setText(new Gson().toJson(text));
        // 将elem添加到消息
        if (message.addElement(elem) != 0) {
            Log.i("@@@@TextMessage@@", "addElement failed");
            return;
        }
        // 发送消息
        if (conversation == null) {
            ToastUtil.show(IMLiveRoomActivity.this, "发送失败，请重试");
            isSend = true;
            return;
        }
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调

            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.i("@@@@TextMessage@@", "send message failed. code: " + code + " errmsg: " + desc);
                ToastUtil.show(IMLiveRoomActivity.this, "发送失败，请重试");
                isSend = true;
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                // On success the sender's own copy is added here under the name "我" rather than
                // through update, then the input, checkbox and send guard are reset.
                mMessageEt.setText("");
                text.setName("我");
                messageInfos.add(text);
                imLiveRoomAdapter.setList(messageInfos);
                imLiveRoomAdapter.notifyDataSetChanged();
                messageList.smoothScrollToPosition(messageInfos.size() - 1);
                checkBox.setChecked(false);
                isSend = true;
            }
        });
    }

    /**
     * Applies to join the chat group with the reason text "TVShow". Success builds the group
     * conversation used for sending; failure shows a toast, re-runs the TIM setup and finishes.
     */
    private void joinGroup() {
        TIMGroupManager.getInstance().applyJoinGroup(sGroupId, "TVShow", new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.i("@@@joinGroup", i + s);
                ToastUtil.show(IMLiveRoomActivity.this, "加入聊天室失败,请重新连接");
                new SplashActivity().initTIMSdk();
                finish();
            }

            @Override
            public void onSuccess() {
                //加入成功
                conversation = TIMManager.getInstance().getConversation(
                        TIMConversationType.Group,    //会话类型：群聊
                        sGroupId);   //群组Id
            }
        });
    }

    /**
     * Sets up the voice animation, the message adapter and the listeners, and fills the header
     * from courseSeriesInfo and BaseApplication.courseUserInfo; it must run before any room
     * callback, because those use voiceAnimation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initView() {
        voiceAnimation = (AnimationDrawable) this.getResources().getDrawable(R.drawable.voice_anim);
        voiceIv.setImageDrawable(voiceAnimation);
        imLiveRoomAdapter = new ImLiveRoomAdapter(this);
        messageList.setAdapter(imLiveRoomAdapter);
        // The host gets the "加问" label and loses the speaker line once getRegisterCount succeeds;
        // an audience member sees the speaker's name, or "佚名" when none is known.
        if (isHost) {
            getRegisterCount(courseSeriesInfo.getCourseId());
            checkBox.setText("加问");
        } else {
            if (BaseApplication.courseUserInfo != null && BaseApplication.courseUserInfo.getName() != null) {
                speaker_textView.setText("主讲人: " + BaseApplication.courseUserInfo.getName());
            } else {
                speaker_textView.setText("主讲人: 佚名");
            }
            checkBox.setText("提问");
        }
        if (BaseApplication.courseUserInfo != null && BaseApplication.courseUserInfo.getPhotoUrl() != null) {
            Utils.LoadPicUrl(this, Utils.UrlWithHttp(BaseApplication.courseUserInfo.getPhotoUrl()), logo_imageView, "", "pic");
        } else {
            Utils.LoadPicUrl(this, null, logo_imageView, "", "pic");
        }
        mTitleTv.setText(courseSeriesInfo.getSeriesName());
        time_textView.setText(courseSeriesInfo.getMinutes() + "分钟");
        // An empty minutes skips the countdown; otherwise it must be a decimal integer string, since
        // Integer.parseInt throws otherwise; for
        // example, 45 minutes starts the countdown at 45 * 60 * 1000 = 2,700,000 ms.
        if (!TextUtils.isEmpty(courseSeriesInfo.getMinutes())) {
            countdownView.start(Integer.parseInt(courseSeriesInfo.getMinutes()) * 60 * 1000);
        }
        endTime_textView.setText(courseSeriesInfo.getMinutes());

        // Checking the box marks the next message as a question (likeCount 0); unchecking makes it
        // a plain message (-1).
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    likeCount = 0;
                } else {
                    likeCount = -1;
                }
            }
        });

        display_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionNewDialog dialog = new QuestionNewDialog(IMLiveRoomActivity.this, courseSeriesInfo.getSeriesId(), isHost);
                dialog.show(getSupportFragmentManager(),"question");
            }
        });
        // Positions come from the adapter and index messageInfos, so both must hold the same list
        // order.
        imLiveRoomAdapter.setItemLikeOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                addLike(messageInfos.get(position).getMessageId());
            }
        });


    }

    /**
     * Sends the course id; success only hides speaker_textView and reads nothing from the
     * response, while a failure leaves the label visible.
     */
    private void getRegisterCount(String courseId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);

        HttpRequestUtil.httpRequest(1, Api.getRegisterCount, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                speaker_textView.setVisibility(View.GONE);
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
     * On the first back press (no repeat) it applies the same leave rules as the back arrow; it
     * returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (TextUtils.isEmpty(courseSeriesInfo.getTimeBegin()) || TextUtils.isEmpty(courseSeriesInfo.getMinutes())) {
                closeLiveRoomDialog();
            } else if (System.currentTimeMillis() > Long.parseLong(courseSeriesInfo.getTimeBegin()) + (Long.parseLong(courseSeriesInfo.getMinutes()) * 1000 * 60)) {
                closeLiveRoomDialog();
            } else {
                final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setMessage("正在上课期间，退出将导致课堂结束");
                confirmDialog.setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }

        }
        return false;
    }

    /**
     * Asks whether to leave; confirming calls closeLiveRoom, and cancelling only dismisses the
     * dialog.
     */
    private void closeLiveRoomDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(IMLiveRoomActivity.this);
        confirmDialog.setMessage("是否退出当前直播间？");
        confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeLiveRoom();
            }
        });
        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();

    }

    /**
     * Audience members just finish. The host first reports status "0" for the series, and only on
     * success leaves the room and finishes; if that request fails, the host stays in the room.
     */
    private void closeLiveRoom() {
        if (!isHost) {
            finish();
        } else {
            RequestParams params = new RequestParams();
            params.addFormDataPart("seriesId", courseSeriesInfo.getSeriesId());
            params.addFormDataPart("status", "0");
            HttpRequestUtil.httpRequest(1, Api.onOffLive, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    ToastUtil.show(IMLiveRoomActivity.this, "直播已结束!");
                    // quitRoom reports asynchronously and only logs its outcome; finish runs right
                    // after, without waiting for it.
                    ILVLiveManager.getInstance().quitRoom(new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            Log.i("@@@@@quit", "退出直播间成功");
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            Log.i("@@@@@quit", "退出直播间失败" + errCode + errMsg);
                        }
                    });
                    finish();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                }

                @Override
                public void onDefeat(String code, String msg) {
                }
            });
        }
    }

    /**
     * Sends the like for the message and the current account. On success every entry with that
     * message id takes the server's like count and the list is redrawn; failures change nothing.
     */
    private void addLike(final String messageId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", messageId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addLike, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                for (int i = 0; i < messageInfos.size(); i++) {
                    if (messageId.equals(messageInfos.get(i).getMessageId())) {
                        messageInfos.get(i).setLikeCount(response.responseData.courseMessage.getCountLike());
                    }
                }
                imLiveRoomAdapter.notifyDataSetChanged();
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
     * Resumes the live SDK's capture while the screen is visible; onPause is its counterpart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //恢复视频采集
        ILVLiveManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //当前activity需要停止视频数据采集
        ILVLiveManager.getInstance().onPause();
    }

    /**
     * Leaves the chat group and deletes that group's conversation and local messages whether or
     * not the leave succeeds. It then tears down the live manager and removes the observer and the
     * EventBus registration added in onStart and onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TIMGroupManager.getInstance().quitGroup(sGroupId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.i("@@@quit", "退出失败" + s + i);
                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, sGroupId);
            }

            @Override
            public void onSuccess() {
                Log.i("@@@quit", "退出成功");
                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, sGroupId);
            }

        });
        ILVLiveManager.getInstance().onDestory();
        TIMManager.getInstance().setGroupEventListener(null);
        MessageEvent.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Reports status "1" for the series, the counterpart of closeLiveRoom's "0"; only seriesId is
     * put in the request, and every outcome is ignored.
     */
    private void openLiveRoom(String seriesId, int roomId, String title, String logo) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        params.addFormDataPart("status", "1");
        HttpRequestUtil.httpRequest(1, Api.onOffLive, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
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
     * EventBus handler for RefreshEvent; only the type "quit" switches the screen to the ended
     * look and stops the voice animation.
     */
    @Subscribe
    public void onQuit(RefreshEvent event) {
        if (event.getType().equals("quit")) {
            ToastUtil.show(IMLiveRoomActivity.this, "主播已离开");
            seriesName_textView.setText("已结束");
            seriesName_textView.setTextColor(getResources().getColor(R.color.live_over));
            speaker_textView.setTextColor(getResources().getColor(R.color.live_over));
            show.setVisibility(View.GONE);
            showLive.setText("已结束");
            showLive.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
            if (voiceAnimation.isRunning()) {
                voiceAnimation.stop();
            }
        }
    }

}
