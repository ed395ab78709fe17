/*
 * Builds and enqueues a system DownloadManager request from values set through chained setters,
 * then wires up progress and completion reporting. enqueue sets the destination, headers and
 * network rules and registers a completion receiver. When a callback is given, enqueue also stores
 * it in DownloadCallbacks and watches the downloads content provider, posting progress to the main
 * thread. The query helpers look up a download's row by id for bytes, status, local path, failure
 * reason and media type, and the receiver uses them to settle the outcome. setContext must be
 * called before enqueue or any query.
 */
package com.calravo.chuchutui.download.manager;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calravo.core.utils.log.DebugLog;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class DownloadTask {
    private String url;
    private String title;
    private String description;
    /**
     * Passed to setAllowedOverMetered only on API 16 and up.
     */
    private boolean allowedOverMetered = true;
    /**
     * 0 is DownloadManager.Request.VISIBILITY_VISIBLE, the value used unless
     * setNotificationVisibility changes it.
     */
    private int notificationVisibility = 0;
    private boolean inPublicDirectory = false;
    /**
     * App-private subfolder, used when a bare file name is not sent to the public Downloads
     * directory.
     */
    private String subDirectory = "downloads";
    private Context context;
    /**
     * Stays null until the first enqueue, which fills it with two default headers.
     */
    private Map<String, String> headers;
    private String mimeType;
    /**
     * Holds either a bare file name or a full path. enqueue tells them apart by whether it
     * contains the path separator.
     */
    private String filePath;
    private boolean mediaScannable;
    private Handler handler;

    private DownloadTask() {
    }
    /**
     * 获取主线程handler，首次调用时创建
     */
    public Handler getHandler() {
        if (null == this.handler) {
            this.handler = new Handler(Looper.getMainLooper());
        }

        return this.handler;
    }

    /**
     * 构造对象
     */
    public static DownloadTask create() {
        return new DownloadTask();
    }

    /**
     * 设置上下文信息
     */
    public DownloadTask setContext(Context context) {
        // Keeps the application context, so the task and the receiver it registers are not tied to
        // an Activity. A null argument throws here.
        this.context = context.getApplicationContext();
        return this;
    }

    /**
     * 设置下载路径信息
     */
    public DownloadTask setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 设置文件保存路径信息
     */
    public DownloadTask setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * 设置是否为公共目录
     */
    public DownloadTask setInPublicDirectory(boolean inPublicDirectory) {
        this.inPublicDirectory = inPublicDirectory;
        return this;
    }

    /**
     * 设置通知栏描述字段
     */
    public DownloadTask setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * 设置通知栏可见
     */
    public DownloadTask setNotificationVisibility(int notificationVisibility) {
        this.notificationVisibility = notificationVisibility;
        return this;
    }

    /**
     * 文件下载SDK封装，开始下载
     */
    public long enqueue(DownloadCallbacks.DownloadCallBack downloadCallBack) {
        // Passing a null request makes the overload build one from this task's own fields.
        return this.enqueue(downloadCallBack, (DownloadManager.Request) null);
    }

    public long enqueue(DownloadCallbacks.DownloadCallBack downloadCallBack, DownloadManager.Request request) {
        // "download" is the DOWNLOAD_SERVICE name. If setContext was never called, the null
        // context throws here.
        DownloadManager downloadManager = (DownloadManager) this.context.getSystemService("download");
        if (request == null) {
            // Destination, title, description, notification and MIME type are applied only to a
            // request built here. A request supplied by the caller keeps its own values for these.
            request = new DownloadManager.Request(Uri.parse(this.url));
            if (TextUtils.isEmpty(this.filePath)) {
                // Without a file path, the text after the last slash of the url is used, so a url
                // ending in /files/app.apk gives app.apk. A url with no slash yields the whole
                // url, since lastIndexOf returns -1 and adding 1 gives 0.
                this.filePath = this.url.substring(this.url.lastIndexOf("/") + 1, this.url.length());
            }

            // A bare name goes under Downloads in public storage, or under subDirectory in the
            // app's external files directory. Anything containing a separator is taken as a full
            // path and turned into a file URI.
            if (!this.filePath.contains(File.separator)) {
                if (this.inPublicDirectory) {
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.filePath);
                } else {
                    request.setDestinationInExternalFilesDir(this.context, this.subDirectory, this.filePath);
                }
            } else {
                Uri uri = Uri.fromFile(new File(this.filePath));
                request.setDestinationUri(uri);
            }

            if (!TextUtils.isEmpty(this.title)) {
                request.setTitle(this.title);
            }

            if (!TextUtils.isEmpty(this.description)) {
                request.setDescription(this.description);
            }

            request.setNotificationVisibility(this.notificationVisibility);
            request.setMimeType(this.mimeType);
        }

        // These network, roaming, metered and header settings apply to every request, including
        // one passed in by the caller.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        if (Build.VERSION.SDK_INT >= 16) {
            request.setAllowedOverMetered(this.allowedOverMetered);
        }

        // The default header map is kept on the task, so later enqueue calls on the same instance
        // reuse it.
        if (this.headers == null) {
            this.headers = new HashMap();
            this.headers.put("Content-Range", "bytes 0-");
            this.headers.put("Accept-Encoding", "gzip");
        }

        Iterator iterator = this.headers.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            // Entries with a null or empty key are skipped rather than added to the request.
            if (entry != null && !TextUtils.isEmpty((CharSequence) entry.getKey())) {
                request.addRequestHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }

        if (this.mediaScannable) {
            request.allowScanningByMediaScanner();
        }

        long downloadId = downloadManager.enqueue(request);
        // The receiver is registered on every enqueue, with or without a callback, so notification
        // clicks are handled either way.
        this.registerCompletionReceiver();
        // Progress is watched only when there is a callback to receive it.
        if (downloadCallBack != null) {
            DownloadCallbacks.getInstance().register(downloadId, downloadCallBack);
            this.observeProgress(downloadId);
        }

        return downloadId;
    }

    private void observeProgress(final long downloadId) {
        ContentResolver contentResolver = this.context.getContentResolver();
        if (contentResolver != null) {
            Uri uri = Uri.parse("content://downloads/my_downloads");
            // The observer has no Handler, so onChange is not routed through a looper. Results are
            // posted to the main thread before they reach the callback.
            contentResolver.registerContentObserver(uri, true, new ContentObserver((Handler) null) {
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    DebugLog.logVerbose("downlod-progressbefore");
                    if (DownloadCallbacks.getInstance().get(downloadId) != null) {
                        DebugLog.logVerbose("downlod-progress!= null");
                        // The query runs on the observer's thread, before anything is posted.
                        final int[] results = DownloadTask.this.queryProgress(downloadId);
                        // A -1 in any slot means no row or no size was found for the id, so no
                        // progress is sent.
                        if (results[0] == -1 || results[1] == -1 || results[2] == -1) {
                            return;
                        }

                        // Checked again after the query, because the receiver may have removed the
                        // callback once the download ended.
                        if (DownloadCallbacks.getInstance().get(downloadId) == null) {
                            return;
                        }

                        DownloadTask.this.getHandler().post(new Runnable() {
                            public void run() {
                                // Fetched again on the main thread, because the id can be
                                // unregistered between posting and running.
                                DownloadCallbacks.DownloadCallBack callBack = DownloadCallbacks.getInstance().get(downloadId);
                                // The float division keeps fractions, so 1 of 3 bytes gives 33.3,
                                // which the int cast truncates to 33.
                                if (callBack != null) {
                                    // The percent is sofar / total * 100; for 50 of 100 bytes that
                                    // gives 50.
                                    callBack.onProgress(downloadId, results[0], results[1], (int) ((float) results[0] / (float) results[1] * 100.0F));
                                }

                            }
                        });
                    }

                }

                // ContentObserver's default two-argument onChange forwards to the one-argument
                // form. Calling super therefore keeps the progress logic running when the system
                // calls this overload.
                public void onChange(boolean selfChange, Uri uri) {
                    super.onChange(selfChange, uri);
                }
            });
        }

    }

    private void registerCompletionReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // These strings match DownloadManager.ACTION_DOWNLOAD_COMPLETE and
        // ACTION_NOTIFICATION_CLICKED, the two actions DownloadBroadcastReceiver handles.
        intentFilter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        intentFilter.addAction("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED");
        this.context.registerReceiver(new DownloadBroadcastReceiver(), intentFilter);
    }

    public int[] queryProgress(long downloadId) {
        // The layout is bytes so far, total size, status. The defaults -1, -1 and 0 remain when no
        // row matches; callers read the -1s as missing data and status 0 as a removed download.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(new long[]{downloadId});
        DownloadManager manager = (DownloadManager) this.context.getSystemService("download");
        Cursor c = null;

        try {
            c = manager.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow("bytes_so_far"));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow("total_size"));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex("status"));
            }
        } finally {
            // The cursor is closed in finally, so it is released even if a column lookup throws.
            if (c != null) {
                c.close();
            }

        }

        return bytesAndStatus;
    }

    public int getStatus(long downloadId) {
        int[] downloadProgress = this.queryProgress(downloadId);
        // Reads slot 2 of queryProgress, so an unknown id gives 0, which is not any
        // DownloadManager status constant.
        return downloadProgress[2];
    }

    public String getLocalFileName(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(new long[]{downloadId});
        DownloadManager manager = (DownloadManager) this.context.getSystemService("download");
        Cursor c = null;
        String downloadedPackageUriString = null;

        try {
            c = manager.query(query);
            if (c != null && c.moveToFirst()) {
                // Above API 23 the path is parsed from local_uri, so a file URI becomes just its
                // path part. Older levels read local_filename directly.
                if (Build.VERSION.SDK_INT > 23) {
                    int idx = c.getColumnIndex("local_uri");
                    String downloadedUriString = c.getString(idx);
                    downloadedPackageUriString = downloadedUriString != null ? Uri.parse(downloadedUriString).getPath() : null;
                } else {
                    downloadedPackageUriString = c.getString(c.getColumnIndex("local_filename"));
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }

        }

        // Returns null when no row matches or no local location is recorded yet.
        return downloadedPackageUriString;
    }

    public String getFailureReason(long downloadId) {
        // Stays empty when the manager, the cursor or the row is missing.
        String reason = "";
        DownloadManager manager = (DownloadManager) this.context.getSystemService("download");
        if (manager == null) {
            return reason;
        } else {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(new long[]{downloadId});
            Cursor c = manager.query(query);
            if (c == null) {
                return reason;
            } else {
                try {
                    if (c.moveToFirst()) {
                        // The reason column holds a DownloadManager code number, read here as
                        // text.
                        reason = c.getString(c.getColumnIndex("reason"));
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }

                }

                return reason;
            }
        }
    }

    public String getMimeType(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(new long[]{downloadId});
        DownloadManager manager = (DownloadManager) this.context.getSystemService("download");
        Cursor c = null;
        String mimeType = null;

        try {
            c = manager.query(query);
            if (c != null && c.moveToFirst()) {
                // media_type holds the MIME type recorded for the download. The result stays null
                // when no row matches.
                mimeType = c.getString(c.getColumnIndex("media_type"));
            }
        } finally {
            if (c != null) {
                c.close();
            }

        }

        return mimeType;
    }
}
