/*
 * An expert uses this screen to view a paid question, book a reply slot, record a voice answer as
 * MP3, replay it, and submit it. onCreate binds the views, and intView wires the click listeners
 * and starts the detail request. getAskTopicDetial then fills the header and checks the reply list
 * for the current user's own entry, which decides whether the booking panel or the recording panel
 * is shown. Two shared ints drive every button: flag is the recording and playback state and flag1
 * is the booking state. Submitting calls uploadFile, which on success calls answerQuestion, which
 * closes the screen once the server accepts the answer.
 */
package com.cydelor.partner.worryfreepartner.activity.interlocution;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.iwgang.countdownview.CountdownView;

import com.czt.mp3recorder.MP3Recorder;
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
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.InterlocutionDetailsQuertionAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.utils.NetMediaManager;
import com.cydelor.partner.worryfreepartner.widget.CustomProgressBar;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class interlocutionAnswerActivity extends BaseActivity {

    @BindView(R.id.linear_answer)
    LinearLayout linear_answer;
    @BindView(R.id.linear_media_play)
    LinearLayout linear_media_play;
    @BindView(R.id.m_tip_ll)
    LinearLayout mTipLl;
    @BindView(R.id.m_play_ll)
    LinearLayout mPlayLl;
    @BindView(R.id.m_countdown_ll)
    LinearLayout mCountDownLl;

    @BindView(R.id.countdown)
    CountdownView countdown;

    @BindView(R.id.m_right_iv)
    ImageView m_right_iv;

    @BindView(R.id.back_iv)
    ImageView back_iv;


    @BindView(R.id.img_Head_details)
    ImageView img_Head_details;

    @BindView(R.id.img_start_l)
    ImageView img_start_l;

    @BindView(R.id.tv_name_details)
    TextView tv_name_details;
    @BindView(R.id.tv_contont)
    TextView tv_contont;
    @BindView(R.id.tv_Price)
    TextView tv_Price;
    @BindView(R.id.tv_time_remark)
    TextView tv_time_remark;

    @BindView(R.id.tv_openCount)
    TextView tv_openCount;
    @BindView(R.id.tv_yuy)
    TextView tv_yuy;
    @BindView(R.id.tv_s_time)
    TextView tv_s_time;
    @BindView(R.id.tv_time_long)
    TextView tv_time_long;
    @BindView(R.id.tv_dimiss)
    TextView tv_dimiss;
    @BindView(R.id.tv_sumbit)
    TextView tv_sumbit;
    @BindView(R.id.tv_yuy_answer)
    TextView tv_yuy_answer;

    @BindView(R.id.m_sub_type_photo)
    GridViewForScrollView m_sub_type_photo;
    @BindView(R.id.custom_view)
    CustomProgressBar custom_view;

    InterlocutionDetailsQuertionAdapter interlocutionDetailsQuertionAdapter;
    /**
     * Stays null until a detail request succeeds, and each later reload replaces it, for example
     * the reload that robQuestion triggers.
     */
    public AskTopicAddListInfo askTopicAdd;
    private String topicId;
    private String hbUserId;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Recording and playback state: 0 idle, 1 recording, 2 recorded or playback stopped, 3
     * playing. The back handlers, the share button and onDestroy all read it.
     */
    private int flag = 0;
    /**
     * Booking state set by the detail load: 0 means the user has no entry in the reply list, 1
     * means booked, 2 means already answered.
     */
    private int flag1 = 0;
    /**
     * Holds the toast text that the record button shows after each tap; each branch of that
     * handler overwrites it first.
     */
    String msg = "";
    /**
     * Set to "未回答" for reply status 0 and "已回答" for status 1. The record button allows recording
     * only when it equals the first value.
     */
    String msgflag = "";
    // 声音文件的临时保存位置
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Parther.mp3";
    /**
     * Created from the finished recording each time recording stops, so its duration can be read.
     * It is released before the next one is created and in onDestroy.
     */
    MediaPlayer player;
    /**
     * A new instance is made on every start in start_Media; the stop branch and onDestroy use the
     * latest one.
     */
    MP3Recorder mRecorder;
    /**
     * Whole seconds, cut down by integer division, for example 45300 ms gives 45. answerQuestion
     * sends it as replySeconds.
     */
    private int time_long;
    /**
     * Taken from the user's own reply entry during the detail load and sent back by
     * answerQuestion; it stays null until that entry is found.
     */
    private String replyId;
    /**
     * Set to true once the detail load finds the user's own entry; it keeps the "slots full" label
     * from replacing the user's own booked state.
     */
    boolean isMineAnswer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interlocution_answer);
        ButterKnife.bind(this);
        intView();
    }

    /**
     * Looks up every view by id, reads topicId from the launching Intent, attaches the attachment
     * grid adapter, starts the detail load and installs all click listeners. Until the detail load
     * sets flag1, the record button only shows a toast.
     */
    private void intView() {
        m_right_iv=(ImageView) findViewById(R.id.m_right_iv);
        back_iv=(ImageView) findViewById(R.id.back_iv);

        img_Head_details = (ImageView) findViewById(R.id.img_Head_details);
        img_start_l = (ImageView) findViewById(R.id.img_start_l);

        tv_name_details = (TextView) findViewById(R.id.tv_name_details);
        tv_contont = (TextView) findViewById(R.id.tv_contont);
        tv_Price = (TextView) findViewById(R.id.tv_Price);
        tv_time_remark = (TextView) findViewById(R.id.tv_time_remark);
        tv_openCount = (TextView) findViewById(R.id.tv_openCount);
        tv_yuy = (TextView) findViewById(R.id.tv_yuy);
        tv_s_time = (TextView) findViewById(R.id.tv_s_time);
        tv_time_long = (TextView) findViewById(R.id.tv_time_long);
        tv_dimiss = (TextView) findViewById(R.id.tv_dimiss);
        tv_sumbit = (TextView) findViewById(R.id.tv_sumbit);
        tv_yuy_answer = (TextView) findViewById(R.id.tv_yuy_answer);
        m_sub_type_photo = (GridViewForScrollView) findViewById(R.id.m_sub_type_photo);
        custom_view = (CustomProgressBar) findViewById(R.id.custom_view);
        linear_answer = (LinearLayout) findViewById(R.id.linear_answer);
        linear_media_play = (LinearLayout) findViewById(R.id.linear_media_play);
        countdown = (CountdownView) findViewById(R.id.countdown);

        mTipLl = (LinearLayout) findViewById(R.id.m_tip_ll);
        mPlayLl = (LinearLayout) findViewById(R.id.m_play_ll);
        mCountDownLl = (LinearLayout) findViewById(R.id.m_countdown_ll);

        // The one question id used by the detail, booking and answer requests alike.
        topicId = getIntent().getStringExtra("topicId");
        // The adapter is kept in a field so the record button can pass each new flag value to it
        // through setFlag.
        interlocutionDetailsQuertionAdapter = new InterlocutionDetailsQuertionAdapter(interlocutionAnswerActivity.this);
        m_sub_type_photo.setAdapter(interlocutionDetailsQuertionAdapter);

        // The detail request runs asynchronously, so askTopicAdd stays null until it succeeds. The
        // share button reads askTopicAdd, so tapping it before the load finishes does nothing.
        getAskTopicDetial(topicId);

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving is blocked while recording (flag 1). It is immediate when idle (flag 0)
                // or when the question is already answered (flag1 2). After a new recording exists
                // (flag 2 or 3) a confirm dialog asks first, because the reply has not been submitted.
                if (flag == 1) {
                    ToastUtil.show(interlocutionAnswerActivity.this, "正在录音，无法退出");
                } else {
                    if (flag == 0 || flag1 == 2) {
                        finish();
                    } else {
                        exitDialog();
                    }
                }
            }
        });
        m_right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is refused during recording so the share flow cannot interrupt an
                // unfinished recording.
                if (flag==1){
                    ToastUtil.show(interlocutionAnswerActivity.this,"请停止录音后操作");
                }else if (askTopicAdd != null){
                    ShareDialog shareDialog = new ShareDialog(activity);
                    shareDialog.setTitle("分类专家，即问即答");
                    shareDialog.setContent(askTopicAdd.topic);
                    // Builds the share link from the share base URL, the topic id and the current
                    // account's uniqueCode, for example answerDetails?topicId=T&fromunique=U.
                    shareDialog.setUrl(Api.SHARE_URL+"answerDetails?topicId="+askTopicAdd.topicId
                            +"&fromunique="+AccountInfo.getInstance().loadAccount().uniqueCode);
                    shareDialog.setFrom("interloution");
                    shareDialog.show();
                    // The window animation and width are set after show so they apply to the
                    // dialog's live window.
                    shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);

                    // 设置宽度为屏宽
                    WindowManager m = getWindowManager();
                    Display d = m.getDefaultDisplay();
                    WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                    // Makes the dialog span the full display width.
                    lp.width = d.getWidth();
                    shareDialog.getWindow().setAttributes(lp);
                }
            }
        });

        // Record-button state machine, gated first by flag1. Only a booked, unanswered question
        // (flag1 1 with msgflag "未回答") can record. An answered one (flag1 2) can only toggle
        // playback, and an unbooked one only shows a toast.
        img_start_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag1 == 1) {
                    if ("未回答".equals(msgflag)) {
                        if (flag == 0) {
                            // flag becomes 1 before onCall so that onCall's startDraw check
                            // passes. If recording fails to start or permission is denied,
                            // resetRecordState sets it back to 0.
                            flag = 1;
                            msg = "开始录音";
                            onCall();
                            img_start_l.setImageResource(R.mipmap.icon_pause);
                            custom_view.setVisibility(View.VISIBLE);
                            tv_time_long.setText("正在录音");
                            tv_time_long.setVisibility(View.VISIBLE);
                        } else if (flag == 1) {
                            flag = 2;
                            msg = "停止录音...";
                            // The recorder is stopped before MediaPlayer.create so the file is
                            // complete when its duration is read. The earlier player is released
                            // first so that only one instance is held.
                            mRecorder.stop();
                            img_start_l.setImageResource(R.mipmap.icon_play);
                            custom_view.stopDraw(false, 0);
                            if (player != null) {
                                player.release();
                            }
                            player = MediaPlayer.create(interlocutionAnswerActivity.this, Uri.fromFile(new File(path)));
                            // Example: a 29999 ms recording gives 29 here, so the submit button
                            // rejects it as shorter than 30 seconds.
                            time_long = player.getDuration() / 1000;
                            tv_time_long.setText("" + CommonUtils.translateTime("" + time_long));
                            tv_time_long.setVisibility(View.VISIBLE);
                            // Discard and submit appear only after a recording has stopped.
                            tv_dimiss.setVisibility(View.VISIBLE);
                            tv_sumbit.setVisibility(View.VISIBLE);
                        } else if (flag == 2) {
                            // Playback moves the state to 3; the completion listener in play_Media
                            // moves it back to 2 when the clip ends.
                            flag = 3;
                            msg = "播放录音";
                            img_start_l.setImageResource(R.mipmap.icon_pause);
                            custom_view.startDraw(true);
                            play_Media();
                        } else {
                            // Reached with flag 3: tapping during playback stops it and returns to
                            // state 2, ready to replay.
                            img_start_l.setImageResource(R.mipmap.icon_play);
                            flag = 2;
                            msg = "播放停止";
                            NetMediaManager.stop();
                            custom_view.stopDraw(false, 0);
                        }
                    } else {
                        // Also reached when the reply status is -1, because that branch of the
                        // detail load never sets msgflag.
                        msg = "您已经回答过此问题啦！";
                    }
                } else if (flag1 == 0) {
                    msg = "未预约";
                } else if (flag1 == 2) {
                    // For an answered question the detail load has already set flag to 2, so taps
                    // alternate between playing (3) and stopped (2).
                    if (flag == 2) {
                        flag = 3;
                        msg = "播放录音";
                        img_start_l.setImageResource(R.mipmap.icon_pause);
                        custom_view.startDraw(true);
                        play_Media();
                    } else {
                        img_start_l.setImageResource(R.mipmap.icon_play);
                        flag = 2;
                        msg = "播放停止";
                        NetMediaManager.stop();
                        custom_view.stopDraw(false, 0);
                    }
                }
                // The adapter is told the current flag after every tap, whether or not the state
                // changed.
                interlocutionDetailsQuertionAdapter.setFlag(flag);
                ToastUtil.show(interlocutionAnswerActivity.this, msg);
            }
        });
        // Discarding returns to idle state 0 and hides the submit and discard buttons. The player
        // from the last stop is kept until the next stop or onDestroy.
        tv_dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetMediaManager.stop();
                custom_view.stopDraw(false, 0);
                flag = 0;
                img_start_l.setImageResource(R.mipmap.icon_interloution_voice);
                tv_time_long.setVisibility(View.INVISIBLE);
                tv_time_long.setText("");
                custom_view.setVisibility(View.GONE);
                tv_sumbit.setVisibility(View.GONE);
                tv_dimiss.setVisibility(View.GONE);
            }
        });
        //提交上传文件
        tv_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the player from the most recent stop. For example, 30500 ms gives 30 and is
                // accepted. The progress dialog opened here is dismissed by the upload or answer
                // callbacks.
                if (player.getDuration() / 1000 >= 30) {
                    CommonUtils.loadProgress(interlocutionAnswerActivity.this);
                    uploadFile();
                } else {
                    ToastUtil.show(activity, "回答未满30秒不能提交哦！");
                }

            }
        });

        tv_yuy_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success robQuestion reloads the details, which switches this screen to the
                // recording panel.
                robQuestion(topicId);
            }
        });
    }

    /**
     * On API 23 and up, both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE must already be granted. The
     * storage check compares with 0, which is the value of PERMISSION_GRANTED. Otherwise the three
     * permissions are requested with code 1002, and recording starts later in
     * onRequestPermissionsResult.
     */
    public void onCall() {
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(interlocutionAnswerActivity.this, Manifest.permission.RECORD_AUDIO);
            int checkExternalStorage = ContextCompat.checkSelfPermission(interlocutionAnswerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED && checkExternalStorage == 0) {
                start_Media();
                // start_Media may reset flag to 0 when start fails, so the waveform starts only if
                // recording really began.
                if (flag == 1) custom_view.startDraw(true);
            } else {
                ActivityCompat.requestPermissions(interlocutionAnswerActivity.this, new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
            }
        } else {
            start_Media();
            if (flag == 1) custom_view.startDraw(true);
        }
    }

    /**
     * This creates a new recorder on every start, writing MP3 to path. If start throws
     * IOException, the exception is logged and the screen returns to the idle state.
     */
    private void start_Media() {
        File file = new File(path);
        mRecorder = new MP3Recorder(file, null);
        try {
            mRecorder.start();
            Log.e("##############","startButton");
        } catch (IOException e) {
            e.printStackTrace();
            resetRecordState();
        }
    }

    /**
     * Returns the record button to idle, the same way discard does, and also tells the adapter the
     * new flag. Without this, flag would stay at 1 and block leaving the screen.
     */
    private void resetRecordState() {
        flag = 0;
        img_start_l.setImageResource(R.mipmap.icon_interloution_voice);
        custom_view.stopDraw(false, 0);
        custom_view.setVisibility(View.GONE);
        tv_time_long.setVisibility(View.INVISIBLE);
        tv_time_long.setText("");
        interlocutionDetailsQuertionAdapter.setFlag(flag);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1002:
                // Only grantResults[0] decides the outcome, which is the RECORD_AUDIO entry in the
                // order the permissions were requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //同意权限申请
                    start_Media();
                    if (flag == 1) custom_view.startDraw(true);
                } else { //拒绝权限申请
                    Toast.makeText(this, "CALL_PHONE Denied", Toast.LENGTH_SHORT).show();
                    // Denial resets the state so flag does not stay at 1, which would block back
                    // navigation.
                    resetRecordState();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Plays whatever path holds, either the local recording or the answered reply's URL. On
     * completion it returns to state 2 with the play icon, so the next tap replays.
     */
    private void play_Media() {
        //播放音频
        NetMediaManager.playSound(path, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                flag = 2;
                img_start_l.setImageResource(R.mipmap.icon_play);
                custom_view.stopDraw(false, 0);
            }
        });
    }


    /**
     * 根据问题id获得问题的详细
     *
     * @param topicId
     */
    private void getAskTopicDetial(String topicId) {
        CommonUtils.loadProgress(activity);
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        params.addFormDataPart("hbUserId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getAskTopicDetial, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                askTopicAdd = response.responseData.askTopicAdd;
                if (askTopicAdd.userInfo != null) {
                    UserInfos userInfoInterlocution = askTopicAdd.userInfo;
                    Utils.LoadPicUrl(activity, userInfoInterlocution.photourl, img_Head_details,"circle","head");
                    tv_name_details.setText(userInfoInterlocution.nickName);

                }
                tv_contont.setText(askTopicAdd.topic);
                tv_Price.setText("赏金¥" + askTopicAdd.askPrice);
                if (askTopicAdd.askTopicMediaList != null) {
                    interlocutionDetailsQuertionAdapter.setItems(askTopicAdd.askTopicMediaList);
                }
                tv_time_remark.setText(askTopicAdd.timeCreate);
                // Counts arrive as strings; null or "0" shows the placeholder text instead of a
                // number.
                if (askTopicAdd.answerCount != null && !"0".equals(askTopicAdd.answerCount)) {
                    tv_openCount.setText("已有" + askTopicAdd.answerCount + "人回答");
                } else {
                    tv_openCount.setText("待回答");
                }
                if (askTopicAdd.openCount != null && !"0".equals(askTopicAdd.openCount)) {
                    tv_yuy.setText(askTopicAdd.openCount + "人已预约");
                } else {
                    tv_yuy.setText("待预约");
                }

                // Entries from other users keep the booking panel visible and the loop continues.
                // The first entry whose userId matches the current user switches to the media
                // panel, sets flag1 to 1 and ends the loop with break. Its status decides the
                // rest: 0 pending, -1 timed out, 1 answered.
                if (askTopicAdd.askTopicReplyExpertList.size() > 0) {
                    for (int i = 0; i <askTopicAdd.askTopicReplyExpertList.size() ; i++){
                        askTopicReplyInfo askTopicReplyInfo = askTopicAdd.askTopicReplyExpertList.get(i);
                        if (!askTopicReplyInfo.getUserId().equals(AccountInfo.getInstance().loadAccount().userId)){
                            flag = 0;
                            linear_answer.setVisibility(View.VISIBLE);
                            linear_media_play.setVisibility(View.GONE);
                            continue;
                        }
                        replyId = askTopicReplyInfo.getReplyId();
                        linear_answer.setVisibility(View.GONE);
                        linear_media_play.setVisibility(View.VISIBLE);
                        isMineAnswer = true;
                        flag1 = 1;
                        if ("0".equals(askTopicReplyInfo.getReplyStatus())) {
                            msgflag = "未回答";
                            String timeTemp = Utils.convertTime(askTopicAdd.askTopicReplyExpertList.get(i).getTimeCreate(), "yyyy-MM-dd HH:mm:ss");
                            // The deadline is 30 minutes after the reply was created, counted in
                            // epoch seconds. Example: created at 1000, now 2000, gives 1000 + 1800
                            // - 2000 = 800 seconds, so the countdown runs 800000 ms.
                            long time = Long.parseLong(timeTemp) + 30 * 60 - System.currentTimeMillis() / 1000;
                            if (time > 0) {
                                tv_s_time.setText("还剩下");
                                long millisInFuture = time * 1000;
                                countdown.start(millisInFuture);
                                countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                    @Override
                                    public void onEnd(CountdownView cv) {
                                        // When the countdown ends, only a toast is shown; flag,
                                        // flag1 and the panels keep their current values.
                                        Toast.makeText(interlocutionAnswerActivity.this, "预约已取消", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                ToastUtil.show(interlocutionAnswerActivity.this, "预约已超时!");
                            }
                        } else if ("-1".equals(askTopicReplyInfo.getReplyStatus())) {
                            tv_s_time.setText("预约超时");
                            countdown.setVisibility(View.GONE);
                            ToastUtil.show(interlocutionAnswerActivity.this, "预约已超时!");
                        } else if ("1".equals(askTopicReplyInfo.getReplyStatus())) {
                            msgflag = "已回答";
                            // An answered reply starts in stopped-playback state 2, so the record
                            // button only toggles playback.
                            flag1 = 2;
                            mTipLl.setVisibility(View.GONE);
                            mPlayLl.setVisibility(View.VISIBLE);
                            custom_view.setVisibility(View.VISIBLE);
                            tv_time_long.setVisibility(View.VISIBLE);
                            tv_time_long.setText("" + CommonUtils.translateTime("" + askTopicReplyInfo.getReplySeconds()));
                            img_start_l.setImageResource(R.mipmap.icon_play);//未播放
                            flag = 2;
                            msg = "播放停止";//停止播放
                            custom_view.stopDraw(false, 0);

                            // From here on, playback uses the server copy of the reply rather than
                            // the local file.
                            path = Utils.UrlWithHttp(askTopicReplyInfo.getReplyUrl());
                        }
                        break;
                    }
                    // A list of exactly three entries that contains none of the user's own is
                    // treated as full, and booking is disabled.
                    if (askTopicAdd.askTopicReplyExpertList.size()==3 && !isMineAnswer){
                        tv_yuy_answer.setText("预约名额已满");
                        tv_yuy_answer.setClickable(false);
                    }
                } else {
                    linear_answer.setVisibility(View.VISIBLE);
                    linear_media_play.setVisibility(View.GONE);
                }
                // Refreshes the attachment grid after setItems and after any flag change.
                interlocutionDetailsQuertionAdapter.notifyDataSetChanged();
                CommonUtils.dismiss(activity);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(activity, "" + msg);
                CommonUtils.dismiss(activity);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(activity);
            }

        });
    }

    /**
     * Stops any playback, stops the recorder only if it is still recording (flag 1), and releases
     * the duration player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        NetMediaManager.stop();
        if (flag == 1 && mRecorder != null) {
            mRecorder.stop();
        }
        if (player != null) {
            player.release();
        }
    }


    /**
     * 上传
     */
    private void uploadFile() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("id", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("Usertype", "1");
        params.addFormDataPart("file", new File(path));
        HttpRequestUtil.httpRequest(6, Api.uploadFile, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData.filename != null) {
                    answerQuestion(response.responseData.filename);
                    ToastUtil.show(interlocutionAnswerActivity.this, "上传成功");
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(interlocutionAnswerActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(interlocutionAnswerActivity.this);
            }
        });

    }


    /**
     * 回答问题
     *
     * @param filename
     */
    private void answerQuestion(String filename) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        params.addFormDataPart("replyUrl", filename);
        params.addFormDataPart("replySeconds", time_long + "");
        params.addFormDataPart("replyStatus", "1");
        params.addFormDataPart("replyId", replyId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(1, Api.answerQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData.askTopicReplyExpert.replyUrl != null) {
                    EventBus.getDefault().post(new RefreshEvent("home"));
                    CommonUtils.dismiss(interlocutionAnswerActivity.this);
                    ToastUtil.show(interlocutionAnswerActivity.this, "回答成功");
                    interlocutionAnswerActivity.this.finish();
                    EventBus.getDefault().post(new RefreshEvent("home"));
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(activity, "" + msg);
                CommonUtils.dismiss(interlocutionAnswerActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(activity, "" + msg);
                CommonUtils.dismiss(interlocutionAnswerActivity.this);
            }
        });
    }

    /**
     * Books a reply slot with status "0", the value the detail load treats as pending. On success
     * it reloads the details so the recording panel and countdown appear. Failures are silent
     * here.
     */
    public void robQuestion(String topicId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("replyStatus", "0");
        HttpRequestUtil.httpRequest(1, Api.robQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(activity, "预约成功");
                getAskTopicDetial(topicId);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(activity, "" + msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });

    }

    /**
     * Forwards activity results to UMShareAPI so the share flows started from ShareDialog receive
     * their callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same rules as the back icon: leaving is blocked during recording, and an unsubmitted
     * recording asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        if (flag == 1) {
            ToastUtil.show(this, "正在录音，无法退出");
        } else {
            if (flag == 0 || flag1 == 2) {
                finish();
            } else {
                exitDialog();
            }
        }
    }

    /**
     * Confirming finishes the screen without submitting the recording; cancelling only closes the
     * dialog and keeps the current state.
     */
    private void exitDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("录音已完成，您还没有提交，是否退出？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
