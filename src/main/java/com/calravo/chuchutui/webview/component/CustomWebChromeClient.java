/*
 * WebChromeClient that forwards page progress, title and icon to a WebViewCallback, and shows
 * native dialogs in the presenter's activity for JavaScript alert, confirm and prompt and for
 * geolocation requests. Fullscreen custom views are handed to the presenter to show and hide. For
 * file uploads, each chooser entry point first stores the page's callback in the presenter. It
 * then either asks the presenter to capture media or starts a picker for result, with request code
 * 1 for the single-Uri callbacks and 2 for the Uri-array callback.
 */
package com.calravo.chuchutui.webview.component;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.webview.WebViewCallback;
import com.calravo.chuchutui.webview.presenter.WebViewPresenter;
import com.calravo.chuchutui.utils.DeviceUtils;
import com.calravo.core.utils.log.DebugLog;

public class CustomWebChromeClient extends WebChromeClient {

    private WebViewCallback webViewCallback;
    private WebViewPresenter presenter;

    public CustomWebChromeClient(WebViewPresenter presenter, WebViewCallback webViewUI) {
        this.presenter = presenter;
        this.webViewCallback = webViewUI;
    }

    /**
     * 监听进度变化
     *
     * @param view
     * @param newProgress(0-100)
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        webViewCallback.onProgressChanged(view, newProgress);
    }

    /* (non-Javadoc)
     * @see android.webkit.WebChromeClient#onReceivedTitle(android.webkit.WebView, java.lang.String)
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        webViewCallback.onReceivedTitle(view, title);
    }

    /* (non-Javadoc)
     * @see android.webkit.WebChromeClient#onReceivedIcon(android.webkit.WebView,
     * android.graphics.Bitmap)
     */
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        webViewCallback.onReceivedIcon(view, icon);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
        DebugLog.d("onCreateWindow---");
        // The transport is given this same WebView, so a page's request for a new window loads in
        // the current view; returning true reports that the window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(view);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        DebugLog.d("url---" + url + "---message---" + message);
        try {
            // The script stays blocked until result.confirm is called; the dialog cannot be
            // cancelled, so OK is the only way out.
            new AlertDialog.Builder(presenter.getActivity())
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            })
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        } catch (Exception e) {
            DebugLog.e(e.getMessage());
            // Returning false on failure, for example when the dialog cannot be shown, leaves the
            // alert to the WebView's default handling.
            return false;
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(presenter.getActivity());
        builder.setTitle("位置信息");
        builder.setMessage(origin + "允许获取您的地理位置信息吗？").setCancelable(true)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The third argument, true, asks WebView to remember the decision for this
                        // origin, so the prompt is not shown again for it.
                        callback.invoke(origin, true, true);
                    }
                }).setNegativeButton("不允许", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                callback.invoke(origin, false, true);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        DebugLog.d("url---" + url + "---message---" + message);
        try {
            // This dialog can be cancelled; back or an outside tap cancels result.
            new AlertDialog.Builder(presenter.getActivity())
                    .setTitle("")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming makes the page's confirm() return true;
                                    // cancelling, by button or by dismissing the dialog, makes it
                                    // return false.
                                    result.confirm();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    })
                    .create()
                    .show();
            return true;
        } catch (Exception e) {
            DebugLog.e(e.getMessage());
            return false;
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, final JsPromptResult result) {
        DebugLog.d("url---" + url + "---message---" + message);
        LayoutInflater factory = LayoutInflater.from(presenter.getActivity());
        // The prompt view is inflated without a parent, then filled with the message and the
        // page's default value before it is placed in the dialog.
        final View v = factory.inflate(R.layout.chuchutui_dialog_prompt, null);
        // Set the message text in the TextView
        ((TextView) v.findViewById(R.id.tv_dialog_prompt)).setText(message);
        // Set the default value in the EditText
        ((EditText) v.findViewById(R.id.et_dialog_prompt_action)).setText(defaultValue);
        try {
            new AlertDialog.Builder(presenter.getActivity())
                    .setTitle("")
                    .setView(v)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The field is read at click time, so any edits the user made
                                    // become the return value of the page's prompt(); cancelling
                                    // makes prompt() return null.
                                    String value = ((EditText) (v.findViewById(R.id
                                            .et_dialog_prompt_action))).getText().toString();
                                    result.confirm(value);
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    result.cancel();
                                }
                            })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    })
                    .show();
            return true;
        } catch (Exception e) {
            DebugLog.e(e.getMessage());
            return false;
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // super runs first, then the presenter removes the fullscreen view it was showing.
        presenter.hideCustomView();
        DebugLog.d("onHideCustomView---");
    }

    @TargetApi(14)
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // super is called only when hasIceCreamSandwich() is true, but the presenter always
        // receives the view, the callback and the requested orientation.
        if (DeviceUtils.hasIceCreamSandwich()) {
            super.onShowCustomView(view, requestedOrientation, callback);
        }
        presenter.showCustomView(view, requestedOrientation, callback);
        DebugLog.d("requestedOrientation---" + requestedOrientation);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // This overload carries no orientation, so SCREEN_ORIENTATION_UNSPECIFIED is passed to the
        // presenter.
        presenter.showCustomView(view, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, callback);
        DebugLog.d("onShowCustomView---");
    }

    /**
     * 打印Console日志
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        // Each message is logged as source:line text, and returning true marks it as handled.
        DebugLog.e(cm.sourceId() + ":" + cm.lineNumber() + " " + cm.message());
        return true;
    }


    /**
     * File chooser for Android below 3.0
     */
    @Keep
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        DebugLog.i("webview[CustomWebChromeClient]", "uploadMsg--> <3.0 down" + uploadMsg.toString());
        // The callback is stored before the picker starts, so it is in place when the pick result
        // comes back.
        presenter.setUploadMessage(uploadMsg);

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");

        presenter.getActivity().startActivityForResult(Intent.createChooser(i, presenter.getActivity().getString(R.string
                .chuchutui_file_chooser)), 1);
    }

    /**
     * File chooser for Android 3.0+
     */
    @Keep
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        DebugLog.i("webview[CustomWebChromeClient]", "uploadMsg--> 3.0+" + uploadMsg.toString());
        presenter.setUploadMessage(uploadMsg);

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);

        presenter.getActivity().startActivityForResult(Intent.createChooser(i, presenter.getActivity().getString(R.string
                .chuchutui_file_chooser)), 1);
    }

    // For Android 4.1
    @Override
    @Keep
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        DebugLog.i("webview[CustomWebChromeClient]", "uploadMsg-->4.1-uploadMsg-" + uploadMsg.toString());
        presenter.setUploadMessage(uploadMsg);

        if (("image/*".equals(acceptType) && "camera".equals(capture))) {
            presenter.openMediaCapture(acceptType);
        } else if (("video/*".equals(acceptType) && ("camera".equals(capture) || "camcorder".equals(capture)))) {
            presenter.openMediaCapture(acceptType);
        } else {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");

            presenter.getActivity().startActivityForResult(Intent.createChooser(i, presenter.getActivity().getString(R.string
                    .chuchutui_file_chooser)), 1);
        }
    }

    // For Android 5.0+
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    @Keep
    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        DebugLog.i("webview[CustomWebChromeClient]", "uploadMsg-->5.0-onShowFileChooser-" + filePathCallback.toString());
        presenter.setFilePathCallback(filePathCallback);

        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        if (acceptTypes != null && acceptTypes.length > 0 && "image/*".equals(acceptTypes[0]) && fileChooserParams
                .isCaptureEnabled()) {
            presenter.openMediaCapture(acceptTypes[0]);
        } else if (acceptTypes != null && acceptTypes.length > 0 && "video/*".equals(acceptTypes[0]) &&
                fileChooserParams
                        .isCaptureEnabled()) {
            presenter.openMediaCapture(acceptTypes[0]);
        } else {
            Intent intent = fileChooserParams.createIntent();
            presenter.getActivity().startActivityForResult(intent, 2);
        }
        // Returning true tells WebView that this client will answer filePathCallback itself.
        return true;
    }

}
