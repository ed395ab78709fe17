/*
 * Sets up process-wide state for the app: installs MultiDex while attaching the base context, then
 * stores the application as a static Context and runs a fixed init sequence in onCreate. External
 * components and debug logging are set up in every process, followed by the subclass hook
 * onPreInit. Only the main process then starts a background thread for onBackgroundInit and calls
 * onPostInit on the calling thread, so these two may run in either order.
 */
package com.priletor.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.multidex.MultiDex;

import com.calravo.core.utils.log.DebugLog;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.common.ProcessUtil;

import dagger.android.support.DaggerApplication;

import external.component.setup.ComponentInstaller;

/**
 * Base class for maintaining global modul state.
 */
public abstract class BaseApplication extends DaggerApplication {
    /**
     * Null until onCreate runs, so getInstance returns null before that.
     */
    private static Context instance = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached so secondary dex files are available
        // before onCreate.
        installMultiDex();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initApp();
    }

    /**
     * 初始化
     */
    private void initApp() {
        initExternalComponents();
        // The subclass flag drives both debug logging and Stetho.
        DebugLog.setDebuggable(isStethoEnabled());
        onPreInit();
        // 只在主进程中继续初始化
        if (!(instance.getPackageName()).equals(ProcessUtil.getProcessName())) {
            return;
        }
        // The thread is started and never quit, so its looper stays alive for the life of the
        // process.
        HandlerThread initThread = new HandlerThread("app_init_thread");
        initThread.start();
        Handler initHandler = new Handler(initThread.getLooper());
        initHandler.post(new Runnable() {
            @Override
            public void run() {
                onBackgroundInit();
            }
        });
        // Runs on the calling thread right after posting, without waiting for onBackgroundInit.
        onPostInit();
    }

    protected void onPreInit(){

    }

    protected void onPostInit() {

    }

    /**
     * Subclasses that override this must call super to keep Stetho enabled.
     */
    protected void onBackgroundInit() {
        initStetho();
    }

    private void initStetho(){
        if(isStethoEnabled()){
            Stetho.initializeWithDefaults(this);
        }
    }

    private void initExternalComponents(){
        if(!ComponentInstaller.shouldSkip(instance)){
            ComponentInstaller.install(this);
        }
    }

    private void installMultiDex() {
        MultiDex.install(this);
    }

    /**
     * 是否为调试模式，决定日志输出与是否启用Stetho
     * @return 调试标志
     */
    public abstract boolean isStethoEnabled();


    public static Context getInstance(){
        return instance;
    }
}
