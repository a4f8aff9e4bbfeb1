/*
 * Runs a live audio classroom screen where a host creates a room and guests join it, with a shared
 * chat and question list. onCreate reads the role and course series from the launching Intent,
 * builds the UI, then starts a chain of calls: initLive fetches SDK settings, iLiveLogin fetches a
 * signature and logs in, and createRoom or joinRoom enters the room and closes the loading dialog;
 * any failure on that chain finishes the activity. Outgoing chat goes through submitMessage, which
 * stores the message on the server, then sendMessage, which broadcasts it to the room and appends
 * it locally through refreshMessage. Incoming messages arrive through the listener installed in
 * onStart. Two fields carry shared state: likeCount chooses between plain message (-1) and
 * question (0), and isSend blocks a second send until the current one finishes.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.iwgang.countdownview.CountdownView;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.google.gson.Gson;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ChatMessageInfo;
import com.personal.baseutils.model.CourseMessageInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.DisplayUtils;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.ChatMessageAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.cydelor.partner.worryfreepartner.dialog.QuestionDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.av.TIMAvManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRecordOption;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;
import com.tencent.livesdk.ILVText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播房间页
 */
public class LiveRoomActivity extends BaseActivity {
    private static final int RECORD_AUDIO_PERMISSION = 1000;
    @BindView(R.id.back_imageView)
    ImageView back_imageView;
    @BindView(R.id.title_textView)
    TextView title_textView;
    @BindView(R.id.display_imageView)
    ImageView display_imageView;
    @BindView(R.id.logo_imageView)
    CircleImageView logo_imageView;
    @BindView(R.id.seriesName_textView)
    TextView seriesName_textView;
    @BindView(R.id.speaker_textView)
    TextView speaker_textView;
    @BindView(R.id.auto_checkBox)
    CheckBox auto_checkBox;
    @BindView(R.id.voiceLineView)
    VoiceLineView voiceLineView;
    @BindView(R.id.time_textView)
    TextView time_textView;
    @BindView(R.id.middleTime_textView)
    TextView middleTime_textView;
    @BindView(R.id.endTime_textView)
    TextView endTime_textView;
    @BindView(R.id.message_recyclerView)
    RecyclerView message_recyclerView;
    @BindView(R.id.message_editTview)
    EditText message_editTview;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.send_imageView)
    ImageView send_imageView;
    @BindView(R.id.over_imageView)
    ImageView over_imageView;
    @BindView(R.id.icon_live)
    ImageView iconLive;
    @BindView(R.id.countdown)
    CountdownView countdownView;

    /**
     * Intent extra keys written by start() and read back by initData(); both sides must use these
     * same constants.
     */
    private static final String IS_HOST = "isHost";
    private static final String COURSE_SERIES_INFO = "courseSeriesInfo";
    /**
     * Chooses every role-specific branch: room creation versus joining, button labels, speaker
     * toggling and what closing the room does.
     */
    private boolean isHost;
    /**
     * Read without null checks in initView and the room calls, so the activity must be launched
     * with this extra, as start() does.
     */
    private CourseSeriesInfo courseSeriesInfo;
    /**
     * The same list instance is handed to ChatMessageAdapter, so refreshMessage and addLike change
     * this list and then notify the adapter rather than passing new data.
     */
    private List<ChatMessageInfo> messageInfoList = new ArrayList<>();
    private ChatMessageAdapter messageAdapter;
    /**
     * Doubles as a mode flag: -1 means an ordinary message and 0 means a question, and the value
     * is also sent as the initial like count. The question checkbox is its only writer.
     */
    private int likeCount = -1;
    private boolean isAlive = true;
    /**
     * Cleared when a send starts and set back by every outcome of submitMessage and sendMessage,
     * so a tap while a request is in flight does nothing.
     */
    private boolean isSend = true;
    /**
     * Shown from initView and closed by dismiss() once the room is entered or a step fails.
     */
    private ProgressDialog progressDialog;
    private QuestionDialog questionDialog;
    String autoPath;

    /**
     * Installs the room message listener and initializes the live manager each time the activity
     * starts. Only custom commands are turned into chat entries; their text is the Gson JSON that
     * sendMessage produces.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ILVLiveConfig liveConfig = new ILVLiveConfig();
        liveConfig.setLiveMsgListener(new ILVLiveConfig.ILVLiveMsgListener() {
            @Override
            public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile) {


            }

            @Override
            public void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile) {
                // Parsed into the same ChatMessageInfo class that sendMessage serializes, so both
                // ends must agree on its fields.
                ChatMessageInfo questionInfo = new Gson().fromJson(cmd.getText(), ChatMessageInfo.class);
                refreshMessage(questionInfo);
            }

            @Override
            public void onNewOtherMsg(TIMMessage message) {
            }
        });
        ILVLiveManager.getInstance().init(liveConfig);
    }

    /**
     * Order matters: views must be bound before initView touches them, and initData must run
     * before initView because initView reads isHost and courseSeriesInfo. initLive runs last so
     * the loading dialog is already showing when the network chain starts.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        ButterKnife.bind(this);
        // Keeps the display on for the length of the session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initData();
        initView();
        if (isHost) {
            // The end-live button is shown only to the host.
            over_imageView.setVisibility(View.VISIBLE);
        } else {
            over_imageView.setVisibility(View.GONE);
        }
        initLive();
    }

    /**
     * The lifecycle calls here and in onPause and onDestroy are forwarded to the live manager so
     * it can follow the activity's state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ILVLiveManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ILVLiveManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ILVLiveManager.getInstance().onDestory();
    }

    private void initData() {
        Intent intent = getIntent();
        // Defaults to guest when the extra is missing.
        isHost = intent.getBooleanExtra(IS_HOST, false);
        courseSeriesInfo = (CourseSeriesInfo) intent.getSerializableExtra(COURSE_SERIES_INFO);
    }

    private void initView() {

        // The loading dialog stays up until the room is created or joined. Cancelling it, for
        // example with back while loading, finishes the activity instead of leaving a
        // half-connected screen.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            progressDialog.show();
        }

        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeLiveRoomDialog();
            }
        });
        title_textView.setText("直 播");
        iconLive.setVisibility(View.GONE);
        // The host's header is filled in later by getRegisterCount. Guests see the speaker name
        // from BaseApplication.courseUserInfo, with a fixed fallback when the user or the name is
        // null.
        if (isHost) {
            getRegisterCount(courseSeriesInfo.getCourseId());
        } else {
            if (BaseApplication.courseUserInfo != null && BaseApplication.courseUserInfo.getName() != null) {
                speaker_textView.setText("主讲人: " + BaseApplication.courseUserInfo.getName());
            } else {
                speaker_textView.setText("主讲人: 佚名");
            }

        }
        Utils.LoadPicUrl(this, Utils.UrlWithHttp(courseSeriesInfo.getSeriesLogo()), logo_imageView, "", "pic");
        seriesName_textView.setText(courseSeriesInfo.getSeriesName());
        Drawable db;
        // Each role gets its own checkbox drawable. setCompoundDrawables draws with the bounds
        // already set on the drawable, so setBounds must be called first or the icon would not
        // show; here the icon spans 1dp to 20dp.
        if (isHost) {
            db = getResources().getDrawable(R.drawable.checkbox_selector1);
        } else {
            db = getResources().getDrawable(R.drawable.checkbox_selector2);
        }
        db.setBounds(DisplayUtils.dp2px(this, 1), DisplayUtils.dp2px(this, 1),
                DisplayUtils.dp2px(this, 20), DisplayUtils.dp2px(this, 20));
        auto_checkBox.setCompoundDrawables(db, null, null, null);
        // Only guests switch the speakerphone; for the host the box changes state but does nothing
        // else.
        auto_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isHost) {
                    if (isChecked) {
                        openSpeaker();
                    } else {
                        closeSpeaker();
                    }
                }
            }
        });

        time_textView.setText(courseSeriesInfo.getMinutes() + "分钟");
        // Minutes arrive as a string and are converted to milliseconds. For example, "45" gives 45
        // * 60 * 1000 = 2,700,000 ms. A non-numeric value throws NumberFormatException here.
        countdownView.start(Integer.parseInt(courseSeriesInfo.getMinutes()) * 60 * 1000);
        endTime_textView.setText(courseSeriesInfo.getMinutes());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        message_recyclerView.setLayoutManager(linearLayoutManager);
        messageAdapter = new ChatMessageAdapter(this, messageInfoList);
        message_recyclerView.setAdapter(messageAdapter);
        // The adapter reports a list position, and the message id at that position is what the
        // server is asked to like.
        messageAdapter.setItemLikeOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                addLike(messageInfoList.get(position).getMessageId());
            }
        });

        // The question checkbox uses the same bounds-first rule as above, with a 1dp to 25dp icon.
        Drawable drawable = getResources().getDrawable(R.drawable.checkbox_style);

        drawable.setBounds(DisplayUtils.dp2px(this, 1), DisplayUtils.dp2px(this, 1),
                DisplayUtils.dp2px(this, 25), DisplayUtils.dp2px(this, 25));
        checkBox.setCompoundDrawables(drawable, null, null, null);
        if (isHost) {
            // Labels differ by role ("加问" for the host, "提问" for guests), and submitMessage treats
            // a host question differently from a guest one.
            checkBox.setText("加问");
        } else {
            checkBox.setText("提问");
        }
        // This is the only place likeCount changes. Checking the box gives 0 (question) and
        // unchecking gives -1 (plain). Successful sends uncheck the box, which resets likeCount to
        // -1 through this listener.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    likeCount = 0;
                } else {
                    likeCount = -1;
                }
            }
        });

        send_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If isSend is false a send is still pending and the tap is ignored. An empty text
                // box puts the flag straight back, because no request will be made to do it.
                if (isSend) {
                    isSend = false;
                    String message = message_editTview.getText().toString();
                    if (TextUtils.isEmpty(message)) {
                        ToastUtil.show(LiveRoomActivity.this, "发送消息不能为空!");
                        isSend = true;
                    } else {
                        submitMessage(message);
                    }
                }
            }
        });
        // A new QuestionDialog is built on every tap with the current role and series id.
        display_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionDialog = new QuestionDialog(LiveRoomActivity.this, isHost, courseSeriesInfo.getSeriesId()
                        , R.style.ActionSheetDialogStyle);
                questionDialog.show();
            }
        });
    }

    /**
     * Back without auto-repeat opens the exit confirmation. super is never called and false is
     * returned for every key, so the activity's own default key handling does not run here, and
     * leaving goes through the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            closeLiveRoomDialog();
        }
        return false;
    }

    /**
     * The check lets any success or failure callback call this, even if the dialog is already gone
     * or was never shown.
     */
    private void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler voiceHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("++++++++++++++", "volumesss==" + msg.arg1);
            voiceLineView.setVolume(msg.arg1);
        }
    };
    private int currVolume = 0;

    /**
     * First step of the connection chain. The server supplies the SDK app id and account type, the
     * SDK is initialized with the application context, and only then does login start. If
     * responseData is null, nothing further happens and the loading dialog stays until it is
     * cancelled.
     */
    private void initLive() {
        HttpRequestUtil.httpRequest(1, Api.initLiveSDK, new RequestParams(),
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        if (response.responseData != null) {
                            int appid = response.responseData.appId;
                            int accounttype = response.responseData.accountType;
                            ILiveSDK.getInstance().initSdk(getApplicationContext(), appid, accounttype);
                            Log.e("##############", "初始化直播");
                            iLiveLogin();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        dismiss();
                        finish();
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        dismiss();
                        finish();
                    }
                });
    }

    /**
     * Second step. The stored account's user id is sent as "identifier" to obtain a signature, and
     * the same id and signature log in to the live SDK. On success the host creates the room and a
     * guest joins it. On onDefeat, CommonUtils.onFailure receives the server code and message
     * before the activity finishes.
     */
    private void iLiveLogin() {
        final String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("identifier", userId);
        HttpRequestUtil.httpRequest(1, Api.getUserSig, params,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        if (response.responseData != null) {
                            String usersig = response.responseData.tenCentAccount.userSig;
                            ILiveLoginManager.getInstance().iLiveLogin(userId, usersig, new ILiveCallBack() {
                                @Override
                                public void onSuccess(Object data) {
                                    if (isHost) {
                                        Log.e("##############", "开始本地录制音频");
                                        createRoom();
                                    } else {
                                        joinRoom(true);
                                    }
                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {
                                    dismiss();
                                    ToastUtil.show(LiveRoomActivity.this, "连接房间失败，请重试");
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        dismiss();
                        finish();
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        dismiss();
                        CommonUtils.onFailure(LiveRoomActivity.this, code, msg);
                        finish();
                    }
                });
    }

    /**
     * Host entry into the room named by courseSeriesInfo.getRoomId(). It uses the "LiveMaster"
     * role with the camera off and the microphone opened automatically. Success only closes the
     * loading dialog; an error also finishes the activity.
     */
    private void createRoom() {
        ILVLiveRoomOption hostOption = new ILVLiveRoomOption(null)
                .controlRole("LiveMaster")
                .autoCamera(false)
                .autoMic(true)
                .authBits(-1L)
                .cameraId(0)
                .videoRecvMode(1);
        ILVLiveManager.getInstance().createRoom(courseSeriesInfo.getRoomId(), hostOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.e("##############", "开始本地录制音频");
                dismiss();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                dismiss();
                finish();
            }

        });
    }

    /**
     * Guest entry into the same room id. It uses the "Guest" role with the camera and microphone
     * off and speaker output on. Success closes the loading dialog; an error shows a retry toast
     * and finishes.
     */
    public void joinRoom(boolean isOpen) {
        ILVLiveRoomOption memberOption = new ILVLiveRoomOption("")
                .controlRole("Guest")
                .autoCamera(false)
                .videoRecvMode(1)
                .autoMic(false)
                .authBits(170L);
        memberOption.autoSpeaker(true);
        ILVLiveManager.getInstance().joinRoom(courseSeriesInfo.getRoomId(), memberOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                dismiss();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.show(LiveRoomActivity.this, "连接房间失败，请重试");
                dismiss();
                finish();
            }
        });
    }

    /**
     * The server stores the message before anything is broadcast, because the broadcast entry
     * needs the messageId the server returns. messageType is "1" for likeCount -1 and "2"
     * otherwise. On success a guest always broadcasts. A host broadcasts only plain messages; a
     * host question (likeCount 0, messageType "2") is kept on the server only, so the input is
     * simply reset and isSend reopened. The failure callbacks only reopen isSend and leave the
     * typed text in place.
     */
    private void submitMessage(final String msg) {
        String messageType;
        if (likeCount == -1) {
            messageType = "1";
        } else {
            messageType = "2";
        }
        final int sentLikeCount = likeCount;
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
                final ChatMessageInfo questionInfo = new ChatMessageInfo("http://" + userInfos.photourl,
                        userInfos.nickName, messageInfo.getMessageId(), msg, "" + sentLikeCount);
                if (!isHost) {
                    sendMessage(questionInfo);
                } else {
                    if (sentLikeCount == -1) {
                        sendMessage(questionInfo);
                    } else {
                        ToastUtil.show(LiveRoomActivity.this, "添加问题成功");
                        message_editTview.getText().clear();
                        checkBox.setChecked(false);
                        isSend = true;
                    }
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
     * The entry is serialized with Gson and sent as a custom group command with command id 1793.
     * That JSON is what onNewCustomMsg on other clients parses back. On success the local copy is
     * renamed "我" before it is appended, the input and question box are reset, and isSend reopens.
     * On error only the flag is reset, so the text stays for another try.
     */
    private void sendMessage(final ChatMessageInfo questionInfo) {
        String json = new Gson().toJson(questionInfo);
        ILVCustomCmd cmd = new ILVCustomCmd();
        cmd.setCmd(1793);
        //非发给指定用户，默认都为群消息（发给房间当中的所有人）
        cmd.setType(ILVText.ILVTextType.eGroupMsg);
        cmd.setText(json);
        //发送消息
        ILVLiveManager.getInstance().sendCustomCmd(cmd, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Only this local copy is renamed; the JSON already sent keeps the account
                // nickname.
                questionInfo.setName("我");
                refreshMessage(questionInfo);
                message_editTview.getText().clear();
                checkBox.setChecked(false);
                isSend = true;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.show(LiveRoomActivity.this, "发送失败");
                isSend = true;
            }
        });
    }

    /**
     * Asks for confirmation before leaving. A host must first end the live session on the server
     * through closeLiveRoom, while a guest simply finishes. Cancel only closes the dialog.
     */
    private void closeLiveRoomDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否退出当前直播间？");
        confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHost) {
                    closeLiveRoom();
                } else {
                    finish();
                }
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
     * Posts status "0" for this series to the live on/off endpoint, and the activity finishes only
     * after the server confirms. The role check at the top makes any guest call just finish.
     */
    private void closeLiveRoom() {
        if (!isHost) {
            finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", courseSeriesInfo.getSeriesId());
        params.addFormDataPart("status", "0");
        HttpRequestUtil.httpRequest(1, Api.onOffLive, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(LiveRoomActivity.this, "直播已结束!");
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

    /**
     * After the server records the like, its returned count is copied onto every list entry whose
     * id matches messageId, and the whole list is redrawn.
     */
    private void addLike(final String messageId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", messageId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addLike, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Log.d("===点赞", response.responseData.courseMessage.getCountLike());
                for (int i = 0; i < messageInfoList.size(); i++) {
                    if (messageId.equals(messageInfoList.get(i).getMessageId())) {
                        messageInfoList.get(i).setLikeCount(response.responseData.courseMessage.getCountLike());
                    }
                }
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
     * Host only. On success the speaker line is swapped for the live icon, and the title becomes
     * "人数 " plus the registered count, for example "人数 12". On failure the title stays at its
     * initial value.
     */
    private void getRegisterCount(String courseId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        HttpRequestUtil.httpRequest(1, Api.getRegisterCount, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                speaker_textView.setVisibility(View.GONE);
                iconLive.setVisibility(View.VISIBLE);
                title_textView.setText("人数 " + response.responseData.registerCount);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    private void startRecordVideo() {
        ILiveRecordOption option = new ILiveRecordOption();
        option.fileName(courseSeriesInfo.getSeriesName());
        option.classId(0);
        option.recordType(TIMAvManager.RecordType.AUDIO);
        ILiveRoomManager.getInstance().startRecordVideo(option, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    private void stopRecordVideo() {
        ILiveRoomManager.getInstance().stopRecordVideo(new ILiveCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                for (String url : data) {
                    Log.d("===android", url);
                    finish();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    /**
     * Used both for incoming room messages and for the sender's own successful send. It appends to
     * the shared list, redraws, and scrolls to the newest entry at index size - 1.
     */
    private void refreshMessage(ChatMessageInfo messageInfo) {
        messageInfoList.add(messageInfo);
        messageAdapter.notifyDataSetChanged();
        message_recyclerView.smoothScrollToPosition(messageInfoList.size() - 1);
    }

    public double countDb(short[] data) {
        float BASE = 32768;
        float db = 0;

        float maxAmplitude = 0;
        for (int i = 0; i < data.length; i += 1) {
            maxAmplitude += data[i] * data[i];

        }
        float ratio = (float) Math.sqrt(maxAmplitude / data.length) / BASE;
        if (ratio > 0)
            db = (float) (20 * Math.log10(ratio)) + 100;

        return db;
    }

    /**
     * Puts audio in communication mode with the microphone unmuted and routes output to the
     * loudspeaker. closeSpeaker is the same apart from turning the speakerphone off. Both are
     * reached only from the guest's auto checkbox.
     */
    private void openSpeaker() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(true); // 调用扬声器
    }

    public void closeSpeaker() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(false); // 关闭扬声器
    }

    /**
     * Entry point for opening the room. It stores the series info and the role under the same keys
     * that initData reads.
     */
    public static void start(Context context, boolean isHost, CourseSeriesInfo courseSeriesInfo) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(COURSE_SERIES_INFO, courseSeriesInfo);
        intent.putExtra(IS_HOST, isHost);
        context.startActivity(intent);
    }
}
