/*
 * Application entry point that brings up the app's SDKs and services in a fixed order. Android
 * calls onCreate, and the base class then runs onPostInit and onBackgroundInit. onPostInit sets up
 * the component manager, image loading, routing, customer service, the screenshot monitor, crash
 * reporting and the network monitor, in that order. onBackgroundInit starts the Alibaba trade SDK
 * and the activity lifecycle callbacks. The screenshot monitor is shared state: it is started in
 * onPostInit, and the lifecycle callbacks tell it whether an activity is in front.
 */
package com.calravo.chuchutui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.AlibcMiniTradeBiz;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.priletor.android.monitor.MonitorSdk;
import com.priletor.basebusiness.statistic.StatisticTracker;
import com.priletor.core.BaseApplication;
import com.priletor.core.json.JsonUtils;
import com.priletor.core.util.ToastUtil;
import com.calravo.chuchutui.di.component.DaggerAppComponent;
import com.calravo.chuchutui.main.domain.SettingsData;
import com.calravo.chuchutui.screenshot.ScreenshotMonitor;
import com.calravo.chuchutui.utils.GlideImageLoader;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.log.DebugLog;
import com.qiyukf.unicorn.api.QuickEntry;
import com.qiyukf.unicorn.api.QuickEntryListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.bugly.crashreport.CrashReport;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * APP入口
 */

public class AppApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // The statistics tracker is set up only after super.onCreate has finished the base class's
        // own startup.
        StatisticTracker.getInstance().init(this);
    }

    @Override
    public boolean isStethoEnabled() {
        // The same debug flag is also passed to ImageLoader.init in onPostInit, so image-loader
        // debugging follows the build's debug setting.
        return AppConfig.DEBUG;
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Builds the Dagger component from this application; the base class injects through the
        // injector this returns.
        return DaggerAppComponent.builder().create(this);
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        // initComponent must run before the ImageLoader line, because that line reads the Retrofit
        // config from AppManager.
        initComponent();

        ImageLoader.getInstance().init(BaseApplication.getInstance(), isStethoEnabled(),
                AppManager.getInstance().getRetrofitConfig().getConfig());

        initArouter();
        AppManager.getInstance().init(this);
        // "update_later" holds for this session (本次会话) only: each start of the app clears it.
        AppManager.getInstance().getSharedPreferences().putBoolean("update_later", false);
        initExternalComponents();
        initStetho();
        initApp();
        initMonitor();
    }

    /**
     * The network monitor runs with the monitor_settings (JSON) of the settings the app keeps.
     */
    private void initMonitor() {
        MonitorSdk.getInstance().init(this);
        SettingsData settings = AppContext.getInstance().getSettingsProvider().getSettingsData();
        // When no settings are stored, or monitor_settings is empty, the SDK is initialised but
        // never started.
        if (settings != null && !TextUtils.isEmpty(settings.getMonitor_settings())) {
            MonitorSdk.getInstance().start(JsonUtils.fromJson(settings.getMonitor_settings(),
                    com.priletor.android.monitor.domain.settings.SettingsData.class));
        }
    }

    @Override
    protected void onBackgroundInit() {
        super.onBackgroundInit();
        installMultiDex();
        registerLifecycleCallbacks();
    }

    /**
     * 七鱼客服
     */
    public void initExternalComponents() {
        // The Qiyu customer-service SDK gets its app key from resources, the options built below,
        // and a Glide-backed image loader for its own screens.
        Unicorn.init(this, getResources().getString(R.string.nt_app_key), buildYsfOptions(),
                new GlideImageLoader(this));
    }

    private YSFOptions buildYsfOptions() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.isDefaultLoadMsg = false;
        options.quickEntryListener = new QuickEntryListener() {
            @Override
            public void onClick(Context context, String shopId, QuickEntry quickEntry) {
                // Tapping a quick entry in the customer-service UI only shows a toast with that
                // entry's id.
                ToastUtil.showToast(BaseApplication.getInstance(), "点击快捷入口" + quickEntry.getId());
                quickEntry.getId();

            }
        };

        return options;
    }

    /**
     * 初始化组件管理器
     */
    private void initComponent() {
        AppManager.getInstance().init(getApplicationContext());
    }

    /**
     * 初始化页面路由
     */
    private void initArouter() {

        // Logging and debug mode are switched on before ARouter.init, so they apply from
        // initialisation onward.
        if (AppConfig.DEBUG) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
            ARouter.printStackTrace(); // 打印日志的时候打印线程堆栈
        }

        // Route tables are handed over first so that ARouter.init already sees them when it builds
        // its warehouse.
        registerRouteTables();
        ARouter.init(this);
    }

    /**
     * ARouter finds the route tables its compiler generated (com.alibaba.android.arouter.routes.ARouter$$Root$$..,
     * ..$$Providers$$.., ..$$Interceptors$$..) by scanning the installed APK's dex files. Where the classes are
     * plain class files on the class path (the JVM, Robolectric) there is no dex: they are handed to
     * LogisticsCenter.register before init, the hook the arouter-register plugin uses. On a device the package
     * is no directory and nothing is done here.
     */
    private void registerRouteTables() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            Enumeration<URL> dirs = getClassLoader().getResources("com/alibaba/android/arouter/routes");
            while (dirs.hasMoreElements()) {
                URL dir = dirs.nextElement();
                // Only file: URLs are listed as directories. Any other protocol, such as a jar:
                // URL, gives null, and the loop then runs over an empty array.
                String[] names = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).list() : null;
                for (String name : names == null ? new String[0] : names) {
                    // The match is on file name only. For example, "ARouter$$Root$$app.class"
                    // passes and is registered as
                    // "com.alibaba.android.arouter.routes.ARouter$$Root$$app". Group classes such
                    // as "ARouter$$Group$$main.class" do not match, and the registered Root tables
                    // supply them.
                    if (name.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class")) {
                        register.invoke(null, "com.alibaba.android.arouter.routes." + name.replace(".class", ""));
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.logDebugTagged("ARouter", "route tables not registered: " + e);
        }
    }

    /**
     * Despite its name, this only starts the screenshot monitor.
     */
    private void initStetho() {
        ScreenshotMonitor.getInstance().start(getApplicationContext());
    }

    /**
     * 初始化阿里百川
     */
    private void installMultiDex() {
        if (AppConfig.DEBUG) {
            //使能调试
            AlibcTradeCommon.turnOnDebug();
            AlibcMiniTradeBiz.turnOnDebug();
        }

        // Initialisation is asynchronous. The taoke parameters are set only in onSuccess, and a
        // failure is only logged.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                // The fields given empty strings in the constructor are filled afterwards from
                // resources: the pid, the adzone id, and the taoke app key inside extraParams.
                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
                alibcTaokeParams.pid = getResources().getString(R.string.alibc_pid);
                alibcTaokeParams.adzoneid = getResources().getString(R.string.alibc_adzoneid);
                alibcTaokeParams.extraParams = new HashMap<>();
                alibcTaokeParams.extraParams.put("taokeAppkey", getResources().getString(R.string.alibc_taokeAppkey));
                AlibcTradeSDK.setTaokeParams(alibcTaokeParams);
                DebugLog.logDebugTagged("ALBC", "Alibc--init--success");
                Log.e("dev","onSuccess: 阿里百川");
            }

            @Override
            public void onFailure(int code, String msg) {
                DebugLog.logDebugTagged("ALBC", msg + " --code:" + code);
                Log.e("dev","onFailure: 阿里百川"+msg+"--code--"+code+"--");
            }
        });

    }

    /**
     * 注册Activity生命周期回调，前后台切换时通知截屏管理器
     */

    @TargetApi(14)
    private void registerLifecycleCallbacks() {
        // Resume and pause together drive the screenshot monitor's showing flag. When switching
        // between activities, the outgoing pause sets it false until the incoming resume sets it
        // true again.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ScreenshotMonitor.getInstance().setShowing(true);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                ScreenshotMonitor.getInstance().setShowing(false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                logActivityEvent("onActivityDestroyed()", activity);
            }

            private void logActivityEvent(String event, Activity activity) {
            }
        });
    }

    public void initApp() {
        // 获取当前包名
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());

        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash reports upload only from the main process, or when the name is unknown. For
        // example, a process named "com.calravo.chuchutui:remote" differs from the package name
        // and does not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // /proc/<pid>/cmdline holds the arguments separated by NUL characters, with no
            // newline, so readLine returns the whole content, or null for an empty file.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim strips the trailing NUL characters, since String.trim removes every
                // character at or below a space.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only after an exception, which has already been printed.
        return null;
    }

    /**
     * Returns the application singleton kept by BaseApplication, for callers that hold no Context.
     */
    public static Context getAppContext() {
        return getInstance();
    }
}
