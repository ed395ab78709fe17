/*
 * Shares content to WeChat, either to the timeline or to a chat, through the WeChat open SDK. The
 * public entry points record the target scene and the ShareData in fields and check the network.
 * They then send at once, send after the loading dialog's remaining time, or first download the
 * image on an AsyncTask whose result path is written back into the ShareData. sendToWeChat builds
 * a webpage, image, text or mini program message from the type, adds a JPEG thumbnail compressed
 * toward 32 KB, and dismisses the loading dialog. Hints go through a Handler because the delayed
 * send runs on a Timer thread.
 */
package com.calravo.chuchutui.thirdpart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.basebusiness.image.ImageSaver;
import com.priletor.core.BaseApplication;
import com.priletor.core.network.http.client.HttpClientHolder;
import com.calravo.chuchutui.AppConfig;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.view.widget.MinDurationDialog;
import com.calravo.core.utils.file.FileUtils;
import com.calravo.core.utils.net.NetworkUtil;
import com.calravo.core.utils.system.PackageUtils;
import com.calravo.core.utils.string.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 分享到微信
 */
public class WeChatShareHelper {
    /**
     * Used for resources, toasts, the package check and the SDK's application context.
     */
    private Context context;
    /**
     * Held so the download task can write the local image path back and resend the same data.
     */
    private ShareData currentShareData;
    private MinDurationDialog loadingDialog;
    /**
     * 1 for the timeline and 2 for a chat, -1 until a share method sets it; toWeChatScene maps it
     * to the SDK scene.
     */
    private int shareScene = -1;


    public WeChatShareHelper(Context mContext){
        context = mContext;
    }

    /**
     * Created with the looper of the thread that builds the helper, so hints sent from the Timer
     * thread still show their toasts on that thread.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            if(context != null){
                Toast.makeText(context, (String)msg.obj,Toast.LENGTH_LONG).show();
            }
        }
    };

    private void showHint(String hintStr)
    {
        if(handler != null)
        {
            // Message.obtain reuses a pooled message; the hint text rides in obj and is cast back
            // to String in handleMessage.
            Message msg = Message.obtain();
            msg.obj = hintStr;
            handler.sendMessage(msg);
        }
    }

    /**
     * 将内容通过微信分享到朋友圈
     * @param shareData
     */
    public void shareToWeChatTimeline(ShareData shareData) {
        if (shareData == null){
            return;
        }
        // Set before any branch so that a later send, including one after the download, targets
        // the timeline.
        shareScene = 1;
        currentShareData = shareData;
        if ( !NetworkUtil.isNetworkConnected(context)) {
            if (context != null) {
                showHint(context.getResources().getString(R.string.network_is_not_connected));
            }
        } else {
            // The dialog is shown for at least 2000 ms, and shareWithDelay waits out the rest
            // before sending.
            if (context != null && shareData.isShowTextDialoag()) {
                if (loadingDialog == null) {
                    loadingDialog = new MinDurationDialog(context);
                }
                loadingDialog.showFor(2000L);
            }

            //如果是图文，并且图片地址有值，则先下载图片再进行分享
            if (shareData.getType() == 0) {
                // Type 0 downloads its image only to use it as the thumbnail, while type 1 needs
                // the file as the shared image itself; other types do nothing on the timeline.
                if (!StringUtils.isEmpty(shareData.getImgUrl())) {
                    downloadThumbnail(shareData.getImgUrl());
                } else {

                    shareWithDelay(shareData);
                }

            } else if (shareData.getType() == 1) {
                downloadThumbnail(shareData.getImgUrl());
            }
        }
    }

    private void shareWithDelay(ShareData shareData) {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // 执行分享操作
                sendToWeChat(shareData);
            }
        };

        // The Timer thread runs sendToWeChat, which is why hints go through the handler.
        Timer timer = new Timer();
        long time = 0;
        if (loadingDialog == null) {
            time = 0;
        } else {
            // With no dialog or a negative remaining time the delay is 0 and the send is scheduled
            // at once; otherwise the delay is whatever getRemainingTime returns, so the dialog
            // stays up for its minimum time.
            time = loadingDialog.getRemainingTime();
        }
        if (loadingDialog == null || time < 0) {
            time = 0;
        }
        timer.schedule(task, time);
    }

    /**
     * 将内容通过微信分享到朋友
     * @param shareData
     */
    public void shareToWeChatSession(ShareData shareData) {
        if (shareData == null){
            return;
        }
        
        // Unlike the timeline path, no loading dialog is shown here, so any delay in
        // shareWithDelay comes only from a dialog left by an earlier timeline share.
        shareScene = 2;
        currentShareData = shareData;
        if ( !NetworkUtil.isNetworkConnected(context)) {
            if (context != null) {
                showHint(context.getResources().getString(R.string.network_is_not_connected));
            }
        } else {
			if (shareData.getType() == 0) {

				if (!StringUtils.isEmpty(shareData.getImgUrl())) {
					downloadThumbnail(shareData.getImgUrl());
				} else {
					shareWithDelay(shareData);
				}

			} else if (shareData.getType() == 1) {
				downloadThumbnail(shareData.getImgUrl());
			} else if (shareData.getType() == 2) {
                shareToMiniProgram(shareData);
            } else if (shareData.getType() == 3) {
				sendToWeChat(shareData);
			}
        }
    }

    private boolean isWeChatInstalled() {
        if (PackageUtils.isPackageInstalled(context, "com.tencent.mm")) {
            return true;
        }
        return false;
    }

    /**
     * The prefix keeps transactions of different kinds apart; a null prefix yields just the
     * current milliseconds.
     */
    private String buildTransactionId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 下载微信分享缩略图
     * @param imgUrl
     */
    private void downloadThumbnail(String imgUrl) {
        new WeChatImageDownloadTask().execute(imgUrl);
    }

    /**
    * @Description: 分享消息
    */
    public void sendToWeChat(ShareData shareData){
        if(shareData == null){
            return;
        }

        if(!NetworkUtil.isNetworkConnected(context)){
            if(context != null){
                showHint(context.getResources().getString(R.string.network_is_not_connected));
            }
        } else {
            // When WeChat is missing, no message is sent and a hint is shown instead.
            if(isWeChatInstalled()){
                if (shareData.getType() == 0) {
                    WXWebpageObject webPageObject = new WXWebpageObject();
                    webPageObject.webpageUrl = shareData.getUrl();
                    WXMediaMessage msg = new WXMediaMessage(webPageObject);
                    msg.title = shareData.getTitle();
                    msg.description = shareData.getDesc();

                    // Uses the downloaded file when present and otherwise a drawable; the result
                    // is null if decoding fails.
                    msg.thumbData = buildThumbnailData(shareData);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransactionId("webpage");
                    req.message = msg;
                    // toWeChatScene returns -1 if no share method has set shareScene, as when
                    // sendToWeChat is called directly.
                    req.scene = toWeChatScene(shareScene);
                    IWXAPI wechatApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), AppIds.getWeChatAppId(),
                            true);
                    wechatApi.sendReq(req);
                } else if(shareData.getType() == 1){
                    // WXImageObject.imagePath must be a local file: the image downloaded by
                    // WeChatImageDownloadTask, stored through setLocalImgUrl.
                    String filePath = shareData.getLocalImgUrl();
                    WXImageObject imageObject = new WXImageObject();
                    imageObject.imagePath = filePath;
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;

                    msg.thumbData = buildThumbnailData(shareData);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransactionId("img");
                    req.message = msg;
                    req.scene = toWeChatScene(shareScene);

                    IWXAPI wechatApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), AppIds.getWeChatAppId(),
                            true);
                    wechatApi.sendReq(req);
                } else if (shareData.getType() == 3){
                    WXTextObject textObject = new WXTextObject();
                    textObject.text = shareData.getDesc();

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = textObject;
                    msg.description = shareData.getDesc();

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransactionId("text");
                    req.message = msg;
                    // Text always goes to a chat, whatever shareScene holds.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    IWXAPI wechatApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), AppIds.getWeChatAppId(),
                            true);
                    wechatApi.sendReq(req);
                } else {
                    // Every other type, including 2, becomes a mini program message.
                    sendMiniProgram(shareData);
                }
            } else {
                if (context != null) {
                    showHint(context.getResources().getString(R.string.wechat_not_installed));
                }
            }
        }

        // Runs on every path, including the no-network and not-installed ones, so when the flag is
        // set the dialog is closed after any attempt.
        if (shareData.isShowTextDialoag() && loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * 压缩缩略图，图片大于32k会压缩质量 直到图片大小小于32k
     * @param image
     * @return
     */
    public static byte[] compressThumbnail(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos); //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // The first retry uses 90 and each pass lowers quality by 10, so at most nine re-encodings
        // run (90 down to 10). If the data is still over 32 KB at 10, quality reaches 0 and that
        // larger result is returned. For example, a 50 KB first encoding that drops to 30 KB at 90
        // stops after one retry.
        int quality = 90;
        //循环判断如果压缩后图片是否大于32kb,大于继续压缩
        while (baos.toByteArray().length > 32 * 1024 && quality > 0) {
            // Cleared so that each pass measures only the latest encoding and not the bytes
            // appended to it.
            baos.reset(); //重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos); //这里压缩quality%，把压缩后的数据存放到baos中
            quality = quality - 10;
        }
        return baos.toByteArray();
    }

    /**
     * shareSceneType 表示分享到朋友圈(1)或对话(2)
     * @param shareSceneType
     * @return
     */
    private int toWeChatScene(int shareSceneType) {
        if (1 == shareSceneType) {
            return SendMessageToWX.Req.WXSceneTimeline;
        } else if (2 == shareSceneType) {
            return SendMessageToWX.Req.WXSceneSession;
        } else {
            return -1;
        }
    }
    /**
     * 图片下载任务
     */
    private class WeChatImageDownloadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                String url = params[0];							// parms传递的url，请求图片

                // 1.使用OKHTTP下载图片
                OkHttpClient okHttpClient = HttpClientHolder.getInstance().getClient();
                Request.Builder _request = new Request.Builder();
                _request.url(url);
                Request request = _request.build();
                Response response = okHttpClient.newCall(request).execute();

                // 2.缓存到本地
                File cacheImg = new File(FileUtils.getCacheDirectory(BaseApplication.getInstance()), "wxshare.jpg");
                // Same fixed cache name as the QQ helper, so each download overwrites the last
                // one.
                String path = cacheImg.getAbsolutePath();
                // Exceptions from the request or the write become a null result, which
                // onPostExecute treats as failure.
                FileUtils.saveStreamToFile(response.body().byteStream(), path);
                return path;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // TextUtils.isEmpty also covers the null returned on failure.
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(context, "图片无法获取，分享失败", Toast.LENGTH_SHORT).show();
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            } else {
                Toast.makeText(context, "正在调起微信分享", Toast.LENGTH_SHORT).show();
                // With the local path set, sendToWeChat uses the file as the image for type 1 and
                // as the thumbnail for types 0 and 2.
                currentShareData.setLocalImgUrl(result);
                sendToWeChat(currentShareData);
            }
        }
    }

    private void sendMiniProgram(ShareData shareData) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // AppConfig.DEBUG selects the test mini program build instead of the release one.
        if(AppConfig.DEBUG){
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;
        } else {
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        }
        miniProgramObj.webpageUrl = shareData.getUrl();
        miniProgramObj.userName = shareData.getMinpId();    // 小程序原始id
        miniProgramObj.path = shareData.getMinpPath();             //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = shareData.getTitle();                    // 小程序消息title
        msg.description = shareData.getDesc();               // 小程序消息desc

        msg.thumbData = buildThumbnailData(shareData);          // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        // Mini programs always go to a chat, matching the shareScene of 2 set by
        // shareToMiniProgram.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI wechatApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), AppIds.getWeChatAppId(),
				true);
        wechatApi.sendReq(req);
    }

    public void shareToMiniProgram(ShareData shareData) {
        if (shareData == null)
            return;

        shareScene = 2;
        currentShareData = shareData;
        if (NetworkUtil.isNetworkConnected(context)) {
            if (isWeChatInstalled()) {
                // Only type 2 is handled. An image URL sends it through the download task, which
                // ends in sendToWeChat and from there in sendMiniProgram with the downloaded
                // thumbnail.
                if (shareData.getType() == 2) {
                    if (!StringUtils.isEmpty(shareData.getImgUrl())) {
                        downloadThumbnail(shareData.getImgUrl());
                    } else {
                        sendMiniProgram(shareData);
                    }
                }
            } else {
                // Unlike the other paths, these toasts are shown directly rather than through the
                // handler.
                Toast.makeText(context, R.string.wechat_not_installed, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, R.string.network_is_not_connected, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 构建缩略图
     * @param shareData
     * @return
     */
    private byte[] buildThumbnailData(ShareData shareData) {
        Bitmap thumbBmp = null;
        Bitmap bm = null;
        // Source order: the downloaded local file, then the ShareData drawable id if it is
        // positive, then the launcher icon.
        if (StringUtils.isEmpty(shareData.getLocalImgUrl())) {
            if (shareData.getLocalDrawableId() <= 0) {
                bm = ImageSaver.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_launcher));
            } else {
                bm = ImageSaver.drawableToBitmap(context.getResources().getDrawable(shareData.getLocalDrawableId()));
            }
        } else {
            bm = BitmapFactory.decodeFile(shareData.getLocalImgUrl());
        }

        if (bm != null) {
            // Scaled to a fixed 450 by 450 regardless of the source's aspect ratio, then
            // compressed toward 32 KB.
            thumbBmp = Bitmap.createScaledBitmap(bm, 450, 450, true);
            byte[] bms = compressThumbnail(thumbBmp);
            // Only a bitmap decoded from the file is recycled; bitmaps built from drawables are
            // left alone, and the scaled copy is not recycled.
            if (bm != null && !StringUtils.isEmpty(shareData.getLocalImgUrl()))
                bm.recycle();

            return bms;
        }

        // Null means the file could not be decoded, and the SDK message then carries no thumbnail.
        return null;
    }
}
