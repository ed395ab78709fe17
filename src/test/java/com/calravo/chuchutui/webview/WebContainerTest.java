/*
 * Drives the app's web container under Robolectric: each test starts the app, opens a page through
 * WebViewActivity, then acts as the page by calling the web view's chrome client, download
 * listener or the registered bridge object, and checks what the shadows recorded. The static
 * helpers startApp, openPage, bridge and lastJs are public so other tests can reuse them. setUp
 * runs startApp before every test, so routing and the app manager are ready before any activity is
 * built. Answers to the page are read back as the last JavaScript the web view evaluated, after
 * the main looper has been idled.
 */
package com.calravo.chuchutui.webview;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.event.FreshEvent;
import com.calravo.chuchutui.host.HostRunner;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.component.WebViewParams;
import com.calravo.chuchutui.wxapi.WeChatLoginTest;
import com.priletor.basebusiness.image.ImageSaver;
import com.priletor.core.json.JsonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.server.AppServer;
import standin.server.FileEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web container (WebViewActivity + WebViewFragment) loads its page with the bridge registered as
 * "CcjJSBridgeInstance". Bridge calls made the way a page makes them, answered through
 * javascript:callback_&lt;method&gt;.
 */
@Config(application = com.calravo.chuchutui.AppApplication.class)
@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {

    /** What the app's start does in its main process (Robolectric's process name is not the package's). */
    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test opens its pages in a freshly started app.
        startApp();
    }

    public static void startApp() throws Exception {
        HostRunner.forgetFileProviderRoots();
        AppServer.start();
        AppManager.getInstance().init(RuntimeEnvironment.getApplication());
        // Debug mode is switched on before init, because ARouter only applies it when it is set
        // before initialisation.
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /** Opens a page in WebViewActivity (as WebViewActivity.start does) and returns its web view. */
    public static WebView openPage(String url) {
        Context app = RuntimeEnvironment.getApplication();
        // start only records the intent on the shadow application; the activity is then built from
        // that captured intent, so it gets exactly the extras start put in.
        WebViewActivity.start(app, url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Idling lets work posted during activity setup run before the web view is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return (WebView) activity.findViewById(R.id.stage_webview);
    }

    public static JsBridge bridge(WebView webView) {
        // The page reaches the bridge under this name; the shadow returns the Java object added
        // for it, cast to JsBridge.
        return (JsBridge) ((ShadowWebView) shadowOf(webView)).getJavascriptInterface("CcjJSBridgeInstance");
    }

    public static String lastJs(WebView webView) {
        // Bridge methods may post their answer to the main thread, so the looper is idled before
        // the last evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ShadowWebView) shadowOf(webView)).getLastEvaluatedJavascript();
    }

    @Test
    public void webViewActivityLoadsItsUrlWithTheBridge() {
        WebView webView = openPage("https://h5.shop.example/static/list.html?id=7");
        assertEquals("https://h5.shop.example/static/list.html?id=7", ((ShadowWebView) shadowOf(webView)).getLastLoadedUrl());
        assertNotNull(bridge(webView));

        // a query of WebViewParams, as the "/web/" route gets it
        WebViewParams params = new WebViewParams();
        params.setUrl("https://h5.shop.example/cart.html");
        params.setTitle("购物车");
        // This intent bypasses start and carries the params as JSON under "query", so the loaded
        // url and the title text must both come from that JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("query", JsonUtils.toJson(params));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView cart = (WebView) activity.findViewById(R.id.stage_webview);
        assertEquals("https://h5.shop.example/cart.html", ((ShadowWebView) shadowOf(cart)).getLastLoadedUrl());
        assertEquals("购物车", ((android.widget.TextView) activity.findViewById(R.id.title_text)).getText().toString());
    }

    /** The page's camera choice asks for CAMERA first: denied, the page gets null; granted, the photo. */
    @Test
    public void cameraPhotoOfTheFileChooserReachesThePage() {
        WebView webView = openPage("https://h5.shop.example/upload.html");
        final List<Uri[]> answers = new ArrayList<>();
        Activity activity = (Activity) webView.getContext();
        // The chooser is opened twice: in the first round the permission request is denied, and in
        // the second it is granted. Each round must ask for CAMERA as its first permission.
        for (boolean granted : new boolean[]{false, true}) {
            ((ShadowWebView) shadowOf(webView)).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
                public void onReceiveValue(Uri[] value) {
                    answers.add(value);
                }
            }, new WebChromeClient.FileChooserParams() {
                public int getMode() { return MODE_OPEN; }
                public String[] getAcceptTypes() { return new String[]{"image/*"}; }
                public boolean isCaptureEnabled() { return true; }
                public CharSequence getTitle() { return null; }
                public String getFilenameHint() { return null; }
                public Intent createIntent() { return null; }
            });
            // answerPermissionRequest returns the permissions that were requested, and element 0
            // must be CAMERA.
            assertEquals(Manifest.permission.CAMERA, HostRunner.answerPermissionRequest(activity, granted)[0]);
        }
        // So far only the denied round has answered, with null; the granted round is still waiting
        // for the camera.
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        // The granted round started a capture for result, and the content URI under EXTRA_OUTPUT
        // is where the photo is written.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // a camera app that answers without data: the page gets the photo's file
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(2, answers.size());
        // Only the last path segments are compared, so the URI the page gets must name the same
        // file as EXTRA_OUTPUT.
        assertEquals(output.getLastPathSegment(), answers.get(1)[0].getLastPathSegment());
    }

    @Test
    public void blobDownloadOfThePageEnqueuesNothing() {
        // A blob: URL lives only inside the page, so the listener must not pass it to
        // DownloadManager, and the request count stays 0.
        WebView webView = openPage("https://h5.shop.example/index.html");
        ((ShadowWebView) shadowOf(webView)).getDownloadListener().onDownloadStart(
                "blob:https://h5.shop.example/3f2a", "Mozilla/5.0", "attachment; filename=a.png", "image/png", 10);
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(manager).getRequestCount());
    }

    @Test
    public void everyPictureOfAMultiSaveIsScanned() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A small valid PNG is served twice under different names, giving two distinct URLs to
        // save.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        List<String> urls = Arrays.asList(FileEndpoints.put("ms-1.png", "image/png", png.toByteArray()),
                FileEndpoints.put("ms-2.png", "image/png", png.toByteArray()));
        WebView webView = openPage("https://h5.shop.example/index.html");
        // The argument is JSON whose "data" field is itself a JSON string of the URL list, so the
        // list is encoded twice.
        bridge(webView).savePictureArrayToPhone(JsonUtils.toJson(Collections.singletonMap("data", JsonUtils.toJson(urls))));
        // Saving finishes asynchronously, so the test polls until the callback script appears;
        // String.valueOf turns a null script into "null" before the first answer.
        WeChatLoginTest.waitUntil(() -> String.valueOf(lastJs(webView)).contains("callback_savePictureArrayToPhone"));
        Set<String> scanned = new HashSet<>();
        // Collects the file name from every media-scan broadcast, and the set folds repeated scans
        // of one file into a single entry.
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(broadcast.getAction())) {
                scanned.add(broadcast.getData().getLastPathSegment());
            }
        }
        // Each URL must map to its own ImageSaver.buildFileName plus ".png", so for two URLs the
        // set must hold exactly those two names.
        assertEquals(new HashSet<>(Arrays.asList(ImageSaver.buildFileName(urls.get(0)) + ".png",
                ImageSaver.buildFileName(urls.get(1)) + ".png")), scanned);
    }

    /**
     * Filled by onEvent only while this test instance is registered with EventBus.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(FreshEvent event) {
        events.add(event);
    }

    @Test
    public void pageCallsAreAnsweredThroughTheirCallbacks() {
        WebView webView = openPage("https://h5.shop.example/index.html");
        JsBridge bridge = bridge(webView);

        // pasteboard: write, then read back
        bridge.pasteboard("{\"type\":\"1\",\"content\":\"口令ABC\",\"hideToast\":\"1\"}");
        // Idled so the clipboard write has taken effect before the clipboard is read; the
        // hideToast field is included in the write.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("口令ABC", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Type "2" reads the clipboard, and the answer passes code 0 and the clipboard text to
        // callback_pasteboard inside a typeof guard.
        bridge.pasteboard("{\"type\":\"2\"}");
        assertEquals("javascript:if(typeof callback_pasteboard == 'function'){callback_pasteboard({\"code\":0,\"value\":\"口令ABC\"});}",
                lastJs(webView));

        // client info, notification state
        bridge.getClientInfo();
        String js = lastJs(webView);
        // Only the prefix is fixed, because the value holds device details that vary.
        assertTrue(js, js.startsWith("javascript:if(typeof callback_getClientInfo == 'function'){callback_getClientInfo({\"code\":0,\"value\":"));
        bridge.checkNotification();
        // Under Robolectric the notification check answers code 1 with isOpen 1.
        assertTrue(lastJs(webView).contains("callback_checkNotification({\"code\":1,\"isOpen\":1})"));

        // refreshTab posts the modules for the tabs to refresh
        EventBus.getDefault().register(this);
        bridge.refreshTab("{\"module\":[\"HOME\",\"USER_CENTER\"]}");
        // Idled before unregistering, so an event delivered through the main thread still reaches
        // onEvent.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        assertEquals(1, events.size());
        // A single FreshEvent carries both modules in the order given, so index 1 is
        // "USER_CENTER".
        assertEquals("USER_CENTER", ((FreshEvent) events.get(0)).getModuleName()[1]);

        // a bad argument: videoPlay without a video url answers nothing and opens nothing
        bridge.videoPlay("{\"videoTitle\":\"t\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        bridge.videoPlay("{\"videoUrl\":\"https://v.example/a.mp4\",\"videoTitle\":\"t\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The player receives the url under the "video_url" extra.
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://v.example/a.mp4", player.getStringExtra("video_url"));
    }
}
