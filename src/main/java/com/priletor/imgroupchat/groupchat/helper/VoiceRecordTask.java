/*
 * Checks the microphone permission on a short-lived named thread and hands the result to the
 * callback on the main thread. Every start call spawns a new thread. The context and callback stay
 * referenced until the result is posted.
 */
package com.priletor.imgroupchat.groupchat.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

/**
 * Checks, off the main thread, that recording is allowed (the microphone permission is held) and
 * reports the answer on the main thread.
 */
public class VoiceRecordTask {

    public interface Callback {
        void onResult(boolean permitted);
    }

    private final Context context;
    private final Callback callback;

    public VoiceRecordTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        // The handler is bound to the main looper, so start may be called from any thread, even
        // one without a looper.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(permitted);
                    }
                });
            }
        }, "voice_record_check").start();
    }
}
