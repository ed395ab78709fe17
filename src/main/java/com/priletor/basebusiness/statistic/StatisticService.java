/*
 * Background Android service that takes statistic items from start intents, queues them and
 * uploads them on two worker threads. onStartCommand passes each intent to handleIntent, which
 * puts a serialized package or an app-stat string on its own blocking queue. onCreate starts one
 * thread per queue, and each thread polls with a one-second timeout. A package is sent as a GET to
 * its string form. An app-stat string is wrapped in a JSON upload event and POSTed as a signed
 * form to the static uploadUrl. Each accepted item restarts a two-minute idle check that stops the
 * service once both queues are empty.
 */
package com.priletor.basebusiness.statistic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.priletor.basebusiness.statistic.model.StatisEvent;
import com.priletor.basebusiness.statistic.model.StatisticPackage;
import com.priletor.basebusiness.statistic.model.UploadEvent;
import com.priletor.core.network.http.builder.GetRequestBuilder;
import com.priletor.core.network.http.builder.PostRequestBuilder;
import com.priletor.core.network.http.builder.RequestBuilder;
import com.priletor.core.network.http.client.HttpManager;
import com.calravo.core.utils.digest.Md5Util;
import com.calravo.core.utils.log.DebugLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

public class StatisticService extends Service {
    private static final String tag = StatisticService.class.getSimpleName();
    /**
     * Created without a capacity, so it is bounded only by Integer.MAX_VALUE and offer fails only
     * when that many items are waiting.
     */
    BlockingQueue<StatisticPackage> packageQueue = new LinkedBlockingQueue<StatisticPackage>();
    BlockingQueue<String> appStatQueue = new LinkedBlockingQueue<String>();

    /**
     * Cleared only by the idle task; the upload loops wait at most a second between checks, so
     * both threads end soon after it is cleared.
     */
    private volatile boolean running = true;

    /**
     * Created on the first accepted item and reused for every later reschedule.
     */
    private Timer timer;
    private TimerTask idleTask;

    /**
     * Static, so all instances share it. While it is null or empty, the app-stat thread sleeps in
     * one-second steps and leaves its queue untouched.
     */
    public static String uploadUrl;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The threads start once per service creation. Later start commands only feed the queues.
        startUploadThreads();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        handleIntent(intent);
        // Returns the default start result. If the system restarts the service with a null intent,
        // handleIntent ignores it.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * An InterruptedException ends the thread's loop for good; an IOException drops the current
     * item and the loop starts again. No new thread is started until the service is created again.
     */
    private void startUploadThreads() {
        new Thread("statics_upload_thread") {
            @Override
            public void run() {
                super.run();
                while (running) {
                    try {
                        uploadPackages();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

        new Thread("app_state_upload_thread") {
            @Override
            public void run() {
                super.run();
                while (running) {
                    try {
                        uploadAppStats();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }


    /**
     * The form holds four fields: data (the JSON), appkey, timestamp in milliseconds, and sign.
     * For example, timestamp "1000" and data "x" are signed as the uppercased MD5 of "1000x"
     * followed by the secret.
     */
    public Map<String, String> buildParams(String sessionData) {
        Map<String, String> params = new HashMap<>();
        params.put("data", sessionData);
        params.put("appkey", "YOUR_APP_KEY");
        String timestamp = "" + System.currentTimeMillis();
        params.put("timestamp", timestamp);
        params.put("sign", sign(timestamp, sessionData, "YOUR_APP_SECRET"));
        return params;
    }

    /**
     * The order of the parts is timestamp, then data, then secret. Changing that order changes
     * every signature.
     */
    private String sign(String timestamp, String data, String secret_key) {
        String signString = timestamp + data + secret_key;
        return Md5Util.md5(signString).toUpperCase();
    }

    /**
     * Uses the no-argument StatisEvent constructor, so only the URI is set; the time stays null
     * and seq stays 0 in the JSON.
     */
    public String toUploadJson(String eventStr) {
        UploadEvent uploadEvent = new UploadEvent();
        StatisEvent event = new StatisEvent();
        event.setUri(eventStr);
        uploadEvent.getEvents().add(event);
        return JSON.toJSONString(uploadEvent);
    }

    /**
     * Nothing is retried. An event is already off the queue when it is posted, so an IOException
     * from execute drops it and returns to the thread's loop.
     */
    private void uploadAppStats() throws InterruptedException, IOException {
        while (running) {
            if (TextUtils.isEmpty(uploadUrl)) {
                Thread.sleep(1000);
                continue;
            }

            // poll() waits up to a second for an event and takes it off the queue.
            final String event = appStatQueue.poll(1, TimeUnit.SECONDS);
            if (event == null) {
                continue;
            }
            // HttpManager.post() is typed as RequestBuilder, so the cast is needed to reach
            // params().
            RequestBuilder client = HttpManager.post();
            client.url(uploadUrl);
            PostRequestBuilder postClient = (PostRequestBuilder) client;
            postClient.params(buildParams(toUploadJson(event)));
            // execute() runs synchronously on this worker thread, so the next event waits until
            // this one has its response.
            Response response = postClient.build().execute();
            if (response != null && response.isSuccessful() && response.body() != null) {
                DebugLog.logDebugTagged(tag, "upload app stat success. response:" + response.body().string());
            } else {
                DebugLog.logDebugTagged(tag, "upload app stat failed.");
            }
        }
    }

    private void uploadPackages() throws InterruptedException, IOException {
        while (running) {
            // poll() returns null when no package came within a second, so running is checked again.
            final StatisticPackage statisticPackage = packageQueue.poll(1, TimeUnit.SECONDS);
            if (statisticPackage == null) {
                continue;
            }
            uploadPackage(statisticPackage);
            packageQueue.remove(statisticPackage);
        }
    }

    /**
     * The package's toString() is used as the full request URL. An empty string skips the request
     * without logging.
     */
    private void uploadPackage(StatisticPackage statisticPackage) throws IOException {
        final String url = statisticPackage.toString();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestBuilder client = HttpManager.get();
        client.url(url);
        // Like the app-stat path, an IOException here propagates out, and the package is lost.
        Response response = ((GetRequestBuilder) client).build().execute();
        if (response != null && response.isSuccessful() && response.body() != null) {
            DebugLog.logDebugTagged(tag, "upload statics success. response:" + response.body().string());
        } else {
            DebugLog.logDebugTagged(tag, "upload statics failed. url:" + url);
        }
    }

    /**
     * One intent may carry both extras. Each extra goes to its own queue and restarts the idle
     * check separately.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        StatisticPackage statisticPackage = (StatisticPackage) intent.getSerializableExtra("statistic_package");
        if (statisticPackage != null) {
            boolean result = packageQueue.offer(statisticPackage);
            DebugLog.logDebugTagged(tag, "offer statistic package to queue result: " + result + ", event:" + statisticPackage.toString());
            if (result) {
                scheduleIdleStop();
            }
        }
        String appStatEvent = intent.getStringExtra("app_stat");
        if (!TextUtils.isEmpty(appStatEvent)) {
            boolean result = appStatQueue.offer(appStatEvent);
            DebugLog.logDebugTagged(tag, "offer app stat package to queue result: " + result + ", event:" + appStatEvent);
            if (result) {
                scheduleIdleStop();
            }
        }
    }

    /**
     * Cancelling the previous task means only the latest accepted item sets the clock. For
     * example, items at 0 s and 90 s give a first check at 210 s, then further checks every two
     * minutes.
     */
    private void scheduleIdleStop() {
        if (timer == null) {
            timer = new Timer();

        }
        TimerTask task = idleTask;
        if (task != null) {
            task.cancel();
            idleTask = null;
        }

        idleTask = new TimerTask() {
            @Override
            public void run() {
                // An item already polled and still uploading is not counted here, so the service
                // can stop while that upload is running.
                if (packageQueue.size() == 0 && appStatQueue.size() == 0) {
                    DebugLog.logDebugTagged(tag, "no task add in queue, auto stop service.");
                    // Cleared before stopSelf; the loops see it within a second and end.
                    running = false;
                    cancel();
                    StatisticService.this.stopSelf();
                }
            }
        };

        // Both the delay and the period are 120,000 ms.
        timer.schedule(idleTask, 2 * 60 * 1000, 2 * 60 * 1000);
    }
}
