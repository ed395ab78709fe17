/*
 * Hosts one web page in a ViewFlipper. It builds a CustomWebView, wires in the JsBridge and the
 * view and chrome clients, and uses the page's load callbacks to drive the title bar, progress
 * bar, retry layout and pull-to-refresh. Settings come from a WebViewParams parsed from the
 * launching intent's "query" parameter, or else from the saved bundle or the fragment arguments.
 * onViewCreated then sets up the header, binds listeners and loads params.getUrl(). Query values
 * such as goback, web_cache and isTab, and marker substrings in the URL, control back handling,
 * caching, interception and layer type. Picker, camera and upload results return through
 * onActivityResult to WebChromeHelper callbacks or the bridge, and EventBus events trigger
 * refreshes and bridge callbacks.
 */
package com.calravo.chuchutui.webview.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.pullrefresh.PullRefreshView;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.webview.ClientTypeHelper;
import com.priletor.basebusiness.widget.ScrollHelper;
import com.priletor.core.util.StatusBarUtils;
import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.event.AccountEvent;
import com.calravo.chuchutui.domain.ConfigData;
import com.calravo.chuchutui.event.FreshEvent;
import com.calravo.chuchutui.utils.DeviceUtils;
import com.calravo.chuchutui.view.widget.PlaceholderClickListener;
import com.calravo.chuchutui.webview.JSParams;
import com.calravo.chuchutui.webview.JsBridge;
import com.calravo.chuchutui.webview.WebLoadingCallback;
import com.calravo.chuchutui.webview.WebViewCallback;
import com.calravo.chuchutui.webview.base.BaseCoreFragment;
import com.calravo.chuchutui.webview.component.CustomWebChromeClient;
import com.calravo.chuchutui.webview.component.CustomWebView;
import com.calravo.chuchutui.webview.component.CustomWebViewClient;
import com.calravo.chuchutui.webview.component.MyViewFlipper;
import com.calravo.chuchutui.webview.component.WebViewParams;
import com.calravo.chuchutui.webview.helper.WebChromeHelper;
import com.calravo.chuchutui.webview.helper.WebViewListener;
import com.calravo.core.utils.log.DebugLog;
import com.calravo.core.utils.string.StringUtils;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the WebViewListener and WebViewCallback that CustomWebViewClient,
 * CustomWebChromeClient and WebChromeHelper call back into. It is also the PtrHandler for the
 * pull-refresh wrapper and the click listener for the title and reload views. The DialogInterface
 * methods are empty.
 */
public class WebViewFragment extends BaseCoreFragment
        implements WebViewListener, WebViewCallback, DialogInterface,
        PtrHandler,
        View.OnClickListener, ScrollHelper.ScrollableContainer {

    /**
     * Set by updateLayerType from the latest URL. It selects the pause/resume path and whether
     * onPageLoaded injects the video autoplay script.
     */
    private boolean liveMode = false;
    /**
     * Matched as a plain substring anywhere in the URL, query included.
     */
    private String liveMarker = "live_live"; // 直播入口的标识
    /**
     * Also a plain substring match; it is checked only after liveMarker, so a URL containing both
     * markers is treated as live.
     */
    private String softwareMarker = "layer_software"; // 软件渲染页面的标识

    /**
     * Set through setCameraPhotoPath before capture starts. It is used only when the camera result
     * comes back with a null intent.
     */
    private String cameraPhotoPath;
    private ImageView reloadView;

    // 存放webview的队列
    protected List<CustomWebView> webViewList;
    // 当前加载的webview
    private CustomWebView webView;
    /**
     * Each page's inflated webview_layout is a child of this flipper, kept at the same index as
     * its CustomWebView in webViewList.
     */
    protected MyViewFlipper viewFlipper;


    private ProgressBar progressBar;
    /**
     * Reassigned on every createWebView, so it always refers to the wrapper of the most recently
     * created page.
     */
    private PullRefreshView pullRefreshView;

    protected LayoutInflater inflater;
    /**
     * Stored by loadPage and read by setupWebViewClients, so it must be set before createWebView
     * runs.
     */
    protected String jsInterfaceName;
    protected Object jsInterface;
    private WebChromeHelper webHelper;
    private JsBridge jsBridge;

    /**
     * Stays null when neither the intent nor the bundle supplies a value. In that case
     * setupTopLayout and loadInitialUrl do nothing.
     */
    private WebViewParams params;

    private RelativeLayout loadingLayout;

    private WebLoadingCallback webViewCallback;
    private LinearLayout topLayout;
    private ViewGroup titleBar;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightImageView;
    private View backButton;
    private View closeButton;
    /**
     * When true, the back button is hidden, shouldInterceptUrl reports most URLs, and loads wait
     * until canLoadWebView is true.
     */
    private boolean mainWeb;
    /**
     * Recomputed for each prepareLoad from ClientTypeHelper.isAllowedUrl. checkCanDoRefresh
     * refuses every pull while it is false.
     */
    private boolean canPullRefresh; // 是否支持下拉刷新
    /**
     * True from showLoadingLayout until hideLoadingLayout or a retry click. While it is set,
     * onPageStarted and onPageFinished keep the retry layout up instead of showing the page.
     */
    private boolean loading; // 加载失败页是否显示
    /**
     * The initial URL from params. refreshCurrentWebView and setUserVisibleHint reload this value,
     * not the page's current address.
     */
    private String url;

    /**
     * Mirrors the last setUserVisibleHint value, so a main-web page only loads while its tab is
     * visible.
     */
    private boolean canLoadWebView = false;

    public void setMainWeb(boolean mainWeb) {
        this.mainWeb = mainWeb;
    }

    /**
     * Only invoked from onDestroyView, and only when it is non-null.
     */
    private PlaceholderClickListener placeholderListener;

    // 增加打印日志的标志
    private String logTag = "dev-webviewFragment";

    /**
     * Registers for EventBus as soon as the fragment is created, so events can arrive before the
     * view exists. Handlers guard against null views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (placeholderListener != null) {
            placeholderListener.placeholder();
        }
        // Unregistering here means a recreated view must register again, which onViewCreated does
        // after checking isRegistered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Order matters here. restoreInstanceState must fill params and find progressBar before
     * setupTopLayout reads params and initPage styles the progress bar and loads the page.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webHelper = new WebChromeHelper(this);
        // Kept in a field because createWebView inflates every page layout with it.
        inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        webViewList = new ArrayList<>();

        viewFlipper = (MyViewFlipper) viewHelper.findView(R.id.view_flipper);
        titleBar = (ViewGroup) viewHelper.findView(R.id.title_main);
        titleView = (TextView) titleBar.findViewById(R.id.title_text);
        reloadView = (ImageView) titleBar.findViewById(R.id.refresh_btn);
        topLayout = (LinearLayout) view.findViewById(R.id.top_layout);
        rightTextView = (TextView) titleBar.findViewById(R.id.right_textview);
        rightImageView = (ImageView) titleBar.findViewById(R.id.right_imageview);
        ImageView icImageView = (ImageView) titleBar.findViewById(R.id.right_imageview);
        backButton = titleBar.findViewById(R.id.menu_back);
        closeButton = titleBar.findViewById(R.id.menu_close);
        loadingLayout = (RelativeLayout) viewHelper.findView(R.id.layout_loading);
        // Gets the helper created just above, so the bridge and the clients share one
        // WebChromeHelper.
        jsBridge = new JsBridge(getWebHelper());

        RelativeLayout reloadLayout = (RelativeLayout) viewHelper.findView(R.id.layout_reload);
        // EventBus throws when an already registered subscriber registers again, so registration
        // is repeated only when onDestroyView has removed it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The saved bundle is null on first creation, so the fragment arguments act as the
        // fallback source for the "params" entry.
        restoreInstanceState(savedInstanceState == null ? getArguments() : savedInstanceState);
        setupTopLayout();
        bindListeners();
        initPage();
    }

    /**
     * Styles the progress bar, loads the initial page, then starts the download service. A failure
     * to start it is only logged and never stops the page.
     */
    private void initPage(){
        setProgressStyle();
        loadInitialUrl();

        try {
            // The package is set explicitly because Android 5.0 and later reject implicit intents
            // for starting services.
            getContext().startService(new Intent(this.getResources().getString(R.string.action_download_app))
                    .setPackage(getContext().getPackageName()));
        } catch (Exception e) {
            DebugLog.debug("downloadService", "permission error: " + e.getMessage());
        }
    }

    // 设置头部
    private void setupTopLayout() {
        // Without params, the status-bar spacer, back button and title keep their layout defaults.
        if (params == null) {
            return;
        }

        // The spacer appears only on Lollipop and later, for a main-web page that does not draw
        // under the status bar. Its height equals the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && params.isMainWeb() && !params.isCoverStatusBar()) {
            ViewUtils.setGone(topLayout, false);
            topLayout.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getActivity());
            // The height is copied into fresh RelativeLayout params so the parent lays the spacer
            // out at that size.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(topLayout.getLayoutParams());
            topLayout.setLayoutParams(layoutParams);
        } else {
            ViewUtils.setGone(topLayout, true);
        }

        if (params.isMainWeb()) {
            ViewUtils.setGone(backButton, true);
        }

        // The title is set from params only when the top bar is enabled and a title is given. The
        // literal "undefined", in any case, is shown as blank.
        if (params.isShowTopBar() && (!TextUtils.isEmpty(params.getTitle()))) {

            if ("undefined".equalsIgnoreCase(params.getTitle())) {
                titleView.setText("");
            } else {
                titleView.setText(params.getTitle());
            }
        }
    }


    // 添加相关监听事件
    private void bindListeners() {

        // The back button does not pop history directly. onReload first lets the page veto or take
        // over the back action.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReload();
            }
        });

        // The close button finishes the whole host activity, whatever web history exists.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Both views go through onClick, which reloads only special pages.
        titleView.setOnClickListener(this);
        reloadView.setOnClickListener(this);
        bindRetryClick();
    }

    /**
     * Refreshes only when this fragment has a module name, the event's module-name array is
     * non-null, and the event's query content contains that name. For example, a fragment with
     * module "cart" reloads its initial url when the query content includes "cart".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshEvent(FreshEvent event) {
        Log.e(logTag, "onFreshEvent: " + event.getModuleName() + "--" + this.getModuleName());
        String frgModuleName = this.getModuleName();
        if (StringUtils.isEmpty(frgModuleName)) {
            return;
        }
        String[] eventModuleNames = event.getModuleName();
        if (eventModuleNames == null) {
            return;
        }

        // 如果event的内容里面包含了模块名就刷新
        if (event.getQueryContent().contains(frgModuleName)) {
            refreshCurrentWebView();
        }
    }

    @Override
    public void onReload() {
        if (getWebView() == null) {
            DebugLog.debug(logTag, "processBackLogic(): current webview is null");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4以上的系统才支持evaluateJavascript方法
            getWebView().evaluateJavascript("javascript:if(typeof isShouldGoBack =='function'){isShouldGoBack();}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // 为null，说明页面没有定义该方法，直接返回上一级
                    if (StringUtils.isEmpty(value)) {
                        DebugLog.debug(logTag, "current page not define isShouldGoBack() method");
                        goBackOrClose();
                        return;
                    }

                    // The result defaults to 0, so unparsable JSON or a missing "result" key also
                    // ends in goBackOrClose. Only a reply like {"result":1} leaves navigation to
                    // the page. {"result":0} goes back.
                    Integer result = 0;
                    try {
                        JSONObject jsonObject = JSON.parseObject(value);
                        if (jsonObject != null) {
                            result = jsonObject.getInteger("result");
                        }
                    } catch (Exception e) {
                        DebugLog.debug(logTag, "processBackLogic parse json exception|| value :" + value);
                    }
                    // 1代表网页自己接管返回事件
                    if (result != null && result == 1) {
                        return;
                    }
                    goBackOrClose();
                    DebugLog.debug(logTag, "js return value is : " + value);
                }
            });

        } else {
            // 4.4以下的直接返回上一级
            goBackOrClose();
        }
    }

    @Override
    public void onNavigate(String locationUrl) {
        Log.e(logTag, "onOpenNewWebViewActivity: " + locationUrl);
        WebViewActivity.start(this.getContext(), locationUrl);
    }

    /**
     * Pops web history only when canGoBackInWeb allows it. Otherwise it finishes the host activity
     * if one is still attached.
     */
    public void goBackOrClose() {
        if (canGoBackInWeb() && getWebView() != null) {
            getWebView().goBack();
        } else {
            if (getHostActivity() != null) {
                getHostActivity().finish();
            }
        }
    }

    /**
     * Created lazily so that callers running before onViewCreated still get a helper. Once
     * created, the same instance is always returned.
     */
    public WebChromeHelper getWebHelper() {
        if (webHelper == null) {
            webHelper = new WebChromeHelper(this);
        }

        return webHelper;
    }

    /**
     * Intent data takes precedence, and the bundle's "params" entry is read only when the intent
     * yields nothing. The progress bar is looked up here, so an early return for a missing
     * activity also leaves progressBar null.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return;
        }
        if (!parseParamsFromIntent(getActivity().getIntent())) {
            params = (WebViewParams) savedInstanceState.getSerializable("params");

            if (params != null) {
                setMainWeb(params.isMainWeb());
                params.getShareInfo();
            }
        }

        progressBar = (ProgressBar) viewHelper.findView(R.id.progress);
    }

    private void setProgressStyle() {
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.webview_progress_webview));
    }

    /**
     * Returns true only when the intent has a data Uri with a host and a non-empty "query"
     * parameter holding JSON that parses into WebViewParams. Any parse exception sets params to
     * null and returns false, which sends restoreInstanceState to the bundle.
     */
    private boolean parseParamsFromIntent(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return false;
        }

        Uri url = intent.getData();

        if (url == null) {
            return false;
        }

        if (url.getHost() == null) {
            return false;
        }

        // getQueryParameter returns the value already percent-decoded, so the JSON must arrive
        // URL-encoded in the data Uri.
        String queryStr = url.getQueryParameter("query");
        if (TextUtils.isEmpty(queryStr)) {
            return false;
        }

        try {
            params = JSON.parseObject(queryStr, WebViewParams.class);
            return true;
        } catch (Exception ex) {
            params = null;
        }
        return false;
    }

    /**
     * Keeps the initial URL for later refreshes. It exposes jsBridge to page scripts under the
     * name "CcjJSBridgeInstance".
     */
    private void loadInitialUrl() {
        if (params == null) {
            return;
        }

        url = params.getUrl();

        loadPage(null, url, jsBridge, "CcjJSBridgeInstance");
    }

    /**
     * The interface is stored before createWebView because setupWebViewClients reads it.
     * createWebView also replaces webView, so prepareLoad and updateRefreshButton act on the new
     * page.
     */
    public void loadPage(String host, String url, Object jsInterface, String jsInterfaceName) {
        this.jsInterfaceName = jsInterfaceName;
        this.jsInterface = jsInterface;
        createWebView(-1);
        prepareLoad(host, url);
        updateRefreshButton();
    }

    /**
     * Cache mode is set before the load starts, so the first request already uses it. Title bar
     * and pull-refresh state follow the same URL.
     */
    private void prepareLoad(String host, String url) {
        updateCacheMode(url);
        loadUrlWithHost(host, url);
        updateTitleBarVisibility(url);
        canPullRefresh = ClientTypeHelper.isAllowedUrl(url);
    }

    /**
     * Retrying clears loading before reloading, so onPageStarted no longer keeps the retry layout
     * up. A web view without a URL ignores the click.
     */
    protected void bindRetryClick() {
        if (loadingLayout != null) {
            loadingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getWebView() != null && !StringUtils.isEmpty(getWebView().getUrl())) {
                        loading = false;
                        getWebView().loadUrl(getWebView().getUrl());
                    }
                }
            });
        }
    }

    /**
     * Live pages use the plain WebView onPause, and only where DeviceUtils reports layer type
     * support. Other pages use CustomWebView.doOnPause when a web view exists.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (this.liveMode) {
            if (DeviceUtils.isLayerTypeSupported()) {
                webView.onPause();
            }
        } else {
            if (webView != null) {
                webView.doOnPause();
            }
        }
    }

    /**
     * Resumes the current web view through the same live and non-live split as onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeWebView();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
    }

    @Override
    public void setTitleBarVisible(String needShow) {
        if (StringUtils.isEmpty(needShow) || titleBar == null) {
            return;
        }

        if ("0".equals(needShow)) {
            ViewUtils.setGone(titleBar, false);
        } else {
            ViewUtils.setGone(titleBar, true);
        }
    }

    @Override
    public boolean shouldInterceptUrl(String url) {
        return mainWeb && !url.contains("isTab=1");
    }

    @Override
    public void refreshCurrentWebView() {
        Log.e(logTag, "refreshCurrentWebView: " + url);
        if (getWebView() != null && !StringUtils.isEmpty(url)) {
            getWebView().loadUrlDirect(url);
        }
    }

    @Override
    public String getModuleName() {
        return this.params != null && !StringUtils.isEmpty(params.getModuleName()) ? this.params.getModuleName() : "";
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public TextView getRightTextView(){
        return rightTextView;
    }

    public ImageView getRightImageView(){
        return rightImageView;
    }

    @Override
    public void showRightText(String strBtn) {
        ViewUtils.setGone(this.getRightTextView(), true);
    }

    @Override
    public void setRightText(String strBtn) {
        if (jsBridge == null) {
            return;
        }
        ViewUtils.setGone(this.getRightTextView(), false);
        this.getRightTextView().setText(strBtn);
        this.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jsBridge.editShopCart(getRightTextView().getText().toString());
                DebugLog.info(logTag, "click right textView");
            }
        });
    }

    @Override
    public void setRightImage(String url) {
        ViewUtils.setGone(this.getRightImageView(), false);
        this.getRightImageView().setImageResource(R.drawable.ic_shopping);
        this.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(getContext(), url);
            }
        });
    }

    /**
     * Mirrors onPause. Live pages call WebView.onResume when layer types are supported, and others
     * call doOnResume2.
     */
    protected void resumeWebView() {
        if (liveMode) {
            if (DeviceUtils.isLayerTypeSupported()) {
                webView.onResume();
            }
        } else {
            if (webView != null) {
                webView.doOnResume2();
            }
        }
    }

    /**
     * Adds a Host header only when host is non-empty. A main-web page loads only while
     * canLoadWebView is true; otherwise setUserVisibleHint loads it later. The layer type is
     * updated from the URL even when the load is skipped.
     */
    public void loadUrlWithHost(String host, String url) {
        if (webView == null) {
            return;
        }

        Map<String, String> headTag = new HashMap<>();
        if (!TextUtils.isEmpty(host)) {
            headTag.put("Host", host);
        }

        if (!mainWeb || (mainWeb && canLoadWebView)) {
            webView.loadUrl(url, headTag);
        }

        updateLayerType(url);
    }


    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        Log.e(logTag, "shouldOverrideUrlLoading: ------" + url);
        updateLayerType(url);
        updateTitleBarVisibility(url);

        if (isTaobaoUrl(url)) {
            this.pendingUrl = url;
            boolean notLogin = checkLogin();
            if(notLogin){
                Log.e(logTag, "shouldOverrideUrlLoading: ------notLogin--" + notLogin);
                return true;
            }
        }

        boolean result = isDetailUrl(url);
        Log.e(logTag, "shouldOverrideUrlLoading: ------result--" + result);
        if (result) {
            Uri uri = Uri.parse(url);
            String id = uri.getQueryParameter("id");
            // Falls back to "item_id" when "id" is absent, empty or the text "null". For example,
            // "?id=null&item_id=123" yields 123.
            if (id == null || id.length() <= 0 || id.equalsIgnoreCase("null")) {
                id = uri.getQueryParameter("item_id");
            }

            if (id != null && !"null".equals(id) && id.length() > 0) { // 如果商品id不为空
                // The id is inserted as-is into a fixed detail-page address and loaded into the
                // same view that was navigating.
                String productDetailUrl = String.format("https://h5.shop.example/static/shoppingMall/shoppingDetail.html?id=%s&type=taobao", id);
                Log.e(logTag, "shouldOverrideUrlLoading: " + productDetailUrl);
                view.loadUrl(productDetailUrl);
                return true;
            }
        }
        return false;
    }

    /**
     * Web history counts only when the current URL does not opt out with goback=0.
     */
    public boolean canGoBackInWeb() {
        return  this.webView != null && this.webView.canGoBack() && shouldShowBackArrow(webView.getUrl());
    }

    /**
     * 根据url参数判断是否隐藏标题栏
     */
    public void updateTitleBarVisibility(String url) {
        if (StringUtils.isEmpty(url) || getWebView() == null) {
            return;
        }
        if (params != null && !params.isShowTopBar()){
            ViewUtils.setGone(titleBar, true); // 不显示顶栏时隐藏标题栏
        }else{
            // goback=0 时隐藏标题栏
            if (!this.shouldShowBackArrow(url)) {
                ViewUtils.setGone(titleBar, true);
            } else {
                ViewUtils.setGone(titleBar, false);
            }
        }
    }

    // 增加根据URL里面的值来更新webview的缓存模式
    public void updateCacheMode(String url) {
        if (StringUtils.isEmpty(url) || getWebView() == null) {
            return;
        }
        if (!url.startsWith("http")) {
            return;
        }

        Uri uri = Uri.parse(url);
        String cacheModeValue = "";
        if (uri != null) {
            if (uri.getHost() == null) {
                return;
            }

            cacheModeValue = uri.getQueryParameter("web_cache");
        }

        getWebView().setWebViewCacheMode(cacheModeValue);
    }

    /**
     * Returns false for URLs without a host, such as "about:blank". Otherwise it returns false
     * only when goback equals exactly "0"; "?goback=1" and a missing goback both return true.
     */
    public boolean shouldShowBackArrow(String url) {
        Uri uri = Uri.parse(url);

        String showArrowValue = "";
        if (uri != null) {
            if (uri.getHost() == null) {
                return false;
            }

            showArrowValue = uri.getQueryParameter("goback");
        }

        return (StringUtils.isEmpty(showArrowValue) || !showArrowValue.equals("0"));
    }

    // 根据url地址，判断是否开启视频播放的硬件加速
    private void updateLayerType(String url) {
        if (!TextUtils.isEmpty(url) && webView != null) {
            if (url.contains(liveMarker)) {  // 直播页面开启视频播放硬件加速
                if (DeviceUtils.isLayerTypeSupported()) {
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
                liveMode = true;
            } else if (url.contains(softwareMarker)) { // 软件渲染页面
                if (DeviceUtils.isLayerTypeSupported()) {
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                liveMode = false;
            } else {
                liveMode = false;
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    private void setupWebViewClients() {
        webView.setWebViewClient(new CustomWebViewClient(webHelper, this));
        webView.setWebChromeClient(new CustomWebChromeClient(webHelper, this));

        if (jsInterface != null) {
            webView.addJavascriptInterface(jsInterface, jsInterfaceName);
        }

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                webHelper.startDownload(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4 && webHelper != null) { // CAMERA, asked for by the file chooser's capture
            webHelper.onCameraPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (webHelper == null || webHelper.getHostActivity() == null) {
            return;
        }

        // A null intent or a non-OK result code delivers null to the single-Uri upload callback.
        if (requestCode == 1) { // 处理4.4以前的系统
            DebugLog.debug("onActivityResult--ACTIVITY_OPEN_FILE_CHOOSER::" + webHelper.getUploadMessage());

            if (webHelper.getUploadMessage() == null) {
                return;
            }

            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }

            webHelper.getUploadMessage().onReceiveValue(result);
            webHelper.setUploadMessage(null);
            return;
        } else if (requestCode == 2) {
            handleFileChooserResult(resultCode, intent);
            return;
        } else if (requestCode == 4) { // 拍照
            Uri mUri = null;
            Uri[] mUris = null;

            if (intent == null) { // 有的手机拍照不返回数据
                if (cameraPhotoPath != null) {
                    mUri = Uri.parse(cameraPhotoPath);
                    mUris = new Uri[]{Uri.parse(cameraPhotoPath)};
                }
            } else {
                Uri intentUri = intent.getData();

                if (intentUri != null) {
                    mUri = intentUri;
                    mUris = new Uri[]{intentUri};
                }
            }

            // Below API 21 the single-Uri upload message is answered; from 21 on, the Uri-array
            // callback is.
            if (Build.VERSION.SDK_INT < 21) { // 4.4
                if (webHelper.getUploadMessage() != null) {
                    webHelper.getUploadMessage().onReceiveValue(mUri);
                    webHelper.setUploadMessage(null);
                }
            } else { // 5.0 以上
                if (webHelper.getFilePathCallback() != null) {
                    webHelper.getFilePathCallback().onReceiveValue(mUris);
                    webHelper.setFilePathCallback(null);
                }
            }
        } else if (requestCode == 3) { // 处理相册
            Uri mUri = null;
            Uri[] mUris = null;

            if (intent != null && intent.getData() != null) {
                mUri = intent.getData();
                mUris = new Uri[]{mUri};
            }

            if (Build.VERSION.SDK_INT < 21) { // 处理4.4
                if (webHelper.getUploadMessage() != null) {
                    webHelper.getUploadMessage().onReceiveValue(mUri);
                    webHelper.setUploadMessage(null);
                }
            } else { // 5.0 以上
                if (webHelper.getFilePathCallback() != null) {
                    webHelper.getFilePathCallback().onReceiveValue(mUris);
                    webHelper.setFilePathCallback(null);
                }
            }
        } else if (requestCode == 5) {
            if (intent == null || intent.getSerializableExtra("mUploadSuccessImgs") == null) {
                jsBridge.callBack("pickPhoto", 1, null);
                return;
            }

            @SuppressWarnings("unchecked")
            List<String> originUrlList = (List<String>) intent.getSerializableExtra("mUploadSuccessImgs");
            if (originUrlList == null || originUrlList.size() <= 0) {
                jsBridge.callBack("pickPhoto", 1, null);
                return;
            }

            JSONArray jsonArray = new JSONArray();
            jsonArray.addAll(originUrlList);
            jsBridge.callBack("pickPhoto", 0, jsonArray.toJSONString());
        } else if (requestCode == 6) {
            if (intent == null || intent.getSerializableExtra("mUploadSuccessImgs") == null) {
                jsBridge.callBack("takeVideo", 1, null);
                return;
            }

            @SuppressWarnings("unchecked")
            List<String> originUrlList = (List<String>) intent.getSerializableExtra("mUploadSuccessImgs");
            if (originUrlList == null || originUrlList.size() <= 0) {
                jsBridge.callBack("takeVideo", 1, null);
                return;
            }

            JSONArray jsonArray = new JSONArray();
            jsonArray.addAll(originUrlList);
            jsBridge.callBack("takeVideo", 0, jsonArray.toJSONString());
        }
    }

    @TargetApi(21)
    private void handleFileChooserResult(int resultCode, Intent intent) {
        if (webHelper.getFilePathCallback() == null) {
            return;
        }

        webHelper.getFilePathCallback().onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        webHelper.setFilePathCallback(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AlibcTradeSDK.destory();
        try {
            releaseWebView();
        } catch (Exception e) {
            DebugLog.info(e.getMessage());
        }

        EventBus.getDefault().unregister(this);

        if (jsBridge != null) {
            jsBridge.destroy();
        }
    }

    /**
     * Clears the in-memory cache (false keeps disk files), history and the app-wide WebView form
     * data. It detaches the view from its parent before release, then nulls the field so later
     * pause, resume and lookup checks skip it.
     */
    private void releaseWebView() {
        if (webView == null) {
            return;
        }

        webView.getSettings().setBuiltInZoomControls(true);
        webView.clearCache(false);
        webView.clearHistory();
        WebViewDatabase.getInstance(getContext()).clearFormData();
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }

        if (webView != null) {
            webView.removeAllViews();
            webView.release();
            webView = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.refresh_fragment_web_view;
    }

    /**
     * These base-class hooks stay empty because all setup runs from onViewCreated.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Inflates a page layout without attaching it, makes this the pull-refresh handler, replaces
     * webView and configures its clients. Position -1 appends; any other position inserts just
     * after it, so 0 puts the page at index 1. The new page is then displayed. Exceptions are only
     * logged.
     */
    public void createWebView(int position) {
        try {
            View view = inflater.inflate(R.layout.webview_layout, viewFlipper, false);

            pullRefreshView = (PullRefreshView) view.findViewById(R.id.refresh_webview);
            pullRefreshView.setPtrHandler(this);

            webView = (CustomWebView) view.findViewById(R.id.stage_webview);
            setupWebViewClients();
            // Locking the flipper keeps webViewList and the flipper's children at matching indices
            // while both are changed.
            synchronized (viewFlipper) {
                if (position != -1) {
                    webViewList.add(position + 1, webView);
                    viewFlipper.addView(view, position + 1);
                } else {
                    webViewList.add(webView);
                    viewFlipper.addView(view);
                }
                viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(view));
            }

        } catch (Exception ex) {
            DebugLog.error(ex.getMessage());
        }
    }

    @Override
    public ViewFlipper getViewFlipper() {
        return this.viewFlipper;
    }

    @Override
    public CustomWebView getWebView() {
        return this.webView;
    }

    @Override
    public Activity getHostActivity() {
        // Null while the fragment is detached, which goBackOrClose checks before finishing.
        return this.getActivity();
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    public void onRefreshHeaderSet(boolean hasSet) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setProgress(0);
        //添加根据url设置webview是否延伸到statusbar以下
        if (ClientTypeHelper.isValidUrl(params.getUrl())) {
            this.clearFitsSystemWindows(progressBar);
        }

        if (loading) {
            showLoadingLayout();
            showFlipperView();
        }
    }

    /**
     * Passes false to setGone, the value this class uses to show a view. It runs on success next
     * to hideLoadingLayout and brings the page back.
     */
    private void hideFlipper() {
        if (getViewFlipper() != null) {
            ViewUtils.setGone(getViewFlipper(), false);
        }
    }

    /**
     * Does nothing unless webViewCallback is set. It reports a load start and the helper's current
     * loading flag.
     */
    private void resetCallback() {
        if (webViewCallback != null) {
            webViewCallback.onLoadStart();
            webViewCallback.onLoadingChanged(getWebHelper().isLoading());
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (loading) { //加载失败
            showLoadingLayout();
            showFlipperView();
        } else {
            onPageLoaded();
            hideLoadingLayout();
            hideFlipper();
        }
    }

    /**
     * Runs only for loads without an error. It ends pull-to-refresh and fills the progress bar,
     * then refreshes the title and title bar from the web view's current URL, which may differ
     * from the initial one after redirects. Finally it runs any params script and resumes the
     * view.
     */
    private void onPageLoaded() {

        resetCallback();

        if (liveMode) {
            // Starts every video marked autoplay, and sends those with a fullScreen attribute of
            // "true" into fullscreen.
            webView.loadUrlDirect("javascript:(function() { var videos = document.getElementsByTagName('video'); for(var i=0;i<videos.length;i++){  if(videos[i].autoplay){  videos[i].play();   if(videos[i].getAttribute('fullScreen') == 'true'){\n" +
                    "      videos[i].webkitEnterFullscreen();              }\n" +
                    " } } } )(); ");
        }

        if (pullRefreshView != null) {
            pullRefreshView.refreshComplete();
        }

        progressBar.setProgress(100);

        // 添加根据url设置webview是否延伸到statusbar以下
        this.setFitsSystemWindows(progressBar);

        this.updateTitle();

        if (this.webView != null) {
            this.updateTitleBarVisibility(this.webView.getUrl());
        }

        if (params.getRunJs() != null) {
            getWebHelper().runJs(params.getRunJs(), true);
        }

        resumeWebView();
    }

    /**
     * With no web view, the reload button is hidden. Otherwise it shows only when isSpecialPage is
     * true.
     */
    private void updateRefreshButton() {
        if (reloadView != null && getWebView() == null) {
            ViewUtils.setGone(reloadView, true);
            return;
        }

        if (this.isSpecialPage()) {
            ViewUtils.setGone(reloadView, false);
        } else {
            ViewUtils.setGone(reloadView, true);
        }
    }

    /**
     * The flag and the visibility change together, so loading stays true exactly while the retry
     * layout is shown.
     */
    private void hideLoadingLayout() {
        if (loadingLayout != null) {
            loading = false;
            ViewUtils.setGone(loadingLayout, true);
        }
    }

    protected void showLoadingLayout() {
        if (loadingLayout != null) {
            loading = true;
            ViewUtils.setGone(loadingLayout, false);
        }
    }

    /**
     * Shows the web view's title, blanked when it is "undefined" or when isDefaultTitle matches.
     */
    private void updateTitle() {
        if (titleView != null && getWebView() != null) {
            if ("undefined".equalsIgnoreCase(getWebView().getTitle())) {
                titleView.setText("");
            } else {
                titleView.setText(this.isDefaultTitle(getWebView().getTitle()) ? "" : getWebView().getTitle());
            }
        }
    }

    /**
     * Empty titles and titles containing the notice-details path count as default and are shown
     * blank.
     */
    private boolean isDefaultTitle(String title){
        if (StringUtils.isEmpty(title)){
            return true;
        }

        if (title.contains("static/user/noticeDetails")){
            return true;
        }
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (titleView != null) {
            try {
                if ("undefined".equalsIgnoreCase(getWebView().getTitle())) {
                    titleView.setText("");
                } else {
                    titleView.setText(this.isDefaultTitle(getWebView().getTitle())? "" : title);
                }
            } catch (NullPointerException e) {
                titleView.setText("");
            }
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {

    }

    @Override
    public void onUrlChanged(String url) {
        try {
            startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            String info = "Unknown Error";
            if (url.startsWith("alipay:") || url.startsWith("alipays:")) {
                info = "未检测到支付宝客户端，请安装后重试";
            } else if (url.startsWith("weixin:")) {
                info = "未检测到微信客户端，请安装后重试";
            }
            new AlertDialog.Builder(getContext())
                    .setMessage(info)
                    .setNegativeButton("确定", null)
                    .show();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        showLoadingLayout();
        showFlipperView();
    }

    /**
     * Passes true to setGone, which hides the flipper behind the retry layout.
     */
    private void showFlipperView() {
        if (getViewFlipper() != null) {
            ViewUtils.setGone(getViewFlipper(), true);
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (!canPullRefresh) {
            return false;
        }

        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        reloadWithoutBackIn();
    }

    /**
     * 重新加载当前页面，如果之前有传backIn参数就去掉
     */
    private void reloadWithoutBackIn() {
        String currentUrl = getWebView().getUrl();
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }

        String processedUrl = currentUrl.trim();

        if (currentUrl.contains("&backIn=1")) {
            processedUrl = currentUrl.replaceAll("&backIn=1", "");
        } else if (currentUrl.contains("?backIn=1&")) {
            processedUrl = currentUrl.replaceAll("backIn=1&", "");
        } else if (currentUrl.contains("?backIn=1")) {
            processedUrl = currentUrl.replaceAll("\\?backIn=1", "");
        }

        DebugLog.info(logTag, "处理后的url：" + processedUrl);
        getWebView().loadUrlDirect(processedUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountEvent event) {
        if (webView == null || jsBridge == null) {
            return;
        }
        switch (event) {
            case LOGIN_SUCCESS:
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        jsBridge.callBack("logout", 0, "");
                    }
                });
                break;
            case LOGIN_FAILED:
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        jsBridge.callBack("logout", 1, "");
                    }
                });
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(logTag, "setUserVisibleHint: " + isVisibleToUser);
        this.setCanLoadWebView(isVisibleToUser);

        if (isVisibleToUser && mainWeb && getWebView() != null && !StringUtils.isEmpty(url) && canLoadWebView) {
            if (StringUtils.isEmpty(getWebView().getUrl())) {
                getWebView().loadUrl(url);
            } else {
                getWebView().loadUrlDirect("javascript:if(typeof cctClientRefresh ==\"function\"){cctClientRefresh();}\n");
            }
        }
    }

    public void setCanLoadWebView(boolean canLoadWebView) {
        this.canLoadWebView = canLoadWebView;
    }

    // 判断是否是特殊页面
    public boolean isSpecialPage() {
        return ClientTypeHelper.getClientType(params.getUrl()) == 2;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.refresh_btn || viewId == R.id.title_text) {
            if (isSpecialPage() && getWebView() != null && !StringUtils.isEmpty(getWebView().getUrl())) {
                getWebView().loadUrlDirect(getWebView().getUrl());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("params", params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JSParams param) {
        if (jsBridge != null && param != null) {
            jsBridge.callBack(param.getMethod(), param.getCode(), param.getValue());
        }
    }

    public void setCameraPhotoPath(String cameraPhotoPath) {
        this.cameraPhotoPath = cameraPhotoPath;
    }

    @Override
    public View getScrollableView() {
        return this.webView;
    }

    /**
     * A non-empty host list from the cached config replaces the built-in hosts entirely, so a URL
     * matching only a built-in host returns false. The built-in hosts apply only when the config,
     * its client section or the list is missing or empty. Matches are plain substrings.
     */
    private boolean isDetailUrl(String url) {
        if(url != null && url.length() > 0) {
            ConfigData data = AppManager.getInstance().getCacheManager().getConfigData();
            if(data != null && data.getCLIENT() != null) {
                List<String> urls = data.getCLIENT().getDETAIL_HOSTS();
                if(urls != null && urls.size() > 0) {
                    for (String detailHost : urls) {
                        if(url.contains(detailHost)) {
                            return true;
                        }
                    }
                } else if(url.contains("detail.m.tmall.com") || url.contains("item.taobao.com") || url.contains("ju.taobao.com")) {
                    return true;
                }
            } else if(url.contains("detail.m.tmall.com") || url.contains("item.taobao.com") || url.contains("ju.taobao.com")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Matches either substring anywhere in the URL, including inside query values.
     */
    private boolean isTaobaoUrl(String url){
        return url.contains("taobao") || url.contains("tmall");
    }

    final AlibcLogin alibcLogin = AlibcLogin.getInstance();
    /**
     * The last marketplace URL seen by shouldOverrideUrl. It is reloaded after a successful login
     * and never cleared.
     */
    private String pendingUrl;
    /**
     * Returns false when already logged in. Otherwise it shows the login UI and returns true, so
     * shouldOverrideUrl cancels the navigation. On success pendingUrl is loaded into the current
     * web view; on failure it logs out with empty callbacks.
     */
    private boolean checkLogin() {
        Log.e(logTag, "baiChuanLogin-- " + !alibcLogin.isLogin());
        if (!alibcLogin.isLogin()) {
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String userNick) {
                    Log.e(logTag, "baiChuanLogin--onSuccess: ");
                    if(pendingUrl != null){
                        webView.loadUrl(pendingUrl);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.e(logTag, "baiChuanLogin--onFailure: " + msg);
                    alibcLogin.logout(new AlibcLoginCallback() {
                        @Override
                        public void onSuccess(int loginResult, String openId, String userNick) {
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                        }
                    });
                }
            });
            return true;
        } else {
            return false;
        }
    }
}
