/*
 * Pays from a web page through the JsBridge and checks both legs of the WeChat exchange.
 * installWeChat registers a com.tencent.mm package that the open SDK accepts, after which
 * pay(ORDER) must start an activity in that package carrying the order's prepay id and package
 * value. weChatPayAnswer builds the intent WeChat sends back to WXPayEntryActivity, and the page's
 * last JavaScript then shows callback_pay with code 0 when paid, 318 when cancelled and 419 on
 * failure. Without WeChat the pay fails at once, and an alipay PayInfo only shows a toast.
 */
package com.calravo.chuchutui.pay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.calravo.chuchutui.pay.bean.PayInfo;
import com.calravo.chuchutui.webview.JsBridge;
import com.calravo.chuchutui.webview.WebContainerTest;
import com.calravo.chuchutui.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page pays through the bridge; the WeChat PayReq is sent; WeChat's answer, delivered to
 * WXPayEntryActivity, comes back to the page as callback_pay.
 */
@Config(application = com.calravo.chuchutui.AppApplication.class)
@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest {

    /**
     * The order as the page sends it. Prepayid wx201 and package Sign=WXPay are checked on the
     * outgoing intent, and wx201 is echoed back in the answer.
     */
    private static final String ORDER = "{\"orderInfo\":{\"appid\":\"wxapp1\",\"partnerid\":\"1900\",\"prepayid\":\"wx201\","
            + "\"noncestr\":\"n1\",\"timestamp\":\"1500000000\",\"package\":\"Sign=WXPay\",\"sign\":\"S1\"}}";

    @Before
    public void setUp() throws Exception {
        // Starts the app for WebContainerTest's page helpers before each test.
        WebContainerTest.startApp();
    }

    /** WeChat as the SDK checks it: WeChat's signing certificate (the SDK's copy) and its open SDK version. */
    public static void installWeChat() throws Exception {
        // The certificate is read by reflection from the SDK's own WX_APP_SIGNATURE field, so the
        // installed package's signature equals the SDK's copy.
        java.lang.reflect.Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // The metadata reports the SDK's own Build.SDK_INT as WeChat's open SDK version and names
        // the pay entry class.
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        // installPackage adds the package to the shadow package manager, so only tests that call
        // this method see WeChat.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat's answer to a PayReq, as the SDK's channel carries it to WXPayEntryActivity. */
    private static Intent weChatPayAnswer(Context context, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx201";
        Bundle extras = new Bundle();
        // toBundle writes errCode and prepayId into the extras; the _mmessage_ channel keys are
        // added on top.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", Build.SDK_INT);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        // The checksum bytes come from a.b.a over the same content, SDK version and package name
        // that are put in the extras, so these values must stay consistent with each other.
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm"));
        return new Intent(context, WXPayEntryActivity.class).putExtras(extras);
    }

    /** Pays on a page, checks the PayReq handed to WeChat, and delivers WeChat's answer. */
    private static String payAndAnswer(int errCode) throws Exception {
        WebView page = WebContainerTest.openPage("https://h5.shop.example/order.html");
        JsBridge bridge = WebContainerTest.bridge(page);
        bridge.pay(ORDER);
        // idle() runs pending main-looper work before the launch is read from the application
        // shadow.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("wx201", toWeChat.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals("Sign=WXPay", toWeChat.getStringExtra("_wxapi_payreq_packagevalue"));
        // Building the entry activity with the answer intent delivers WeChat's result, and the
        // activity finishes itself during setup.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                weChatPayAnswer(RuntimeEnvironment.getApplication(), errCode)).setup().get();
        assertTrue(entry.isFinishing());
        return WebContainerTest.lastJs(page);
    }

    @Test
    public void paidAndCancelledAnswersReachThePage() throws Exception {
        installWeChat();
        // errCode 0 turns into code 0 and errCode -2 into code 318; each call opens a fresh page.
        assertTrue(payAndAnswer(0).contains("callback_pay({\"code\":0})"));
        assertTrue(payAndAnswer(-2).contains("callback_pay({\"code\":318})"));
        // Only the latest toast is checked, which comes from the cancelled answer.
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedAnswerReachesThePageAsAFailure() throws Exception {
        installWeChat();
        // errCode -1 turns into code 419, and a retry toast is shown.
        assertTrue(payAndAnswer(-1).contains("callback_pay({\"code\":419})"));
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payWithoutWeChatFailsAndAnUnsupportedTypeLaunchesNothing() throws Exception {
        WebView page = WebContainerTest.openPage("https://h5.shop.example/order.html");
        WebContainerTest.bridge(page).pay(ORDER);
        // No WeChat package is installed yet, so the bridge answers 419 without any looper idle.
        assertTrue(WebContainerTest.lastJs(page).contains("callback_pay({\"code\":419})"));

        installWeChat();
        WebContainerTest.bridge(page).pay(ORDER);
        shadowOf(Looper.getMainLooper()).idle();
        // Once WeChat is installed, the same order launches it.
        assertEquals("com.tencent.mm", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getPackageName());
        final String[] answer = new String[1];
        // An alipay PayInfo is refused with a toast. None of the callback methods runs, so
        // answer[0] stays null.
        PayManager.getInstance().startPay(new PayInfo("alipay", "{}", new PayCallback() {
            @Override
            public void onPaySuccess(String payType, String successMsg) {
                answer[0] = "success";
            }

            @Override
            public void onPayFailed(String payType, int errorCode, String msg) {
                answer[0] = "failed";
            }

            @Override
            public void onPayCancel(String msg) {
                answer[0] = "cancel";
            }
        }));
        assertEquals("暂不支持该支付方式", ShadowToast.getTextOfLatestToast());
        // the earlier WeChat channel is not launched again
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(answer[0]);
    }
}
