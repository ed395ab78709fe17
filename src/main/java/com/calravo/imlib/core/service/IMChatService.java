/*
 * Runs an Android service that sets up the IM manager and installs a process-wide crash handler
 * when the system creates it. It returns a new LibHandler binder to each bind. On unbind, the
 * handler is switched to silent mode and kept. onStartCommand returns START_STICKY, so the system
 * tries to recreate the service after killing it.
 */
package com.calravo.imlib.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.calravo.core.utils.log.Logger;
import com.calravo.imlib.core.ImManager;
import com.calravo.imlib.core.LibHandler;
import com.calravo.imlib.core.crash.CrashHandler;

public class IMChatService extends Service {

    /**
     * Holds only the binder from the latest onBind, which is the one onUnbind silences.
     */
    private LibHandler libHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("IM_CHAT", "im chat service onCreate.");
        ImManager.getInstance().init(this);
        // 注册全局的异常捕获
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(IMChatService.this));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.log("IM_CHAT", "im chat service onBind.");
        // Each bind replaces the field with a new handler, and that handler is itself the returned
        // IBinder.
        this.libHandler = new LibHandler();
        return libHandler;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.log("IM_CHAT", "im chat service onUnbind.");
        if (libHandler != null) {
            libHandler.setSilent(true);
        }
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("IM_CHAT", "im chat Service onStartCommand.");
        return START_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("IM_CHAT", "im chat service onDestroy.");
    }
}
