/*
 * Fetches the domain configuration in the background and stores it through the app config manager.
 * Callers start it with startAction and an action type. onHandleIntent runs on the IntentService
 * worker thread, and type 1 is the one type that triggers the request. That request reads a named
 * JSON file, with the app version name as a query, and passes the returned string to
 * setDomainConfig. The subscription is kept in disposable so that onDestroy can dispose it if it
 * is still live.
 */
package com.calravo.chuchutui.business.async;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.priletor.core.network.retrofit.RetrofitManager;
import com.calravo.chuchutui.AppContext;
import com.calravo.chuchutui.business.repository.IApiService;
import com.calravo.core.utils.app.AppUtils;
import com.calravo.core.utils.log.Logger;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class AsyncServerInfoService extends IntentService {

    /**
     * Holds the domain-config subscription; onDestroy disposes it if still active and then clears
     * it.
     */
    private Disposable disposable;

    /**
     * Filled by AndroidInjection in onCreate, so it is set before any intent is handled.
     */
    @Inject
    RetrofitManager retrofit;

    /**
     * 异步获取服务器信息
     */
    public static void startAction(Context context, int actionType) {
        // startService can throw, for example when the system refuses a start. The exception is
        // printed and the call returns without running the action.
        try {
            Intent intent = new Intent(context, AsyncServerInfoService.class);
            intent.putExtra("action_type", actionType);
            intent.setPackage(context.getPackageName());
            context.startService(intent);
        } catch (Exception ex) {
            if (ex != null){
                ex.printStackTrace();
            }
        }
    }

    public AsyncServerInfoService(String name) {
        super(name);
    }

    /**
     * The system creates services through a public no-argument constructor; the name given here
     * labels the worker thread.
     */
    public AsyncServerInfoService() {
        super("AsyncServerInfoService");
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate so that retrofit is ready before the worker thread
        // can deliver an intent.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra reads as 0, which matches no action, so the intent is ignored.
        int actionType = intent.getIntExtra("action_type", 0);
        if (actionType == 1){
            requestDomainConfig();
        }
    }

    private void requestDomainConfig() {
        // Requests domainconfig_https.json with the version name as the v parameter. On success
        // the raw body goes to the config manager; a failure is only logged with its message.
        disposable = retrofit.create("https://public.shop.example/", IApiService.class)
                .getMsDomainConfig("domainconfig_https.json", AppUtils.getVersionName(getApplicationContext()))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        onDomainConfig(s);
                    }

                    public void onDomainConfig(String domainConfig) throws Exception{
                        AppContext.getInstance().getConfigManager().setDomainConfig(domainConfig);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onDomainError(throwable);
                    }

                    public void onDomainError(Throwable e) throws Exception{
                        Logger.error("获取商品域名信息失败:" + ((e != null)?e.getMessage():""));
                    }
                });
    }
}
