/*
 * Watches the internal and external MediaStore image tables and opens a share dialog when a new
 * screenshot appears. start registers content observers that run on a background HandlerThread. On
 * each change the newest image row is read and checked: it must be recent, be taken after start,
 * and have a path containing a screenshot keyword. A dialog is also only opened when the app is in
 * front and the showing flag is set. A bounded list of recent paths keeps one screenshot from
 * opening the dialog twice.
 */
package com.calravo.chuchutui.screenshot;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotMonitor {

    private Context context;

    private ContentObserver internalObserver;
    private ContentObserver externalObserver;

    /**
     * Matched against the lowercased path, so entries must be lowercase to match.
     */
    private static final String[] SCREENSHOT_KEYWORDS = {
            "screenshot",
            "截屏",
            "screenshots",
            "screen_shot",
            "screen-shot",
            "screen shot",
            "screencapture",
            "screen_capture",
            "screen-capture",
            "screen capture",
            "screencap",
            "screen_cap",
            "screen-cap",
            "screen cap"
    };

    /**
     * Only the file path and capture time are read for each change.
     */
    private static final String[] PROJECTION_COLUMNS = new String[]{
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN
    };

    // 最近监听到的图片链接，做去重用
    private final List<String> recentPaths = new ArrayList<>();
    long previousChangeTime;
    long lastChangeTime;
    /**
     * Observer callbacks run on this thread's looper, so the query and checks stay off the main
     * thread.
     */
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Extra gate set from outside through setShowing; while false, screenshots are ignored.
     */
    private boolean showing;
    /**
     * Screenshots taken before this time are ignored, so older images never trigger the dialog.
     */
    private long monitorStartTime;

    private static class Holder {
        private static final ScreenshotMonitor instance = new ScreenshotMonitor();
    }

    public static ScreenshotMonitor getInstance() {
        return ScreenshotMonitor.Holder.instance;
    }


    private class ContentChangeObserver extends ContentObserver {
        private Uri uri;

        public ContentChangeObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Timestamps bracket each loadLatestScreenshot call for this observer's uri.
            lastChangeTime = System.currentTimeMillis();
            loadLatestScreenshot(this.uri);
            previousChangeTime = lastChangeTime;
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * 开始监听截屏
     *
     * @param context 上下文
     */
    public void start(Context context) {
        this.context = context;

        // The thread and handler are created before the package check, so they exist even when
        // start returns early.
        handlerThread = new HandlerThread("Screenshot_Observer");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()); // 关联子线程


        // When the package name is different, no observers are registered and nothing is
        // monitored.
        if (!ActivityUtils.getPackageName2().equalsIgnoreCase("com.calravo.chuchutui")) {
            return;
        }

        // 记录开始监听的时间戳
        this.recentPaths.clear();
        monitorStartTime = System.currentTimeMillis();
        internalObserver = new ContentChangeObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new ContentChangeObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);

        // false means only changes to this exact uri are delivered, not to its descendant uris.
        this.context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                false,
                internalObserver
        );
        this.context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                false,
                externalObserver
        );

    }


    /**
     * 启动内容提供者读取内部/外部存储图片信息
     *
     * @param contentUri
     */
    private void loadLatestScreenshot(Uri contentUri) {
        Cursor cursor = null;
        try {

            // Rows are sorted by date_added descending, so the first row is the newest one.
            cursor = this.context.getContentResolver()
                    .query(
                            contentUri,
                            PROJECTION_COLUMNS,
                            null,
                            null,
                            "date_added desc"
                    );
            if (cursor == null) {
                return;
            }

            // Only the newest row is checked; an older screenshot saved in the same burst is not
            // seen.
            if (cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
                String path = cursor.getString(dataIndex);
                long dateTaken = cursor.getLong(dateTakenIndex);
                // Any exception while reading is printed and that change is dropped.
                handleScreenshot(path, dateTaken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on every path, including the null-check return
            // and an exception.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }



    private void handleScreenshot(String path, long dateTaken) {
        // The cheap path and time checks run first; the foreground and showing checks run only for
        // a likely screenshot.
        if (isRecentScreenshot(path, dateTaken) && ActivityUtils.isAppOnTop(context) && isShowing()) {
            // Internal and external observers may report the same file; recordPath lets only the
            // first report open the dialog.
            if (recordPath(path)) {
                ARouter.getInstance().build("/dialog/screenshot/activity")
                        .withString("screenshot_share_url", path)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }
        }
    }



    /**
     * 记录路径，如果路径存在，返回false
     * @param imagePath
     * @return
     */
    private boolean recordPath(String imagePath) {
        if (recentPaths.contains(imagePath)) {
            return false;
        }
        // At 20 entries the five oldest are dropped before adding, so the list goes 20 → 15 → 16.
        if (recentPaths.size() >= 20) {
            for (int i = 0; i < 5; i++) {
                recentPaths.remove(0);
            }
        }
        recentPaths.add(imagePath);
        return true;
    }

    /**
     * 判断是否是新的截图
     *
     * @param path      图片路径
     * @param dateTaken 截图时间
     * @return
     */
    private boolean isRecentScreenshot(String path, long dateTaken) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // 判断依据一: 时间在监听之后
        if (dateTaken < monitorStartTime) {
            return false;
        }
        // 判断依据二: 时间必须在30秒以内
        if ((System.currentTimeMillis() - dateTaken) > 30 * 1000) {
            return false;
        }

        // 判断依据三: 路径或文件名包含截屏关键字(不同ROM关键字不同，可自定义修改)
        String lowerPath = path.toLowerCase();
        // The first keyword found in the path decides; with no keyword the image is not treated as
        // a screenshot.
        for(String keyWork : SCREENSHOT_KEYWORDS){
            if(lowerPath.contains(keyWork.toString())){
                return true;
            }
        }

        return false;
    }

}
