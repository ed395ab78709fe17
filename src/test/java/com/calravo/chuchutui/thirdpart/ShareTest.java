/*
 * Shares from a web page through the JsBridge with a WeChat package installed, then checks the
 * outgoing request and the callback the page receives. For WeChat, the image URL served by
 * FileEndpoints is downloaded into the cache as wxshare.jpg and sent as a WXImageObject path to
 * WXSceneSession; WXEntryActivity, built with an answer intent, turns errCode 0 and -2 into codes
 * 0 and 301. For QQ, the test reads the call, params and listener left in Tencent's pending fields
 * and drives onComplete and onError by hand.
 */
package com.calravo.chuchutui.thirdpart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.calravo.chuchutui.pay.WeChatPayTest;
import com.calravo.chuchutui.webview.JsBridge;
import com.calravo.chuchutui.webview.WebContainerTest;
import com.calravo.chuchutui.wxapi.WXEntryActivity;
import com.calravo.core.utils.file.FileUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import standin.server.FileEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share calls of a page build the WeChat / QQ request (images downloaded where the share code saves
 * them), and the answer of WeChat or QQ comes back to the page as its callback.
 */
@Config(application = com.calravo.chuchutui.AppApplication.class)
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * A 60×40 RGB PNG made with ImageIO, so its bytes can be compared with the downloaded file.
     */
    private static byte[] png() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Before
    public void setUp() throws Exception {
        // The app and the WeChat package are set up before each test.
        WebContainerTest.startApp();
        WeChatPayTest.installWeChat();
    }

    /** WeChat's answer to a SendMessageToWX request, as the SDK's channel carries it to WXEntryActivity. */
    private static Intent weChatShareAnswer(Context context, int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // Uses the same channel extras as WeChatPayTest's answer, but the response is a
        // SendMessageToWX.Resp and the target is WXEntryActivity.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", Build.SDK_INT);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm"));
        return new Intent(context, WXEntryActivity.class).putExtras(extras);
    }

    /**
     * Polls up to 250 rounds, each with a real 20 ms sleep so work on other threads can progress
     * and 20 ms of main-looper time, and returns the first started intent; after about 5 s it
     * fails.
     */
    private static Intent waitForStart() throws Exception {
        for (int i = 0; i < 250; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        throw new AssertionError("nothing started");
    }

    @Test
    public void imageShareToWeChatSendsTheDownloadedFileAndTheAnswerReachesThePage() throws Exception {
        byte[] image = png();
        String imgUrl = FileEndpoints.put("goods.png", "image/png", image);
        WebView page = WebContainerTest.openPage("https://h5.shop.example/goods.html");
        JsBridge bridge = WebContainerTest.bridge(page);
        // The last argument 1 sends the share to WXSceneSession, as checked below.
        bridge.shareToWeixin("好物", imgUrl, "https://h5.shop.example/goods.html", "desc", 1);

        Intent toWeChat = waitForStart();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // fromBundle reads the media message back out of the intent's extras.
        WXMediaMessage message = WXMediaMessage.Builder.fromBundle(toWeChat.getExtras());
        String path = ((WXImageObject) message.mediaObject).imagePath;
        File saved = new File(FileUtils.getCacheDirectory(RuntimeEnvironment.getApplication()), "wxshare.jpg");
        assertEquals(saved.getAbsolutePath(), path);
        // The saved file holds exactly the served bytes.
        assertTrue(Arrays.equals(image, Files.readAllBytes(saved.toPath())));
        assertEquals(SendMessageToWX.Req.WXSceneSession, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        // Each answer builds a new WXEntryActivity: errCode 0 gives code 0, and -2 gives code 301.
        Robolectric.buildActivity(WXEntryActivity.class,
                weChatShareAnswer(RuntimeEnvironment.getApplication(), 0)).setup();
        assertTrue(WebContainerTest.lastJs(page).contains("callback_shareToWeixin({\"code\":0,\"value\":\"分享成功\"})"));
        Robolectric.buildActivity(WXEntryActivity.class,
                weChatShareAnswer(RuntimeEnvironment.getApplication(), -2)).setup();
        assertTrue(WebContainerTest.lastJs(page).contains("callback_shareToWeixin({\"code\":301,\"value\":\"分享取消\"})"));
    }

    @Test
    public void qqSharesBuildTheRequestAndQqAnswersReachThePage() {
        WebView page = WebContainerTest.openPage("https://h5.shop.example/goods.html");
        JsBridge bridge = WebContainerTest.bridge(page);
        bridge.shareToQQFriends("好物", "https://img.shop.example/a.png", "https://h5.shop.example/g.html", "desc", 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Tencent's static pendingCall, pendingParams and pendingListener hold what the share code
        // passed, so the test can inspect the request and answer it.
        assertEquals("shareToQQ", Tencent.pendingCall);
        // A QQ friends share uses req_type 1, with imageUrl and targetUrl exactly as given.
        assertEquals(1, Tencent.pendingParams.getInt("req_type"));
        assertEquals("https://img.shop.example/a.png", Tencent.pendingParams.getString("imageUrl"));
        assertEquals("https://h5.shop.example/g.html", Tencent.pendingParams.getString("targetUrl"));
        // onComplete with any object gives code 0.
        Tencent.pendingListener.onComplete(new Object());
        assertTrue(WebContainerTest.lastJs(page).contains("callback_shareToQQFriends({\"code\":0,\"value\":\"分享成功。\"})"));

        bridge.shareToQQZone("好物", "https://img.shop.example/a.png", "https://h5.shop.example/g.html", "desc", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shareToQzone", Tencent.pendingCall);
        // For QZone, the image URL is sent as the first item of a list.
        assertEquals("https://img.shop.example/a.png", Tencent.pendingParams.getStringArrayList("imageUrl").get(0));
        // A UiError with code -6 reaches the page as code 401.
        Tencent.pendingListener.onError(new UiError(-6, "bad", "detail"));
        assertTrue(WebContainerTest.lastJs(page).contains("callback_shareToQQZone({\"code\":401,\"value\":\"分享失败\"})"));
    }
}
