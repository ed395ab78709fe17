/*
 * A WebView subclass that applies a fixed set of settings when it is built, fixes up URLs before
 * loading them, and adds a Referer header to each load that goes through loadUrl. The one-argument
 * loadUrl first runs fixUrlScheme and then hands off to the two-argument overload. That overload
 * drops empty URLs and inserts the header before calling the parent, while loadUrlDirect skips
 * this class's handling. The WebView onResume method is looked up by reflection once per process
 * and kept in static fields that every instance shares; doOnResume2 calls it and then resumes
 * timers. Scroll changes go to an optional listener, and a one-gesture touch flag stops parent
 * views from intercepting move events.
 */
package com.calravo.chuchutui.webview.component;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calravo.chuchutui.AppConfig;
import com.calravo.chuchutui.utils.DeviceUtils;
import com.calravo.core.utils.log.DebugLog;
import com.calravo.core.utils.storage.StorageUtils;
import com.calravo.core.utils.string.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义WebView
 */

public class CustomWebView extends ExtendedWebView {

    /**
     * Set once the first non-preview constructor has run the lookup, so later instances skip it;
     * being static, it is shared by every instance in the process.
     */
    private static boolean methodsLoaded = false;
    /**
     * Holds the cached WebView.onResume method, or null when the lookup failed; doOnResume2 skips
     * the reflective call while this is null.
     */
    private static Method onResumeMethod = null;
    /**
     * Used by initWebSettings to resolve the app cache and database directories; release sets it
     * back to null.
     */
    private Context context;
    // 阻止webview滑动
    private boolean preventTouch = false;
    /**
     * Gets the offsets from onScrollChanged; it stays null until setOnCustomWebViewScroll receives
     * a non-null listener.
     */
    private ScrollListener scrollListener;


    @SuppressLint("NewApi")
    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // In a layout editor preview the constructor returns here, so neither the reflection
        // lookup nor the settings run.
        if (isInEditMode()) {
            return;
        }
        // The lookup must finish before any doOnResume2 call, because that method only reads the
        // cached method.
        loadMethods2();
        initWebSettings();
    }

    public CustomWebView(Context context) {
        // Hands off to the two-argument constructor with null attributes, which then supplies the
        // platform's default WebView style attribute.
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    /**
     * true selects cache-first loading, which uses cached resources even when they have expired;
     * false bypasses the cache completely.
     */
    public void setEnableCache(boolean isEnable){
        if (isEnable){
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }else{
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }


    /**
     * Maps a string option to a cache mode with exact, case-sensitive matching. For example,
     * "disable" selects LOAD_NO_CACHE, but "Disable", null, empty or any unknown value all end in
     * LOAD_DEFAULT.
     */
    public void setWebViewCacheMode(String cacheMode) {
        if (StringUtils.isEmpty(cacheMode)) {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else if ("enable".equals(cacheMode) || "load_default".equals(cacheMode)) {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else if ("disable".equals(cacheMode) || "load_no_cache".equals(cacheMode)) {
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else if ("load_cache_else_network".equals(cacheMode)) {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else if ("load_cache_only".equals(cacheMode)) {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        } else if ("load_normal".equals(cacheMode)) {
            getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        } else {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }

    /**
     * Null or empty URLs are logged and dropped without any load.
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (TextUtils.isEmpty(url)) {
            DebugLog.logInfo("url is empty.");
            return;
        }
        // 增加referer
        if (additionalHttpHeaders == null) {
            // A null map is replaced so the header has somewhere to go; a map the caller passes in
            // is changed in place, so it still holds the Referer afterwards.
            additionalHttpHeaders = new HashMap<String, String>();
        }
        additionalHttpHeaders.put("Referer", url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * Runs once from the constructor and relies on the context field for the storage paths. It
     * turns on JavaScript, file access, DOM storage, app cache and database storage, accepts
     * cookies, and hides the scroll bar.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void initWebSettings() {
        WebSettings webSettings = getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSaveFormData(true);
            webSettings.setSavePassword(true);
            // Converting the constant to its name and back gives MEDIUM again.
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.valueOf(WebSettings.ZoomDensity.MEDIUM.toString()));
            webSettings.setGeolocationEnabled(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            CookieManager.getInstance().setAcceptCookie(true);
            webSettings.setSupportZoom(true);
            // The on-screen zoom buttons are hidden only where that setter exists, which is
            // Honeycomb and later.
            if (DeviceUtils.hasHoneycomb()) {
                webSettings.setDisplayZoomControls(false);
            }
            webSettings.setSupportMultipleWindows(false);
            setVerticalScrollBarEnabled(false);
            setLongClickable(true);
            setScrollbarFadingEnabled(true);
            setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
            webSettings.setAppCacheEnabled(true);
            webSettings.setAppCachePath(StorageUtils.getAppCacheDir(context).getAbsolutePath());
            webSettings.setDatabaseEnabled(true);
            webSettings.setDatabasePath(StorageUtils.getDatabaseDir(context).getAbsolutePath());
            webSettings.setDomStorageEnabled(true);
            // Mixed content modes exist only from API 21; compatibility mode lets an HTTPS page
            // load some HTTP subresources.
            if (Build.VERSION.SDK_INT >= 21){
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webSettings.setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= 19) {
                // Remote debugging of page contents follows the app's debug flag; this static call
                // affects every WebView in the process.
                WebView.setWebContentsDebuggingEnabled(AppConfig.DEBUG);
            }
            // Keeps page text at 100 percent whatever the system font size is.
            webSettings.setTextZoom(100);
        }
    }

    @Override
    public void loadUrl(String url) {
        url = fixUrlScheme(url);
        loadUrl(url, null);
    }

    /**
     * 直接加载url，不对url进行处理
     *
     * @param url
     */
    public void loadUrlDirect(String url) {
        // Goes to the parent's one-argument loadUrl without running fixUrlScheme first.
        super.loadUrl(url);
    }

    public static String fixUrlScheme(String url) {
        /**
         * 特殊处理url，以http://或https://或file://或javascript:或about:或data:开始的保持不变， 其余的增加http://前缀
         */
        if (url != null
                && url.length() > 0
                && !url.startsWith("http://")
                && !url.startsWith("https://")
                && !url.startsWith("file://")
                && !url.startsWith("javascript:")
                && !url.startsWith("about:")
                && !url.startsWith("data:")) {
            url = "http://" + url;
        }
        return url;
    }

    public void doOnPause() {
    }

    /**
     * Calls the cached onResume by reflection, and reflection failures are only logged. Timers are
     * then resumed on Honeycomb and later; resumeTimers applies to all WebViews in the process,
     * not only this one.
     */
    public void doOnResume2() {
        if (onResumeMethod != null) {
            try {
                onResumeMethod.invoke(this);
            } catch (IllegalArgumentException e) {
                DebugLog.logInfo("doOnResume(): " + e.getMessage());
            } catch (IllegalAccessException e) {
                DebugLog.logInfo("doOnResume(): " + e.getMessage());
            } catch (InvocationTargetException e) {
                DebugLog.logInfo("doOnResume(): " + e.getMessage());
            }
        }
        if (DeviceUtils.hasHoneycomb()) {
            resumeTimers();
        }
    }

    /**
     * Runs at most once per process, because methodsLoaded is set even when the lookup fails, and
     * in that case onResumeMethod stays null for good.
     */
    private void loadMethods2() {
        if (!methodsLoaded) {
            try {
                @SuppressWarnings("unused")
                Method onPauseMethod = WebView.class.getMethod("onPause");
                onResumeMethod = WebView.class.getMethod("onResume");
            } catch (SecurityException e) {
                DebugLog.logInfo("loadMethods(): " + e.getMessage());
                onResumeMethod = null;
            } catch (NoSuchMethodException e) {
                DebugLog.logInfo("loadMethods(): " + e.getMessage());
                onResumeMethod = null;
            }
            methodsLoaded = true;
        }
    }

    /**
     * 滚动监听
     * 
     * @param l
     * @param t
     * @param oldl
     * @param oldt
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent runs first so its own scroll handling is done before the listener sees the
        // values; l and t are the new horizontal and vertical offsets, and oldl and oldt are the
        // previous ones.
        super.onScrollChanged(l, t, oldl, oldt);
        // 调用回调
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * 设置WebView滚动监听
     * 
     * @param customWebViewScroller
     */
    public void setOnCustomWebViewScroll(ScrollListener customWebViewScroller) {
        // A null argument is ignored, so this method cannot remove a listener once one is set.
        if (customWebViewScroller != null) {
            this.scrollListener = customWebViewScroller;
        }
    }

    /**
     * Implemented by callers that want every change in scroll offset.
     */
    public interface ScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The parent always handles the event first, so the page still reacts; the flag only
        // changes the return value and whether ancestors may intercept.
        boolean ret = super.onTouchEvent(ev);
        DebugLog.logInfoTagged("yedr[CustomWebView]","ev.getAction():" + ev.getAction() + "||mPreventTouch:" + preventTouch);
        // While the flag is set, each MOVE stops ancestors from intercepting and reports the event
        // as consumed. UP or CANCEL lets ancestors intercept again and clears the flag, so one
        // setPreventTouch call covers a single gesture. DOWN and other actions return the parent's
        // result.
        if (preventTouch) {
            switch (ev.getAction()) {
                // 拦截touch，不让viewpager处理touch事件
                case MotionEvent.ACTION_MOVE:
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                // viewpager不拦截touch，交由webview处理touch操作。
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    requestDisallowInterceptTouchEvent(false);
                    preventTouch = false;
            }
        }
        return ret;
    }

    /**
     * 防止webview处理touch
     */
    public void setPreventTouch() {
        // Must be called again for each gesture that should be held, because onTouchEvent clears
        // the flag when the gesture ends.
        preventTouch = true;
    }

    public void release() {
        // Destroys the WebView first and then drops the context reference; the view cannot be used
        // after this.
        destroy();
        context = null;
    }

}
