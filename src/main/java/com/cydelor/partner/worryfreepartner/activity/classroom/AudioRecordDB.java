/*
 * Samples the microphone on a background thread and reports a loudness figure in decibels to a
 * VoiceListener about ten times a second. getNoiseLevel builds an AudioRecord for 8000 Hz 16-bit
 * PCM and starts a worker thread. The worker repeatedly reads a buffer, reduces it to a mean
 * square, converts that to decibels and hands the result to the listener. The isGetVoiceRun flag
 * is shared by the calling thread and the worker: it blocks a second start and keeps the loop
 * running.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class AudioRecordDB {
    private static final String TAG = "qqqqqqqqqq";
    AudioRecord mAudioRecord;
    static final int SAMPLE_RATE_IN_HZ = 8000;
    /**
     * Minimum buffer size the platform reports for the rate, channel and encoding given to the
     * constructor. It is computed once, when the class loads, and also sets the length of the
     * worker's short array.
     */
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    boolean isGetVoiceRun;
    Object mLock = new Object();
    VoiceListener listener;
    public AudioRecordDB(VoiceListener listener) {
        this.listener=listener;
    }
    public void getNoiseLevel() {
        // Blocks a second concurrent capture: while the flag is set, the call only logs and
        // returns, and the current recorder is left untouched.
        if (isGetVoiceRun) {
            Log.e(TAG, "还在录着呢");
            return;
        }
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e("sound", "mAudioRecord初始化失败");
            mAudioRecord.release();
            mAudioRecord = null;
            return;
        }
        isGetVoiceRun = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                mAudioRecord.startRecording();
                short[] buffer = new short[BUFFER_SIZE];
                Log.e(TAG, "111111分贝值:" + buffer.length + ";BUFFER_SIZE=" + BUFFER_SIZE);
                while (isGetVoiceRun) {
                    //r是实际读取的数据长度，一般而言r会小于buffersize
                    int r = mAudioRecord.read(buffer, 0, BUFFER_SIZE);
                    long v = 0;

                    // 将 buffer 内容取出，进行平方和运算
                    for (int i = 0; i < r; i++) {
                        v += buffer[i] * buffer[i];
                    }
                    Log.e(TAG, "r==" + r + ";;分贝值:" + v);
                    // 平方和除以数据总长度，得到音量大小。
                    double mean = v / (double) r;
                    Log.e(TAG, "mean==" + mean);
                    // Converts the mean square to decibels. For example, a mean of 10000 gives 10
                    // * log10(10000) = 40.
                    double volume = 10 * Math.log10(mean);
                    // The listener runs on the worker thread, not the UI thread.
                    if (listener!=null && r > 0){
                        listener.voice(volume);
                    }
                    Log.e(TAG, "分贝值:" + volume);
                    // 大概一秒十次
                    synchronized (mLock) {
                        try {
                            mLock.wait(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    int t = 0;
                    while(t>5)
                        isGetVoiceRun = false;
                }
                // Runs once the loop exits. It releases the microphone and clears the field, so
                // the next getNoiseLevel call builds a fresh recorder.
                mAudioRecord.stop();
                mAudioRecord.release();
                mAudioRecord = null;
            }
        }).start();
    }
    public interface VoiceListener{
        void voice(double db);
    }
}
