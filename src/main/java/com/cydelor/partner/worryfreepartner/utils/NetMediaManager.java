package com.cydelor.partner.worryfreepartner.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * One MediaPlayer shared by the whole app for audio given as a network URL or a local path. A new
 * playSound replaces whatever was playing. The sound is prepared before playSound returns, so
 * getMusicDuration can be read right after it.
 */
public class NetMediaManager {

    private static MediaPlayer mediaPlayer;
    /**
     * True while the player holds a prepared sound (playing, paused or finished), the states in
     * which pause, resume, stop and getDuration are allowed.
     */
    private static boolean isPrepared;
    private static boolean isPause;

    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        isPrepared = false;
        isPause = false;
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            isPrepared = true;
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            Log.e("NetMediaManager", "cannot play " + path, e);
        }
    }

    public static void pause() {
        if (isPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        if (isPrepared && isPause) {
            mediaPlayer.start();
            isPause = false;
        }
    }

    public static void stop() {
        if (isPrepared) {
            mediaPlayer.stop();
            isPrepared = false;
            isPause = false;
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPrepared = false;
        isPause = false;
    }

    /**
     * Length of the current sound in milliseconds, or 0 when none is prepared.
     */
    public static int getMusicDuration() {
        return isPrepared ? mediaPlayer.getDuration() : 0;
    }
}
