/*
 * Saves a video from a URL into the shared save folder and, when the share data asks for it, hands
 * the saved file to the WeChat app through a send intent. saveVideo first looks for a file already
 * saved under the name built from the URL. If that file exists it skips the download; otherwise
 * downloadVideo fetches the file with a callback that shows a loading dialog, requests a media
 * scan of the result and then reports to the listener. The context, share data and listener are
 * fixed at construction and shared by both paths.
 */
package com.calravo.chuchutui.thirdpart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.basebusiness.image.ImageSaver;
import com.priletor.basebusiness.widget.LoadingDialogHelper;
import com.priletor.core.network.http.builder.GetRequestBuilder;
import com.priletor.core.network.http.builder.RequestBuilder;
import com.priletor.core.network.http.callback.FileDownloadCallback;
import com.priletor.core.network.http.client.HttpManager;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.utils.toast.ToastUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public class VideoShareManager {
    /**
     * ToastUtils calls in the download callbacks cast this to Activity, so downloads need an
     * Activity context or they throw ClassCastException.
     */
    private Context context;
    private ShareData shareData;
    /**
     * Created lazily in the first download's onBefore and reused after that, so every later
     * download on this manager shows the same dialog.
     */
    private LoadingDialogHelper progressDialog;
    /**
     * May be null; each call site checks it before use.
     */
    private VideoSaveCallback listener;

    public VideoShareManager(Context context, ShareData shareData, VideoSaveCallback listener) {
        this.context = context;
        this.shareData = shareData;
        this.listener = listener;
    }

    /**
     * Does nothing for a null or empty URL. The path it checks is the save folder plus
     * buildFileName(url) plus ".mp4", the same folder and name downloadVideo writes to, so a
     * second call for the same URL reports success without downloading again.
     */
    public void saveVideo(String videoUrl) {
        if (StringUtils.isEmpty(videoUrl)) {
            return;
        }
        File savePath = new File(ImageSaver.getSavePath(context));
        if (!savePath.exists()) {
            // mkdirs also creates any missing parent folders.
            savePath.mkdirs();
        }
        File file = new File(savePath + "/" + ImageSaver.buildFileName(videoUrl) + ".mp4");
        if (file.exists()) {
            // On this cached path the share runs before the listener hears of success; on the
            // download path the listener is told first and the share comes after.
            if (shareData != null && shareData.getVideoOperationType() == 1) {
                shareVideoFile(context, file);
            }
            if (listener != null) {
                listener.onSaveSuccess();
            }
        } else {
            downloadVideo(videoUrl);
        }
    }

    /**
     * Does no existence check of its own and always downloads, overwriting nothing that saveVideo
     * would have reused. The callback's events run in order: onBefore, then onResponse or onError.
     */
    public void downloadVideo(final String videoUrl) {
        GetRequestBuilder fileRequestHelper = HttpManager.get();
        fileRequestHelper.url(videoUrl);
        ((RequestBuilder) fileRequestHelper).build().execute(new FileDownloadCallback(ImageSaver.getSavePath(context),
                ImageSaver.buildFileName(videoUrl) + ".mp4") {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog is only built when a context exists, and at most once per manager.
                if (context != null && progressDialog == null) {
                    progressDialog = new LoadingDialogHelper(context);
                }
                if (progressDialog != null) {
                    progressDialog.show(false, "正在保存视频...");
                }
            }

            @Override
            public void onResponse(File response, int id) {
                // A null file counts as a failure. The dialog is dismissed on this path too.
                if (response == null) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.show((Activity) context, "下载失败, 请重试");
                    if (listener != null) {
                        listener.onSaveFailed();
                    }
                    return;
                }
                // The toast and media scan run before the dialog is dismissed. The listener is
                // told of success even when no share follows.
                ToastUtils.show((Activity) context, "保存到相册成功");
                ImageSaver imageSaver = new ImageSaver(context);
                imageSaver.scanMediaFile(response);

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (listener != null) {
                    listener.onSaveSuccess();
                }
                // Share data is optional; without it, only the save happens.
                if (shareData == null) {
                    return;
                }
                if (shareData.getVideoOperationType() == 1) {
                    shareVideoFile(context, response);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (listener != null) {
                    listener.onSaveFailed();
                }
                ToastUtils.show((Activity) context, "下载失败, 请重试");
            }
        });
    }

    /**
     * Shows msg.obj as a short toast when what is 1 and ignores other codes. The no-argument
     * Handler constructor binds it to the looper of the thread that creates the manager.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (context != null) {
                        Toast.makeText(context, (CharSequence) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };

    // 调用微信客户端分享视频
    public void shareVideoFile(final Context context, File file) {
        // ACTION_SEND with the file's URI from MutiShareHelper and a read grant, so the receiving
        // activity can open the file.
        Intent wechatIntent = new Intent();
        wechatIntent.setAction(Intent.ACTION_SEND);
        wechatIntent.setType("video/*");
        wechatIntent.putExtra(Intent.EXTRA_STREAM, MutiShareHelper.getImageUri(context, file));
        wechatIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The install check uses the manager's own context, while startActivity uses the argument.
        // setClassName makes the intent explicit, so no chooser is shown. When the app is missing,
        // the not-installed text goes through messageHandler with what = 1 instead of a direct
        // toast.
        if (AppIds.isAppInstalled(getContext())) {
            wechatIntent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            context.startActivity(wechatIntent);
        } else {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = "微信未安装";
            messageHandler.sendMessage(message);
        }
    }

    public Context getContext() {
        return context;
    }


    /**
     * onSaveSuccess fires on both the cached and downloaded paths. onSaveFailed fires on a null
     * downloaded file or a download error.
     */
    public interface VideoSaveCallback {
        void onSaveSuccess();
        void onSaveFailed();
    }
}
