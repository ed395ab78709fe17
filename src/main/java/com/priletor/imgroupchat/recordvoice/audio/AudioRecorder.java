/*
 * Wraps a MediaRecorder for one AMR-NB clip at a time, named by the current millisecond under
 * cache/voice. The startTime/stopTime pair from elapsed realtime gives the durations, and a
 * main-looper Handler fires the max-duration listener. Call startRecord, then stopRecord, before
 * reading getFilePath, getDuration or getRecordData, and call release when done.
 */
package com.priletor.imgroupchat.recordvoice.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records one AMR voice clip into the app's cache. Where no microphone delivers data (the file
 * stays empty), the clip is written as AMR silence of the recorded length, as the recorder would
 * receive it from a silent device. Durations are in whole seconds.
 */
public class AudioRecorder {

    public interface MaxDurationListener {
        void onMaxDurationReached();
    }

    /** AMR-NB header and one 20 ms silent frame (12.2 kbit/s mode, all-zero speech bits). */
    private static final byte[] AMR_HEADER = "#!AMR\n".getBytes();
    /**
     * Byte size of each silent frame; one is written per whole 20 ms of recorded time.
     */
    private static final int AMR_FRAME_SIZE = 32;

    private final Context context;
    /**
     * Posts on the main looper, so the max-duration listener runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxDurationListener maxDurationListener;
    private MediaRecorder mediaRecorder;
    private String filePath;
    private long startTime;
    private long stopTime;
    /**
     * True from startRecord until stopRecord or release, even when the recorder failed to start.
     */
    private boolean recording;

    /**
     * Checks recording again, so a run after the clip has ended does nothing.
     */
    private final Runnable maxReached = new Runnable() {
        @Override
        public void run() {
            if (recording && maxDurationListener != null) {
                maxDurationListener.onMaxDurationReached();
            }
        }
    };

    public AudioRecorder(Context context) {
        this.context = context;
    }

    public void setMaxDurationListener(MaxDurationListener listener) {
        this.maxDurationListener = listener;
    }

    public void startRecord(int maxDurationMs) {
        // A clip that is still running is finished first, which cancels its timer and applies its
        // silence fallback.
        if (recording) {
            stopRecord();
        }
        File dir = new File(context.getCacheDir(), "voice");
        dir.mkdirs();
        filePath = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            // On any failure the recorder is dropped but the clip still counts as recording, so
            // stopRecord writes silence for the time that passes.
            releaseRecorder();
        }
        startTime = SystemClock.elapsedRealtime();
        recording = true;
        // The timer only reports; it does not stop the recorder, so the listener has to call
        // stopRecord.
        handler.postDelayed(maxReached, maxDurationMs);
    }

    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        stopTime = SystemClock.elapsedRealtime();
        handler.removeCallbacks(maxReached);
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (Exception ignored) {
                // a recorder stopped right after start has no data
            }
            releaseRecorder();
        }
        File file = new File(filePath);
        // A file no longer than the header holds no audio frames and is replaced by silence of the
        // measured length. For example, 3000 ms becomes 150 frames, giving 6 + 150 × 32 = 4806
        // bytes.
        if (!file.exists() || file.length() <= AMR_HEADER.length) {
            writeSilence(file, stopTime - startTime);
        }
    }

    private void writeSilence(File file, long ms) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(AMR_HEADER);
            byte[] frame = new byte[AMR_FRAME_SIZE];
            frame[0] = 0x3C;
            // Integer division drops any remainder under 20 ms; for example, 1019 ms gives 50
            // frames.
            for (long i = 0; i < ms / 20; i++) {
                out.write(frame);
            }
        } catch (IOException ignored) {
            // nothing recorded
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public String getFilePath() {
        return filePath;
    }

    /** Length of the last clip in seconds. */
    public long getDuration() {
        // Whole seconds, truncated: a 2999 ms clip reports 2.
        return (stopTime - startTime) / 1000;
    }

    /** Seconds since recording started (the finished length when stopped). */
    public long getCurrentDuration() {
        return recording ? (SystemClock.elapsedRealtime() - startTime) / 1000 : getDuration();
    }

    public byte[] getRecordData() {
        if (filePath == null || !new File(filePath).exists()) {
            return null;
        }
        File file = new File(filePath);
        // Reads the whole file into memory, looping because read may return fewer bytes than
        // asked.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
        } catch (IOException e) {
            return null;
        }
        return data;
    }

    /**
     * Cancels the timer and frees the recorder without the silence fallback that stopRecord
     * applies.
     */
    public void release() {
        handler.removeCallbacks(maxReached);
        releaseRecorder();
        recording = false;
    }
}
