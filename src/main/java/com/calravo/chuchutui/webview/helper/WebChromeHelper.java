/*
 * Carries out the page's requests for the web fragment. Each WebViewPresenter call reads its
 * arguments from JSON text through getParam and reaches the activity or web view through the
 * listener. Most calls return without doing anything when the activity or web view is gone. The
 * class keeps the state that outlives a single call: the two file chooser callbacks, the share
 * config, the full-screen view with its callback and the orientation to restore, and the capture
 * type waiting on a camera permission answer. openMediaCapture and onCameraPermissionResult form a
 * two-step path when CAMERA is not granted. destroy drops the callbacks and any full-screen view.
 */
package com.calravo.chuchutui.webview.helper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calravo.chuchutui.domain.base.InjectOrderBean;
import com.calravo.chuchutui.event.FreshEvent;
import com.calravo.chuchutui.social.RefreshTopbarEvent;
import com.calravo.chuchutui.thirdpart.MutiShareHelper;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.component.CustomWebView;
import com.calravo.chuchutui.webview.presenter.WebViewPresenter;
import com.calravo.core.utils.log.DebugLog;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.utils.system.ClipboardUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.priletor.basebusiness.domain.thirdparty.ShareData;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * The web fragment's helper: it answers the JS bridge and the WebView clients for the page
 * (WebViewListener), and keeps the file chooser callbacks until the result comes back.
 */
public class WebChromeHelper implements WebViewPresenter {

    private static final String TAG = "WebChromeHelper";

    /**
     * Source of the activity, web view and fragment; getHostActivity and getWebView return null
     * when it is null.
     */
    private WebViewListener listener;
    /**
     * Callback of the older single-file chooser. It is set to null after it is answered, so it is
     * answered only once.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback of the newer multi-file chooser, with the same rule of one answer and then null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ShareData shareData;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * The activity's requested orientation from before the full-screen view; hideCustomView
     * restores it.
     */
    private int originalOrientation;
    /**
     * The acceptType saved while the CAMERA request is open, so onCameraPermissionResult can
     * replay the same capture.
     */
    private String captureType;

    public WebChromeHelper(WebViewListener listener) {
        this.listener = listener;
    }

    public Activity getHostActivity() {
        return listener == null ? null : listener.getHostActivity();
    }

    @Override
    public Activity getActivity() {
        return getHostActivity();
    }

    @Override
    public CustomWebView getWebView() {
        return listener == null ? null : listener.getWebView();
    }

    @Override
    public void evaluateJs(final String js, boolean onUiThread) {
        // Looked up on every call, so the script goes to whichever web view the listener shows at
        // that moment.
        final CustomWebView webView = getWebView();
        if (webView == null || StringUtils.isEmpty(js)) {
            return;
        }
        if (onUiThread) {
            // post queues the script on the view's UI thread. WebView methods must run there,
            // which matters for callers on a JavaScript bridge thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // The result callback is null, so the script's return value is thrown away.
                    webView.evaluateJavascript(js, null);
                }
            });
        } else {
            webView.evaluateJavascript(js, null);
        }
    }

    public void runJs(String js, boolean onUiThread) {
        evaluateJs(js, onUiThread);
    }

    public boolean isLoading() {
        // Progress below 100 counts as still loading; having no web view counts as not loading.
        return getWebView() != null && getWebView().getProgress() < 100;
    }

    @Override
    public String getParam(String json, boolean required, String key) {
        String value = null;
        try {
            // Malformed text makes parseObject throw, which is logged, and the value stays null.
            // Example: for {"n":5} and key "n", getString gives the text "5".
            JSONObject obj = JSON.parseObject(json);
            value = obj == null ? null : obj.getString(key);
        } catch (Exception e) {
            DebugLog.logWarn("bad json for " + key + ": " + json);
        }
        if (value == null && required) {
            DebugLog.logWarn("missing param " + key + " in " + json);
        }
        return value;
    }

    @Override
    public void copyToPasteboard(String json, boolean showToast) {
        // The key is required, so a missing "content" is logged and nothing is copied.
        String content = getParam(json, true, "content");
        if (content == null || getActivity() == null) {
            return;
        }
        ClipboardUtils.copyToClipboard(getActivity(), content);
        if (showToast) {
            ToastUtils.showToast(getActivity(), "已复制到粘贴板");
        }
    }

    @Override
    public String getPasteboardContent(String json) {
        // The json argument is not read. The result is the text of the first clip item, or "" when
        // there is no activity, no clip or no item.
        if (getActivity() == null) {
            return "";
        }
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        // A clip item without text, such as one holding only a URI, also gives "".
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    @Override
    public void updateShareConfig(String json) {
        // Replaces the previous config completely. Malformed JSON makes parseObject throw to the
        // caller.
        shareData = JSON.parseObject(json, ShareData.class);
    }

    @Override
    public boolean isNotificationEnabled() {
        // Also returns false when there is no activity.
        return getActivity() != null && NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
    }

    @Override
    public void openNotificationSettings() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // EXTRA_APP_PACKAGE is the platform extra for this action. The "app_package" and "app_uid"
        // extras carry the same app for settings screens that read those keys instead.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        activity.startActivity(intent);
    }

    @Override
    public void showDialogContent(String json) {
        if (getActivity() == null) {
            return;
        }
        // The title is optional and the content is required; a missing value leaves that part of
        // the dialog empty. The single button only dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(getParam(json, false, "title"))
                .setMessage(getParam(json, true, "content"))
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void hideNavigationBar(String isHide) {
        // "1" hides the title bar, "0" shows it (see WebViewListener.setTitleBarVisible)
        listener.setTitleBarVisible(isHide);
    }

    @Override
    public void handleBackToNative(String arg) {
        // Only a standalone WebViewActivity is closed; in any other host activity the call does
        // nothing.
        Activity activity = getActivity();
        if (activity instanceof WebViewActivity) {
            activity.finish();
        }
    }

    @Override
    public void openAllOrders(String url) {
        if (getActivity() != null && !StringUtils.isEmpty(url)) {
            // Every call opens a new WebViewActivity on top, even for the same url.
            WebViewActivity.start(getActivity(), url);
        }
    }

    @Override
    public void showOrderTab(InjectOrderBean injectOrderBean) {
        EventBus.getDefault().post(new RefreshTopbarEvent(injectOrderBean));
    }

    @Override
    public void refreshModule(String module) {
        // module is the "module" array of the page, e.g. ["HOME"]; FreshEvent reads {"module":[...]}
        EventBus.getDefault().post(new FreshEvent("{\"module\":" + module + "}"));
    }

    @Override
    public void disableTouch() {
        if (getWebView() != null) {
            getWebView().setPreventTouch();
        }
    }

    @Override
    public void onEditShopcartOk(String strBtn) {
        listener.setRightText(strBtn);
    }

    @Override
    public void destroy() {
        hideCustomView();
        uploadMessage = null;
        filePathCallback = null;
    }

    @Override
    public boolean isExternalApplicationUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")
                && !scheme.equalsIgnoreCase("file") && !scheme.equalsIgnoreCase("about")
                && !scheme.equalsIgnoreCase("javascript");
    }

    @Override
    public boolean isNavigationUrl(String url) {
        return listener.shouldInterceptUrl(url);
    }

    @Override
    public void showCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Only one full-screen view can be shown at a time. A second request is ended at once
        // through its own callback, and the first view stays.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Saved before the orientation is changed, so that hideCustomView can put it back.
        originalOrientation = activity.getRequestedOrientation();
        customView = view;
        // The view is added over the whole window through the decor view, full size, so it covers
        // the activity's own layout.
        customViewCallback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void hideCustomView() {
        Activity activity = getActivity();
        // With no view shown there is nothing to undo, so a second call, for example from destroy,
        // does nothing.
        if (customView == null || activity == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        // Tells the WebView that the full-screen view is gone, so the page can leave full screen.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        // An original orientation of UNSPECIFIED is restored as portrait instead of as
        // unspecified.
        activity.setRequestedOrientation(originalOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : originalOrientation);
    }

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    @Override
    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public ValueCallback<Uri[]> getFilePathCallback() {
        return filePathCallback;
    }

    @Override
    public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    /**
     * Opens the camera (image) or the camcorder (video); the result comes back to the fragment under
     * request code 4, a photo in the file given by setCameraPhotoPath. Without CAMERA the page's fragment
     * asks for it first (request code 4 too).
     */
    @Override
    public void openMediaCapture(String acceptType) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Without the permission, the capture type is saved and the permission request is made
        // instead of starting the camera; onCameraPermissionResult continues from there.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            captureType = acceptType;
            listener.getFragment().requestPermissions(new String[]{Manifest.permission.CAMERA}, 4);
            return;
        }
        Intent intent;
        if (acceptType != null && acceptType.startsWith("video")) {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Each call gets a new file in the external cache directory, named after the current
            // time in milliseconds.
            File photo = new File(activity.getExternalCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
            // The "file:" prefix turns the absolute path into a file URI string, for example
            // "file:/storage/.../capture_123.jpg".
            listener.setCameraPhotoPath("file:" + photo.getAbsolutePath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, MutiShareHelper.getImageUri(activity, photo));
            // The camera app writes the photo through the content URI, so it is given both read
            // and write grants.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            // startActivityForResult throws ActivityNotFoundException when no app handles the
            // intent; the exception is caught and logged.
            activity.startActivityForResult(intent, 4);
        } catch (Exception e) {
            DebugLog.logWarn(TAG + " no capture app: " + e.getMessage());
        }
    }

    /**
     * The answer to the CAMERA request of openMediaCapture: granted opens the capture asked for, denied
     * answers the page's file callback with null.
     */
    public void onCameraPermissionResult(boolean granted) {
        if (granted) {
            openMediaCapture(captureType);
            return;
        }
        // When the permission is denied, both callback kinds are answered with null so the page's
        // chooser ends with no file. Each is then cleared so it cannot be answered twice.
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    public void startDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Only http and https URLs are passed to DownloadManager; any other URL is logged and
        // dropped.
        if (!android.webkit.URLUtil.isNetworkUrl(url)) {
            DebugLog.logWarn(TAG + " download not started for non-http url");
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Sends the given user agent with the download request.
        request.addRequestHeader("User-Agent", userAgent);
        request.setMimeType(mimetype);
        // The download notification is shown while the transfer runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is guessed from the url, the Content-Disposition header and the MIME type,
        // and the file is saved in the public Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                android.webkit.URLUtil.guessFileName(url, contentDisposition, mimetype));
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The system download service runs the transfer on its own; this method returns as soon as
        // the request is queued.
        manager.enqueue(request);
    }
}
