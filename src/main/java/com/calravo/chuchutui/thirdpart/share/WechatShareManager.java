/*
 * Sends text, image, webpage or video messages to WeChat through its open SDK, picking the kind
 * from the share content's share way. One process-wide instance builds an IWXAPI and registers the
 * app id when first created. Each share method wraps its payload in a WXMediaMessage, puts that in
 * a SendMessageToWX.Req with a timestamped transaction, uses the caller's mode as the scene, and
 * sends it.
 */
package com.calravo.chuchutui.thirdpart.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;
import com.calravo.chuchutui.R;

import com.calravo.chuchutui.thirdpart.AppIds;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatShareManager {
    /**
     * Video thumbnails are scaled to exactly 150 by 150 whatever the source aspect ratio.
     */
    private static final int THUMB_HEIGHT = 150;
    private static final int THUMB_WIDTH = 150;
    /**
     * Set by the first getInstance call. The context given then is kept for the life of the
     * process, and context arguments to later calls are ignored.
     */
    private static WechatShareManager sInstance;
    private IWXAPI api;
    private Context context;

    private WechatShareManager(Context context) {
        this.context = context;
        registerWithWeChat(context);
    }

    public static WechatShareManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WechatShareManager(context);
        }
        return sInstance;
    }

    /**
     * createWXAPI runs only while api is null, but registerApp runs on every call; the constructor
     * is the only caller here.
     */
    private void registerWithWeChat(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, AppIds.getWechatAppId(), true);
        }
        api.registerApp(AppIds.getWechatAppId());
    }

    /**
     * Share way 1 is text, 2 image, 3 webpage and 4 video; any other value sends nothing.
     * wechatMode is passed unchanged as the request scene.
     */
    public void share(ShareContent shareContent, int wechatMode) {
        switch (shareContent.getShareWay()) {
            case 1:
                shareText(shareContent, wechatMode);
                break;
            case 2:
                shareImage(shareContent, wechatMode);
                break;
            case 3:
                shareWebpage(shareContent, wechatMode);
                break;
            case 4:
                shareVideo(shareContent, wechatMode);
                break;
            default:
                break;
        }
    }

    /**
     * The same text serves as both the payload and the message description.
     */
    private void shareText(ShareContent shareContent, int wechatMode) {
        //初始化一个WXTextObject对象
        String text = shareContent.getContent();
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("textshare");
        req.message = msg;
        req.scene = wechatMode;

        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * The image is sent by file path with no thumbnail, title or description set.
     */
    private void shareImage(ShareContent shareContent, int wechatMode) {
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(shareContent.getPicturePath());

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("img");
        req.message = msg;
        req.scene = wechatMode;
        api.sendReq(req);
    }

    private void shareWebpage(ShareContent shareContent, int wechatMode) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareContent.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getContent();
        // The thumbnail is decoded from a drawable id in the share content. If decoding gives
        // null, a toast is shown but the request is still sent, just without thumbData.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), shareContent.getPictureResource());
        if (bmp == null) {
            Toast.makeText(context, "图片不能为空", Toast.LENGTH_SHORT).show();
        } else {
            msg.thumbData = BitmapUtils.bmpToByteArray(bmp, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("webpage");
        req.message = msg;
        req.scene = wechatMode;
        api.sendReq(req);
    }

    private void shareVideo(ShareContent shareContent, int wechatMode) {
        WXVideoObject video = new WXVideoObject();
        // The video goes out as a URL, not a file. Its thumbnail always comes from the fixed
        // wechat_share_thumb drawable, not from the share content.
        video.videoUrl = shareContent.getUrl();

        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getContent();
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.wechat_share_thumb);

        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_WIDTH, THUMB_HEIGHT, true);
        // The decoded source is recycled once the scaled copy exists, since only the copy is
        // encoded.
        thumb.recycle();
        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("video");
        req.message = msg;
        req.scene = wechatMode;
        api.sendReq(req);
    }

    /**
     * Joins the type and the current milliseconds, so "img" at 12345 ms gives "img12345"; a null
     * type gives just "12345". Two shares of one type in the same millisecond get the same id.
     */
    private String createTransaction(String type) {
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return type + System.currentTimeMillis();
    }
}
