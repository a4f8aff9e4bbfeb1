// Stand-in for com.czt.mp3recorder.MP3Recorder (MP3 voice recorder library).
package com.czt.mp3recorder;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The microphone is a device. This recorder hears silence: from start() until stop() a
 * background thread writes silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz) to the file as
 * time passes, so the file plays for as long as the recording ran. If a handler is given, each
 * tick sends it a message whose arg1 is the volume heard (0 for silence).
 */
public class MP3Recorder {
    private static final int SAMPLE_RATE = 44100;
    private static final int SAMPLES_PER_FRAME = 1152;
    private static final int FRAME_BYTES = 144 * 128000 / SAMPLE_RATE;
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0x64};
    private static final long TICK_MS = 100;

    private final File file;
    private final Handler volumeHandler;
    private volatile boolean recording;
    private Thread thread;

    public MP3Recorder(File file, Handler volumeHandler) {
        this.file = file;
        this.volumeHandler = volumeHandler;
    }

    public void start() throws IOException {
        if (recording) return;
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        final OutputStream out = new FileOutputStream(file);
        recording = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] frame = new byte[FRAME_BYTES];
                System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
                long begin = System.currentTimeMillis();
                long written = 0;
                try {
                    while (true) {
                        boolean last = !recording;
                        long due = (System.currentTimeMillis() - begin) * SAMPLE_RATE / SAMPLES_PER_FRAME / 1000;
                        for (; written < due; written++) out.write(frame);
                        if (volumeHandler != null) volumeHandler.obtainMessage(0, 0, 0).sendToTarget();
                        if (last) break;
                        Thread.sleep(TICK_MS);
                    }
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "MP3Recorder");
        thread.start();
    }

    /** Stops recording; the file is complete when this returns. */
    public void stop() {
        recording = false;
        if (thread == null) return;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        thread = null;
    }
}
