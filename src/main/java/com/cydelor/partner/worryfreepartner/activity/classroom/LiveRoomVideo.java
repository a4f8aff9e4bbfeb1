/*
 * Shows the recorded live files of one course series and plays a chosen file over the network,
 * with an elapsed/total time readout and a moving volume line. onCreate reads the course, series
 * id and series name from the intent, initView fills the header and wires list clicks, and
 * getVideos fetches the file list into filesInfos and the adapter. A click resets time and calls
 * playVideo, which starts recordDB level sampling (fed to voiceHandle), starts playback, reads the
 * duration into totalTime and starts the one-second tick in handler. Completion and onPause both
 * stop sampling by clearing recordDB.isGetVoiceRun.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.CourseLiveFilesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.VideoListAdapter;
import com.cydelor.partner.worryfreepartner.utils.NetMediaManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LiveRoomVideo extends BaseActivity {

    @BindView(R.id.title_textView)
    TextView titleTv;
    @BindView(R.id.logo_imageView)
    CircleImageView logoIv;
    @BindView(R.id.seriesName_textView)
    TextView courseName;
    @BindView(R.id.speaker_textView)
    TextView speakerTv;
    @BindView(R.id.total_time)
    TextView totalTimeTv;
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.voiceLineView)
    VoiceLineView voiceLineView;
    @BindView(R.id.video_list)
    ListView videoList;

    /**
     * Both come from intent extras: seriesId is the request key in getVideos, and seriesName is
     * passed to the adapter.
     */
    String seriesId, seriesName;
    CourseInfo courseInfo;


    VideoListAdapter videoListAdapter;
    AudioRecordDB recordDB;

    /**
     * Elapsed playback in milliseconds, advanced only by handler's tick and reset to 0 on each new
     * file and on completion.
     */
    int time=0;
    int totalTime;
    /**
     * Replaced by the server's list in getVideos; click positions index it, so it must be the same
     * list the adapter shows.
     */
    ArrayList<CourseLiveFilesInfo> filesInfos = new ArrayList<>();


    /**
     * Created on the activity's thread, so setVolume runs there even when the level callback fires
     * elsewhere.
     */
    @SuppressLint("HandlerLeak")
    private Handler voiceHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            voiceLineView.setVolume(msg.arg1);
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message counts one second, so the readout depends on exactly one delayed
            // message being posted per second.
            time += 1000;
            // Minutes and seconds without padding: time = 65000 gives 65 / 60 = 1 and 65 % 60 = 5,
            // shown as "1:5".
            timeTv.setText(time/1000/60+":"+time/1000%60);

            // Reschedules only while more than a second remains: with totalTime = 10000 the last
            // tick shows time = 9000.
            if(time<totalTime-1000){
                handler.sendEmptyMessageDelayed(1,1000);
            }


        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paly_video);
        ButterKnife.bind(this);

        // May be null, which initView checks before filling the header.
        courseInfo = (CourseInfo) getIntent().getSerializableExtra("courseInfo");
        seriesId = getIntent().getStringExtra("seriesId");
        seriesName = getIntent().getStringExtra("seriesName");

        initView();

        getVideos();
    }


    @SuppressLint("NewApi")
    private void initView() {

        titleTv.setText("回看");

        if (courseInfo != null) {

            Utils.LoadPicUrl(this, courseInfo.getCourseLogo(), logoIv, "", "head");
            courseName.setText(courseInfo.getCourseName());
            speakerTv.setText(courseInfo.getUserName());

        }

        videoListAdapter = new VideoListAdapter(LiveRoomVideo.this);
        videoListAdapter.setSeriseName(seriesName);
        videoList.setAdapter(videoListAdapter);

        videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Restarts the elapsed counter so the readout counts from zero for the newly
                // chosen file.
                time = 0;

                playVideo("http://"+filesInfos.get(position).filePath);
            }
        });

    }


    private void getVideos() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId",seriesId);

        HttpRequestUtil.httpRequest(1, Api.getLiveRecord, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The same list reference is given to the adapter, so row positions match
                // filesInfos indexes.
                filesInfos = response.responseData.tenCentCourseLiveFilesList;
                videoListAdapter.setArrayList(filesInfos);
                videoListAdapter.notifyDataSetChanged();
            }

            // On failure or defeat the list keeps its previous contents and no message is shown.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });

    }


    private void playVideo(String path) {
        if (recordDB != null) {
            recordDB.isGetVoiceRun = false;
        }
        handler.removeMessages(1);
        recordDB = new AudioRecordDB(new AudioRecordDB.VoiceListener() {
            @Override
            public void voice(double voice) {
                Message message = new Message();
                // The level arrives as a double and is truncated to an int to fit arg1.
                message.arg1 = (int) voice;
                voiceHandle.sendMessage(message);
            }
        });
        recordDB.getNoiseLevel();

        NetMediaManager.playSound(path, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                ToastUtil.show(LiveRoomVideo.this,"已播放完成");
                timeTv.setText("0:0");
                time = 0;
                // Clears the same flag onPause clears, so level sampling ends with playback.
                recordDB.isGetVoiceRun = false;
            }
        });
        // Read right after playSound; it sets both the total label and the tick's stop limit.
        totalTime = NetMediaManager.getMusicDuration();
        String totalString = totalTime/1000/60+":"+totalTime/1000%60;
        totalTimeTv.setText(totalString);
        // The thread only posts the first delayed message; handler belongs to the main thread, so
        // the ticks still run there.
        new Thread(new Runnable() {
            @Override
            public void run() {

                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }).start();
    }


    @Override
    protected void onPause() {
        super.onPause();

        // recordDB only exists once a video has been played
        if (recordDB != null) {
            recordDB.isGetVoiceRun = false;
        }
    }


}
