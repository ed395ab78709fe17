/*
 * Hosts one or more web pages inside a fragment. Each CustomWebView is wired to a shared
 * FileChooserHelper, a JsBridge, and this fragment as its page callback, and page events drive the
 * top bar, progress bar, error view, pull-to-refresh and share overlays. Setup runs from
 * onViewCreated in a fixed order: launch parameters are read from the activity intent or a saved
 * bundle, the top bar and listeners are configured, then the first URL goes through loadWebPage,
 * which adds a web view to the flipper before loading into it. Page callbacks (started, finished,
 * error, title, URL change) keep the showingError flag, the layer type and bar visibility in step
 * with the current URL's query flags. Activity results and EventBus account, refresh and JS-result
 * events become callbacks on the file chooser or the JsBridge, and the lifecycle pauses, resumes
 * and finally releases the current web view.
 */
package com.calravo.chuchutui.webview.webviewFragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.basebusiness.pullrefresh.PullRefreshView;
import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.statistic.model.StatisticTrack;
import com.priletor.basebusiness.statistic.page.PageTracker;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.widget.ScrollHelper;
import com.priletor.basebusiness.webview.ClientTypeHelper;
import com.priletor.core.util.StatusBarUtils;
import com.priletor.core.util.UidUtils;
import com.priletor.microshop.productdetail.activity.loader.ProductDetailLoader;
import com.calravo.chuchutui.AppContext;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.event.AccountEvent;
import com.calravo.chuchutui.main.domain.SettingsData;
import com.calravo.chuchutui.event.FreshEvent;
import com.calravo.chuchutui.thirdpart.ShareHelper;
import com.calravo.chuchutui.utils.CompatUtils;
import com.calravo.chuchutui.utils.DimenUtils;
import com.calravo.chuchutui.view.OverlayHelper;
import com.calravo.chuchutui.webview.JSParams;
import com.calravo.chuchutui.webview.JsBridge;
import com.calravo.chuchutui.webview.WebViewController;
import com.calravo.chuchutui.webview.WebViewCallback;
import com.calravo.chuchutui.webview.helper.FileChooserHelper;
import com.calravo.chuchutui.webview.helper.WebViewNavigator;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.base.fragment.BaseCoreFragment;
import com.calravo.chuchutui.webview.component.CustomWebChromeClient;
import com.calravo.chuchutui.webview.component.CustomWebView;
import com.calravo.chuchutui.webview.component.MyViewFlipper;
import com.calravo.chuchutui.webview.component.WebViewClientImpl;
import com.calravo.chuchutui.webview.component.WebViewParams;
import com.calravo.chuchutui.widget.dialog.ShareDialog;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.utils.log.Logger;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.widget.CustomImageView;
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
 * Acts as the WebViewNavigator and WebViewCallback for its web views and as the pull-to-refresh
 * handler; the DialogInterface methods cancel and dismiss do nothing.
 */
public class MainWebViewFragment extends BaseCoreFragment implements DialogInterface, View.OnClickListener, ScrollHelper.ScrollableContainer, WebViewNavigator, WebViewCallback, PtrHandler {

    protected MyViewFlipper viewFlipper;
    /**
     * addWebView inserts into webViews and into viewFlipper at the same position, so entry i of
     * this list matches child i of the flipper.
     */
    protected List<CustomWebView> webViews;
    protected LayoutInflater inflater;
    /**
     * Set by loadWebPage before addWebView runs, because setupWebView reads both fields to
     * register the JavaScript interface on the new web view.
     */
    protected String jsInterfaceName;
    protected Object jsInterface;

    private LinearLayout statusBar;
    private TextView titleView;
    private ProgressBar progressBar;
    private ImageView refreshBtn;
    private ImageView settingsIcon;
    private TextView topbarRightText;
    private ImageView topbarRightImage;

    private View backButton;
    /**
     * Always the most recently added web view; every load, pause, resume and callback in this
     * fragment acts on it, not on earlier pages still held in webViews.
     */
    private CustomWebView webView;
    private ViewGroup webviewWrapper;
    private PullRefreshView pullRefreshView;

    /**
     * Only reset and rebound after a finished page, and only when it is non-null.
     */
    private WebViewController webViewController;

    private FileChooserHelper fileChooserHelper;
    private JsBridge jsBridge;
    /**
     * In tab mode, loads wait until the fragment is visible, and links lacking isTab=1 are
     * reported as new pages; it is set from params.isMainWeb() only when params come from the
     * saved bundle.
     */
    private boolean tabWebMode;
    private SettingsData settingsData;

    public void setTabWebMode(boolean tabWebMode) {
        this.tabWebMode = tabWebMode;
    }

    /**
     * True while the current URL contains liveLayerMarker; it switches pause and resume to the
     * WebView onPause/onResume pair and turns on the video autoplay script after each finished
     * page.
     */
    private boolean isLiveLayer = false;
    private String liveLayerMarker = "live_live";
    private String softwareLayerMarker = "layer_software";

    private WebViewParams params;
    /**
     * Updated by setUserVisibleHint; loadUrlWithHost skips loading in tab mode until this is true.
     */
    private boolean isVisibleToUser = false;

    /**
     * Recomputed for every URL passed to prepareUrl and checked first in checkCanRefresh.
     */
    private boolean canPullRefresh;
    private ShareData shareData;
    private ShareDialog shareDialog;
    private ShareDialog.ShareDialogListener shareListener;
    private RelativeLayout errorRetryView;
    /**
     * Set by showErrorRetry and cleared by hideErrorRetry or a retry click; onPageStarted and
     * onPageFinished read it to keep the error view up after a failed load.
     */
    private boolean showingError;
    private RelativeLayout webviewContainer;

    private String logTag = MainWebViewFragment.class.getSimpleName();
    private CustomImageView tongchengButton;
    private ShareDialog tourismShareDialog;
    /**
     * Holds the initial URL from params; refresh and the tab-visibility load reload this value,
     * not whatever page the web view has since navigated to.
     */
    private String currentUrl;
    /**
     * Fallback result for request code 4 when the returned intent is null; set from outside
     * through setPendingUrl.
     */
    private String pendingUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so onViewCreated has to register
        // again when the view is rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard is needed because EventBus throws when a subscriber registers twice, and on
        // the first view creation onCreate has already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before jsBridge below, which receives this same instance through
        // getFileChooserHelper.
        fileChooserHelper = new FileChooserHelper(this);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        webViews = new ArrayList<>();

        viewFlipper = (MyViewFlipper) viewHelper.findView(R.id.viewFlipper);
        webviewWrapper = (ViewGroup) viewHelper.findView(R.id.rl_webview);
        titleView = (TextView) viewHelper.findView(R.id.tv_middle_title);
        refreshBtn = (ImageView) view.findViewById(R.id.refresh_btn);
        statusBar = (LinearLayout) view.findViewById(R.id.status_bar);
        topbarRightText = (TextView) view.findViewById(R.id.webview_topbar_right_txt);
        topbarRightImage = (ImageView) view.findViewById(R.id.webview_topbar_right);

        settingsIcon = (ImageView) view.findViewById(R.id.webview_topbar_right);
        backButton = viewHelper.findView(R.id.rl_left);

        // 设置刷新错误界面
        errorRetryView = (RelativeLayout) viewHelper.findView(R.id.online_error_btn_retry);
        jsBridge = new JsBridge(getFileChooserHelper());
        webviewContainer = (RelativeLayout) viewHelper.findView(R.id.webview_container);

        // With no saved state, the fragment arguments are passed instead. This call must come
        // before setupTopBar and setupViews, since it sets params and finds progressBar, and both
        // are used there.
        logRestoredState(savedInstanceState == null ? getArguments() : savedInstanceState);
        setupTopBar();
        setupListeners();
        setupViews();

    }

    private void setupViews() {
        // Needs progressBar, which logRestoredState looks up, so the call order in onViewCreated
        // matters.
        setupProgressBar();
        loadInitialUrl();
        initShareButton();
        // Starts the service named by the provider_action string, limited to this app's package;
        // any exception, such as the system refusing the start, is only logged so view setup still
        // completes.
        try {
            getContext().startService(new Intent(getResources().getString(R.string.provider_action)).setPackage(getContext().getPackageName()));
        } catch (Exception e) {
            Logger.error("downloadService", "permission error: " + e.getMessage());
        }
    }


    private void setupTopBar() {
        // Without params, none of the top bar is configured and the layout keeps its defaults.
        if (params == null)
            return;

        // The status bar spacer keeps gone=false only on API 21 and later, for a main web page
        // that does not cover the status bar; its height is set to the status bar height and then
        // copied into new RelativeLayout params.
        if (Build.VERSION.SDK_INT >= 21 && params.isMainWeb() && !params.isCoverStatusBar()) {
            ViewUtils.setGone(statusBar, false);
            statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getActivity());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(statusBar.getLayoutParams());
            statusBar.setLayoutParams(lp);
        } else {
            ViewUtils.setGone(statusBar, true);
        }

        // Main web pages never get the back button.
        if (params.isMainWeb()) {
            ViewUtils.setGone(backButton, true);
        }
        if (params.isShowTopBar()) {
            if (!TextUtils.isEmpty(params.getTitle())) {
                titleView.setText(params.getTitle());
                // The right icon is configured only when the top bar is shown, a title is present
                // and a non-zero topbar resource id was given.
                if (params.getTopbarResId() != 0) {
                    ViewUtils.setGone(settingsIcon, false);
                    settingsIcon.setImageResource(params.getTopbarResId());
                    // The click handler is attached only if the arguments carry a SettingsData
                    // under setting_data; otherwise the icon is visible but does nothing on click.
                    if (getArguments() != null && getArguments().getSerializable("setting_data") != null && getArguments().getSerializable("setting_data") instanceof SettingsData) {
                        settingsData = (SettingsData) getArguments().getSerializable("setting_data");
                        settingsIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null search item ignores the click. Otherwise the item's
                                // template and query are routed, falling back to /home/ when
                                // RouteUtils has no path for the template, and a search event is
                                // logged.
                                SettingsData.RightItemData rightItemData = settingsData.getSearch();
                                if (rightItemData == null) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("template", rightItemData.getTemplate());
                                bundle.putString("query", rightItemData.getQuery());
                                ARouter.getInstance().build(RouteUtils.getPathOrDefault(rightItemData.getTemplate(), "/home/"))
                                        .with(bundle)
                                        .navigation();
                                StatisticManager.getInstance().onEvent("index","search");
                            }
                        });
                    }
                }
            }
        }
    }

    private void setupListeners() {

        // back
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processBackLogic2();
            }
        });
        // title
        titleView.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
        bindRetryButton();
    }

    /**
     * Lets the page veto the back action. On KitKat and later it evaluates isShouldGoBack() in the
     * page and calls goBackOrFinish unless the page answers with result 1. Earlier versions go
     * straight to goBackOrFinish, since evaluateJavascript is not available there.
     */
    @Override
    public void processBackLogic2() {

        if (getWebView() == null) {
            Logger.error(logTag, "processBackLogic(): current webview is null");
        } else {
            // kitKat之前没有返回值
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWebView().evaluateJavascript("javascript:if(typeof isShouldGoBack =='function'){isShouldGoBack();}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // An empty value is treated as a page that defines no isShouldGoBack, so
                        // normal back handling runs.
                        if (StringUtils.isEmpty(value)) {
                            Logger.error(logTag, "current page not define isShouldGoBack() method");
                            goBackOrFinish();
                        } else {

                            // A value like {"result":1} stops here and leaves navigation to the
                            // page. {"result":0}, a missing result key (null), or text that fails
                            // to parse (result stays 0) all fall through to goBackOrFinish.
                            Integer result = 0;
                            try {
                                JSONObject jsonObject = JSON.parseObject(value);
                                if (jsonObject != null) {
                                    result = jsonObject.getInteger("result");
                                }
                            } catch (Exception e) {
                                Logger.error(logTag, "processBackLogic parse json exception|| value :" + value);
                            }

                            if (result != null && result == 1) {
                                return;
                            }

                            goBackOrFinish();

                            Logger.error(logTag, "js return value is : " + value);
                        }
                    }
                });
            } else {
                goBackOrFinish();
            }
        }

    }

    @Override
    public void openInNewWebView(String newUrl) {
        WebViewActivity.a(getContext(), newUrl);
    }

    /**
     * Goes back inside the web view only when it has history and the current URL does not carry
     * goback=0; otherwise it finishes the host activity, if one is still attached.
     */
    public void goBackOrFinish() {
        if (canGoBackInWebView() && getWebView() != null) {
            getWebView().goBack();
        } else if (getHostActivity() != null) {
            getHostActivity().finish();
        }
    }

    /**
     * Created lazily, so jsBridge and the share handlers always get the instance bound to this
     * fragment, even if they ask before onViewCreated assigns it.
     */
    public FileChooserHelper getFileChooserHelper() {
        if (fileChooserHelper == null) {
            fileChooserHelper = new FileChooserHelper(this);
        }
        return fileChooserHelper;
    }

    /**
     * Restores the launch parameters. Data from the activity intent wins, and params is read from
     * the given bundle only when that yields nothing; that bundle path is also the only one that
     * sets tabWebMode and shareData. It also looks up progressBar.
     */
    private void logRestoredState(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return;
        }

        if (!parseParamsFromIntent(getActivity().getIntent())) {
            params = (WebViewParams) savedInstanceState.getSerializable("params");
            if (params != null) {
                setTabWebMode(params.isMainWeb());
                shareData = params.getShareInfo();
            }
        }
        progressBar = (ProgressBar) viewHelper.findView(R.id.pb_top);
    }

    /**
     * The share entry is offered only when shareData came with the saved params.
     */
    private void initShareButton() {
        if (shareData != null) {
            loadShareEntry();
        }
    }

    /**
     * 加载入口按钮
     */
    public void loadShareEntry() {
        // The loader reports back asynchronously, so the callback first checks that the fragment
        // is still attached to an activity.
        new ProductDetailLoader().load(AppContext.getInstance().getContext(), new ProductDetailLoader.ProductDetailListener() {
            @Override
            public void onResult(boolean status) {
                if (getActivity() == null) {
                    return;
                }

                // 加载成功后展示入口按钮
                if (status) {
                    // On success, a 75dp image button is placed vertically centered at the right
                    // edge of webviewContainer, as an overlay under the WebView_fragment key.
                    CustomImageView customImageView = new CustomImageView(getActivity());
                    PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(DimenUtils.dp2px(75), DimenUtils.dp2px(75));
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    ImageLoader.getInstance().loadResource(customImageView, R.drawable.icon_of_share);
                    customImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getHostActivity() == null) {
                                return;
                            }

                            // The dialog is created once and reused; its listener comes from
                            // createShareListener.
                            if (shareDialog == null) {
                                shareDialog = new ShareDialog(getHostActivity());
                                shareDialog.setListener(createShareListener());
                            }

                            // The share-float statistic is logged only when the share data has a
                            // non-empty id.
                            if (shareData != null && !StringUtils.isEmpty(shareData.getId())) {
                                StatisticTrack statisticTrack = new StatisticTrack();
                                statisticTrack.setOtherId(shareData.getId());
                                StatisticManager.getInstance().onEvent("insurance_detail", "share_float", statisticTrack);
                            }
                            shareDialog.show();
                        }
                    });
                    OverlayHelper.addOverlay("WebView_fragment", webviewContainer, customImageView, params);
                }
            }
        });
    }

    /**
     * Builds the listener for the floating share dialog and keeps it in shareListener, which
     * onDestroy clears. Each share action needs an activity from fileChooserHelper and non-null
     * shareData, and logs a statistic only when the share id is non-empty; cancel does nothing.
     */
    private ShareDialog.ShareDialogListener createShareListener() {
        shareListener = new ShareDialog.ShareDialogListener() {

            @Override
            public void onShareWechat() {
                if (fileChooserHelper == null || fileChooserHelper.getActivity() == null || shareData == null)
                    return;
                new ShareHelper(fileChooserHelper.getActivity()).shareToWechat(shareData);

                if (shareData != null && !StringUtils.isEmpty(shareData.getId())) {
                    StatisticTrack statisticTrack = new StatisticTrack();
                    statisticTrack.setOtherId(shareData.getId());
                    StatisticManager.getInstance().onEvent("insurance_detail", "share_wechat", statisticTrack);
                }
            }

            @Override
            public void onShareMoments() {
                if (fileChooserHelper == null || fileChooserHelper.getActivity() == null || shareData == null)
                    return;
                new ShareHelper(fileChooserHelper.getActivity()).shareToMoments(shareData);

                if (shareData != null && !StringUtils.isEmpty(shareData.getId())) {
                    StatisticTrack statisticTrack = new StatisticTrack();
                    statisticTrack.setOtherId(shareData.getId());
                    StatisticManager.getInstance().onEvent("insurance_detail", "share_moments", statisticTrack);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        return shareListener;
    }

    private void setupProgressBar() {
        Drawable drawable = getResources().getDrawable(R.drawable.progressbar);
        progressBar.setProgressDrawable(drawable);
    }

    /**
     * 解析
     */
    private boolean parseParamsFromIntent(Intent intent) {
        // Returns true only when the intent's data URI has a host and a non-empty query parameter
        // named query whose JSON text parses into WebViewParams. A parse failure clears params and
        // returns false, so the caller falls back to the saved bundle.
        if (intent == null || intent.getData() == null) {
            return false;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        String host = uri.getHost();
        if (host == null) {
            return false;
        }

        // 解析 query参数
        String query = uri.getQueryParameter("query");
        if (TextUtils.isEmpty(query)) {
            return false;
        }
        try {
            params = JSON.parseObject(query, WebViewParams.class);
            return true;
        } catch (Exception e) {
            params = null;
            return false;
        }
    }

    private void loadInitialUrl() {
        // Loads the URL from params with no Host override and with the bridge registered as
        // CcjJSBridgeInstance, and remembers it as currentUrl for later refreshes.
        if (params == null) {
            return;
        }
        this.currentUrl = params.getUrl();
        loadWebPage(null, this.currentUrl, jsBridge, "CcjJSBridgeInstance");
    }

    /**
     * Order matters here. The interface fields must be set before addWebView, whose setupWebView
     * registers them, and the new web view must exist before prepareUrl, which loads into it.
     */
    public void loadWebPage(String webPageHost, String url, Object jsInterface, String jsInterfaceName) {
        this.jsInterfaceName = jsInterfaceName;
        this.jsInterface = jsInterface;
        addWebView(-1);
        prepareUrl(webPageHost, url);
        updateRefreshButton();
    }

    private void prepareUrl(String webPageHost, String url) {
        // Cache mode is applied before the load so that it governs this request; canPullRefresh is
        // then recomputed for the new URL.
        applyWebCacheMode(url);
        loadUrlWithHost(webPageHost, url);
        updateTopbarVisibility(url);
        canPullRefresh = ClientTypeHelper.isAllowedUrl(url);
    }

    /**
     * The retry view reloads the web view's own current URL and clears showingError first, so the
     * next onPageFinished takes the success path unless a new error arrives.
     */
    protected void bindRetryButton() {
        if (errorRetryView != null) {
            errorRetryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getWebView() != null) {
                        if (!StringUtils.isEmpty(getWebView().getUrl())) {
                            showingError = false;
                            getWebView().loadUrl(getWebView().getUrl());
                        }
                    }
                }
            });
        }
    }

    /**
     * Live-layer pages use the WebView onPause pair, and only where CompatUtils reports layer
     * types as supported; other pages use CustomWebView.pause, skipped once the web view has been
     * released.
     */
    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd(getClass().getSimpleName());
        if (isLiveLayer) {
            if (CompatUtils.isLayerTypeSupported()) {
                webView.onPause();
            }
        } else {
            if (webView != null) {
                webView.pause();
            }
        }
    }

    /**
     * Resumes through the same live-layer switch as onPause, then starts page tracking.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeWebView();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        PageTracker.onPageStart(getClass().getSimpleName());
    }

    /**
     * A value of "0" calls setGone(false) on the top bar wrapper and any other non-empty value
     * calls setGone(true); an empty value leaves the wrapper unchanged.
     */
    @Override
    public void updateTopBar(String value) {
        if (StringUtils.isEmpty(value)) {
            return;
        }
        if (webviewWrapper != null) {
            if ("0".equals(value)) {
                ViewUtils.setGone(webviewWrapper, false);
            } else {
                ViewUtils.setGone(webviewWrapper, true);
            }
        }
    }

    @Override
    public boolean shouldOpenNewPage(String url) {
        return tabWebMode && !url.contains("isTab=1");
    }

    /**
     * Reloads currentUrl, the initial page, rather than the page currently shown; does nothing
     * before a URL is known.
     */
    @Override
    public void refresh() {
        if (getWebView() != null && !StringUtils.isEmpty(currentUrl)) {
            getWebView().load(currentUrl);
        }
    }

    /**
     * Returns an empty string instead of null, which the FreshEvent handler treats as belonging to
     * no module.
     */
    @Override
    public String getModuleName() {
        return (params == null || StringUtils.isEmpty(params.getModuleName())) ? "" : params.getModuleName();
    }

    @Override
    public TextView getTopbarRightText() {
        return topbarRightText;
    }

    public ImageView getTopbarRightImage() {
        return topbarRightImage;
    }

    @Override
    public void hideRightText(String name) {
        ViewUtils.setGone(getTopbarRightText(), true);
    }

    /**
     * The parameter is used as the button text, and a click forwards the current text to
     * jsBridge.onRightTextClick. Nothing is shown if jsBridge is missing.
     */
    @Override
    public void showRightText(String url) {
        if (jsBridge == null) {
            return;
        }
        ViewUtils.setGone(getTopbarRightText(), false);
        getTopbarRightText().setText(url);
        getTopbarRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jsBridge.onRightTextClick(getTopbarRightText().getText().toString());
                Logger.debug(logTag, "click right textView");
            }
        });
    }

    /**
     * Shows the search icon in the right image slot and, on click, passes the context and the
     * given url to WebViewActivity.a.
     */
    @Override
    public void showSearchButton(final String url) {
        ViewUtils.setGone(getTopbarRightImage(), false);
        getTopbarRightImage().setImageResource(R.drawable.icon_search_main);
        getTopbarRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.a(getContext(), url);
            }
        });
    }

    /**
     * Called from onResume and again at the end of handlePageFinished.
     */
    protected void resumeWebView() {
        if (isLiveLayer) {
            if (CompatUtils.isLayerTypeSupported()) {
                webView.onResume();
            }
        } else {
            if (webView != null) {
                webView.resume();
            }
        }
    }

    @Override
    public View getScrollableView() {
        return webView;
    }

    /**
     * A non-empty webPageHost is sent as the HTTP Host header for this request. In tab mode
     * nothing loads until the fragment is visible, and setUserVisibleHint later loads currentUrl
     * into the still-empty web view. The layer type is updated from the URL in either case.
     */
    public void loadUrlWithHost(String webPageHost, String url) {
        if (webView == null)
            return;

        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(webPageHost)) {
            headers.put("Host", webPageHost);
        }
        if (!tabWebMode || (tabWebMode && isVisibleToUser)) {
            webView.loadUrl(url, headers);
        }
        updateLayerType(url);
    }

    /**
     * Each navigation re-derives the layer type and top bar visibility from the new URL's markers
     * and goback flag.
     */
    @Override
    public void onUrlChanged(WebView view, String url) {
        updateLayerType(url);
        updateTopbarVisibility(url);
    }

    /**
     * The overlay button appears only when the stored level_status preference is 1 and the URL
     * contains one of the fragments listed in isTongchengUrl; otherwise an existing button gets
     * gone=true. The view is created once and attached only while it has no parent, so repeated
     * page starts do not stack copies.
     */
    private void updateTongchengButton(final String url) {
        int levelStatus = AppContext.getInstance().getPreferences().getInt("level_status", 0);
        if (isTongchengUrl(url) && levelStatus == 1) {
            if (tongchengButton == null) {
                tongchengButton = new CustomImageView(getActivity());
            }
            ViewUtils.setGone(tongchengButton, false);
            PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(DimenUtils.dp2px(75), DimenUtils.dp2px(75));
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageLoader.getInstance().loadResource(tongchengButton, R.drawable.icon_of_share);

            if (tongchengButton.getParent() == null) {
                OverlayHelper.addOverlay("WebView_tongcheng_btn", webviewContainer, tongchengButton, params);
            }
            // The click listener is replaced on every call, so it captures the url of the latest
            // page start.
            tongchengButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getHostActivity() == null) {
                        return;
                    }

                    StringBuilder sb = new StringBuilder();
                    if (url.endsWith("html")) {
                        sb.append(url).append("?");
                    } else {
                        sb.append(url).append("&");
                    }
                    String refId = "YOUR_REF_ID";
                    int uid = UidUtils.toInt(AppContext.getInstance().getPreferences().getString("cck_uid", ""));
                    sb.append("refid=").append(refId).append("&pnr_code=").append(uid);
                    final ShareHelper shareHelper = new ShareHelper(getActivity());
                    final ShareData shareData = new ShareData();
                    // The title is read from the web view at click time; concatenating with an
                    // empty string turns a null title into the text null.
                    shareData.setTitle("" + webView.getTitle());
                    shareData.setUrl(sb.toString());

                    shareData.setType(0);
                    if (tourismShareDialog == null) {
                        tourismShareDialog = new ShareDialog(getHostActivity());
                    }

                    // The reused dialog gets a fresh listener on each click, bound to that click's
                    // share data; both share actions log the same tourism/share event.
                    tourismShareDialog.setListener(new ShareDialog.ShareDialogListener() {
                        @Override
                        public void onShareWechat() {
                            shareHelper.shareToWechat(shareData);
                            StatisticManager.getInstance().onEvent("tourism", "share");
                        }

                        @Override
                        public void onShareMoments() {
                            shareHelper.shareToMoments(shareData);
                            StatisticManager.getInstance().onEvent("tourism", "share");
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    tourismShareDialog.show();
                }
            });
        } else {
            if (tongchengButton != null) {
                ViewUtils.setGone(tongchengButton, true);
            }
        }
    }

    /**
     * History alone is not enough: a current URL with goback=0 blocks going back, and a null web
     * view returns false.
     */
    public boolean canGoBackInWebView() {
        if (webView == null) {
            return false;
        }

        return webView.canGoBack() && shouldGoBack(webView.getUrl());
    }

    /**
     * 根据url是否隐藏topbar
     */
    public void updateTopbarVisibility(String url) {
        // Returns early for an empty URL or a missing web view. When params turn the top bar off,
        // it always gets gone=true; otherwise it follows shouldGoBack, so a URL with goback=0 or
        // without a host hides it and any other URL shows it.
        if (StringUtils.isEmpty(url) || getWebView() == null) {
            return;
        }

        // 外部控制status_bar隐藏 || 内部根据url 控制topBar隐藏
        if (params != null && !params.isShowTopBar()) {
            ViewUtils.setGone(webviewWrapper, true);
        } else {
            if (!shouldGoBack(url)) {
                ViewUtils.setGone(webviewWrapper, true);
            } else {
                ViewUtils.setGone(webviewWrapper, false);
            }
        }
    }

    /**
     * 从url读取缓存策略配置 并应用
     */
    public void applyWebCacheMode(String dstUrl) {
        if (StringUtils.isEmpty(dstUrl) || getWebView() == null || !dstUrl.startsWith("http")) {
            return;
        }
        // get 参数过滤
        Uri uri = Uri.parse(dstUrl);
        if (uri == null || uri.getHost() == null) {
            return;
        }
        String value = uri.getQueryParameter("web_cache");
        getWebView().setWebViewCacheMode(value);
    }

    public boolean shouldGoBack(String clickURL) {
        Uri uri = Uri.parse(clickURL);
        if (uri == null || uri.getHost() == null) {
            return false;
        }
        String value = uri.getQueryParameter("goback");
        return StringUtils.isEmpty(value) || !value.equals("0");
    }

    /**
     * The live marker wins when both markers appear. Hardware or software layers are set only
     * where CompatUtils reports support, but the plain case always resets to LAYER_TYPE_NONE, and
     * isLiveLayer is updated in every case.
     */
    private void updateLayerType(String url) {
        if (TextUtils.isEmpty(url) || webView == null) {
            return;
        }

        if (url.contains(liveLayerMarker)) {
            if (CompatUtils.isLayerTypeSupported()) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            isLiveLayer = true;
        } else if (url.contains(softwareLayerMarker)) {
            if (CompatUtils.isLayerTypeSupported()) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            isLiveLayer = false;
        } else {
            isLiveLayer = false;
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    /**
     * These are plain substring checks, so the fragments may appear anywhere in the URL, including
     * its query.
     */
    private boolean isTongchengUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String[] strings = new String[]{"bustour/detail_", "guoneiyou/line", "youlun/tours"};
        for (String string : strings) {
            if (url.contains(string)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Must run before the web view loads anything. It installs the client and chrome client that
     * call back into this fragment, registers jsInterface under jsInterfaceName when loadWebPage
     * set one, and forwards downloads to fileChooserHelper.
     */
    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        // webview 设置
        webView.setWebViewClient(new WebViewClientImpl(fileChooserHelper, this));
        webView.setWebChromeClient(new CustomWebChromeClient(fileChooserHelper, this));

        if (jsInterface != null) {
            webView.addJavascriptInterface(jsInterface, jsInterfaceName);
        }
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String arg0, String arg1, String arg2, String arg3, long arg4) {
                fileChooserHelper.onDownloadStart(arg0, arg1, arg2, arg3, arg4);
            }
        });
    }

    /**
     * Dispatches on request codes shared with the file chooser and the JS bridge. Codes 1 and 2
     * are the classic and Lollipop file choosers, 3 and 4 return a single URI to whichever
     * callback fits the API level, and 5 and 6 report uploaded URLs to the page. All results are
     * ignored when the helper has no activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (fileChooserHelper == null || fileChooserHelper.getActivity() == null) {
            return;
        }
        if (requestCode == 1) { // 文件选择
            Logger.debug("onActivityResult" + "--" + "ACTIVITY_OPEN_FILE_CHOOSER::" + fileChooserHelper.getUploadMessage());
            if (fileChooserHelper.getUploadMessage() == null) {
                return;
            }
            // A cancelled or empty result still delivers null, which releases the page's pending
            // callback; the callback is then cleared so it is never answered twice.
            Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
            fileChooserHelper.getUploadMessage().onReceiveValue(result);
            fileChooserHelper.setUploadMessage(null);
        } else if (requestCode == 2) { // 5.0+
            handleFileChooserResult(resultCode, intent);
        } else if (requestCode == 4) {
            Uri result = null;
            Uri[] result2 = null;
            // With no returned intent, the URI comes from pendingUrl, so callers must set it
            // before starting request 4; with neither available, null is delivered.
            if (intent == null) {
                if (pendingUrl != null) {
                    result = Uri.parse(pendingUrl);
                    result2 = new Uri[] { Uri.parse(pendingUrl) };
                }
            } else {
                Uri myUrl = intent.getData();
                if (myUrl != null) {
                    result = myUrl;
                    result2 = new Uri[] { myUrl };
                }
            }
            // Below Lollipop the single-URI upload callback is answered, and from Lollipop on the
            // array callback; each is cleared after use.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (fileChooserHelper.getUploadMessage() != null) {
                    fileChooserHelper.getUploadMessage().onReceiveValue(result);
                    fileChooserHelper.setUploadMessage(null);
                }
            } else {
                if (fileChooserHelper.getFilePathCallback() != null) {
                    fileChooserHelper.getFilePathCallback().onReceiveValue(result2);
                    fileChooserHelper.setFilePathCallback(null);
                }
            }
        } else if (requestCode == 3) {
            Uri result = null;
            Uri[] result2 = null;
            // Unlike request 4, there is no fallback here: a missing intent or missing data
            // delivers null.
            if (intent != null && intent.getData() != null) {
                result = intent.getData();
                result2 = new Uri[] { result };
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (fileChooserHelper.getUploadMessage() != null) {
                    fileChooserHelper.getUploadMessage().onReceiveValue(result);
                    fileChooserHelper.setUploadMessage(null);
                }
            } else {
                if (fileChooserHelper.getFilePathCallback() != null) {
                    fileChooserHelper.getFilePathCallback().onReceiveValue(result2);
                    fileChooserHelper.setFilePathCallback(null);
                }
            }
        } else if (requestCode == 5) {
            // pickPhoto gets code 1 for failure when the intent carries no mUploadSuccessImgs list
            // or an empty one; otherwise it gets code 0 with the URLs as a JSON array string such
            // as ["u1","u2"].
            if (intent == null || intent.getSerializableExtra("mUploadSuccessImgs") == null) {
                jsBridge.callback("pickPhoto", 1, null);
            } else {
                List<String> urls = (List<String>) intent.getSerializableExtra("mUploadSuccessImgs");
                if (urls == null || urls.size() <= 0) {
                    jsBridge.callback("pickPhoto", 1, null);
                } else {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.addAll(urls);
                    jsBridge.callback("pickPhoto", 0, jsonArray.toJSONString());
                }
            }
        } else if (requestCode == 6) {
            // Same protocol as request 5, reported to takeVideo.
            if (intent == null || intent.getSerializableExtra("mUploadSuccessImgs") == null) {
                jsBridge.callback("takeVideo", 1, null);
            } else {
                List<String> urls = (List<String>) intent.getSerializableExtra("mUploadSuccessImgs");
                if (urls == null || urls.size() <= 0) {
                    jsBridge.callback("takeVideo", 1, null);
                } else {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.addAll(urls);
                    jsBridge.callback("takeVideo", 0, jsonArray.toJSONString());
                }
            }
        }
    }

    // 5.0以后
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int resultCode, Intent intent) {
        // parseResult turns the result code and intent into the URI array, which is null when
        // cancelled; the callback is then cleared so that a later result is not delivered to it
        // again.
        if (fileChooserHelper.getFilePathCallback() == null) {
            return;
        }
        fileChooserHelper.getFilePathCallback().onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        fileChooserHelper.setFilePathCallback(null);
    }

    /**
     * Web view teardown runs inside try, so a failure there is only logged and EventBus
     * unregistration and jsBridge.destroy still happen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            destroyWebView();
            shareListener = null;
        } catch (Exception e) {
            Logger.info(e.getMessage());
        }
        EventBus.getDefault().unregister(this);

        if (jsBridge != null) {
            jsBridge.destroy();
        }
    }

    /**
     * The web view is detached from its parent before removeAllViews and release, and the field is
     * nulled so later lifecycle calls see no web view. Only the current web view is released,
     * while clearing form data goes through the app-wide WebViewDatabase.
     */
    private void destroyWebView() {
        if (webView != null) {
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
    }

    /**
     * Inflates a fresh pull-refresh page, makes its web view the current webView and configures
     * it. It then inserts the page into both the flipper and webViews under a lock on the flipper
     * and shows it. An index of -1 appends, and any other index inserts just after it, so 0 puts
     * the page at position 1; exceptions are logged and swallowed.
     */
    public void addWebView(int extraViewIndex) {
        try {
            View view = inflater.inflate(R.layout.webview, viewFlipper, false);
            pullRefreshView = (PullRefreshView) view.findViewById(R.id.pull_refresh_view);
            pullRefreshView.setPtrHandler(this);
            webView = (CustomWebView) view.findViewById(R.id.webview);
            setupWebView();
            synchronized (viewFlipper) {
                if (extraViewIndex != -1) {// need add extra view
                    webViews.add(extraViewIndex + 1, this.webView);
                    viewFlipper.addView(view, extraViewIndex + 1);
                } else {
                    webViews.add(this.webView);
                    viewFlipper.addView(view);
                }
                // The displayed child is looked up by view identity, so the right page is shown
                // for both the append and the insert path.
                viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(view));
            }
        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }
    }

    @Override
    public ViewFlipper getViewFlipper() {
        return viewFlipper;
    }

    @Override
    public CustomWebView getWebView() {
        return webView;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    /**
     * Every page start re-evaluates the overlay button and resets progress to 0, and hides the bar
     * when ClientTypeHelper accepts the launch URL. If an error is already flagged, the error
     * state is applied again.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        updateTongchengButton(url);
        progressBar.setProgress(0);
        if (ClientTypeHelper.isValidUrl(params.getUrl())) {
            hideView(progressBar);
        }
        if (showingError) {
            showErrorRetry();

            showViewFlipper();
        }
    }

    /**
     * Calls setGone(false) on the flipper, the opposite of showViewFlipper, which passes true on
     * the error path.
     */
    private void hideViewFlipper() {
        if (getViewFlipper() != null) {
            ViewUtils.setGone(getViewFlipper(), false);
        }
    }

    @Override
    public void onFavicon(WebView view, Bitmap icon) {}

    /**
     * Runs only when a controller exists, rebinding it to the helper's handler after the reset.
     */
    private void resetWebViewController() {
        if (webViewController != null) {
            webViewController.reset();
            webViewController.bind(getFileChooserHelper().getHandler());
        }
    }

    /**
     * showingError decides the branch. After onReceivedError has set it, the retry view stays up
     * and the flipper keeps gone=true; otherwise the page-finish work runs, the retry view is
     * hidden and the flipper gets gone=false.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        if (showingError) {

            showErrorRetry();

            showViewFlipper();
        } else {
            handlePageFinished();
            hideErrorRetry();

            hideViewFlipper();
        }
    }

    /**
     * Post-load work, in order: rebind the controller, start autoplay videos on live-layer pages,
     * end any pull-to-refresh, fill and show the progress bar, refresh the title and top bar from
     * the final URL, run the runJs script from params, and resume the web view.
     */
    private void handlePageFinished() {

        resetWebViewController();

        if (isLiveLayer) {
            // For each video with autoplay set it calls play(), and it enters fullscreen when the
            // video's fullScreen attribute is the string true.
            webView.load("javascript:(function() { var videos = document.getElementsByTagName('video'); for(var i=0;i<videos.length;i++){  if(videos[i].autoplay){  videos[i].play();   if(videos[i].getAttribute('fullScreen') == 'true'){\n"
                    + "      videos[i].webkitEnterFullscreen();        "
                    + "      }\n" + " }" + " }" + " } )(); ");
        }

        if (pullRefreshView != null) {
            pullRefreshView.refreshComplete();
        }
        progressBar.setProgress(100);
        showView(progressBar);

        updateTitle();

        if (webView != null) {
            updateTopbarVisibility(webView.getUrl());
        }

        // Runs only when params supply a runJs script; params must already be set by this point.
        if (params.getRunJs() != null) {
            getFileChooserHelper().runJs(params.getRunJs(), true);
        }
        resumeWebView();
    }

    /**
     * The refresh button shows only when a web view exists and the launch URL's client type is 2,
     * as checked by isWebViewNative; in every other case it gets gone=true.
     */
    private void updateRefreshButton() {

        if (refreshBtn != null && getWebView() == null) {
            ViewUtils.setGone(refreshBtn, true);
        } else if (isWebViewNative()) {
            ViewUtils.setGone(refreshBtn, false);
        } else {
            ViewUtils.setGone(refreshBtn, true);
        }
    }

    private void hideErrorRetry() {
        if (errorRetryView != null) {
            showingError = false;
            ViewUtils.setGone(errorRetryView, true);
        }
    }

    /**
     * The flag changes only when the retry view exists, so a layout without that view never enters
     * the error path.
     */
    protected void showErrorRetry() {
        if (errorRetryView != null) {
            showingError = true;
            ViewUtils.setGone(errorRetryView, false);
        }
    }

    /**
     * Uses the web view's own title, blanking titles that are empty or contain
     * static/user/noticeDetails.
     */
    private void updateTitle() {
        if (titleView == null || getWebView() == null) {
            return;
        }
        titleView.setText(isTitleHidden(getWebView().getTitle()) ? "" : getWebView().getTitle());
    }

    /**
     * 判断title是否需要隐藏的
     */
    private boolean isTitleHidden(String title) {
        if (StringUtils.isEmpty(title)) {
            return true;
        }
        if (title.contains("static/user/noticeDetails")) {
            return true;
        }
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Whether to blank is judged from the web view's current title, but the reported title is what
     * gets shown; when the web view is missing, the NullPointerException is caught and the title
     * is blanked.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (titleView != null) {
            try {
                titleView.setText(isTitleHidden(getWebView().getTitle()) ? "" : title);
            } catch (NullPointerException e) {
                titleView.setText("");
            }
        }
    }

    /**
     * Hands the URL to any app that can view it. When startActivity fails, for example because no
     * app handles the scheme, a dialog explains the failure, with an install prompt for the two
     * schemes checked below and Unknown Error for everything else.
     */
    @Override
    public void openExternalUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            String errorMessage = "Unknown Error";
            if (url.startsWith("alipay:") || url.startsWith("alipays:")) {
                errorMessage = "未检测到支付宝客户端，请安装后重试";
            } else if (url.startsWith("weixin:")) {
                errorMessage = "未检测到微信客户端，请安装后重试";
            }

            new AlertDialog.Builder(getContext()).setMessage(errorMessage).setNegativeButton("确定", null).show();
        }
    }

    /**
     * The failure details are ignored; every error switches to the retry view and sets
     * showingError.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        showErrorRetry();
        showViewFlipper();
    }

    private void showViewFlipper() {
        if (getViewFlipper() != null) {
            ViewUtils.setGone(getViewFlipper(), true);
        }
    }

    /**
     * Pull-to-refresh needs both the per-URL permission set in prepareUrl and the library's check
     * that the content can be pulled down.
     */
    @Override
    public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
        // 不同属性的可刷新url控制
        if (!canPullRefresh) {
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshUrl();
    }

    /**
     * Reloads the current page without its backIn=1 flag: ...?a=1&backIn=1 becomes ...?a=1,
     * ...?backIn=1&a=2 becomes ...?a=2, and ...?backIn=1 becomes .... Empty URLs are skipped, and
     * only the first matching pattern is applied.
     */
    private void refreshUrl() {
        String url = getWebView().getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String refreshedUrl = url.trim();
        if (url.contains("&backIn=1")) {
            refreshedUrl = url.replaceAll("&backIn=1", "");
        } else if (url.contains("?backIn=1&")) {
            refreshedUrl = url.replaceAll("backIn=1&", "");
        } else if (url.contains("?backIn=1")) {
            refreshedUrl = url.replaceAll("\\?backIn=1", "");
        }
        Logger.debug(logTag, "处理后的url：" + refreshedUrl);
        getWebView().load(refreshedUrl);
    }

    /**
     * Reports login results to the page under the logout callback, 0 for success and 1 for
     * failure, posted to the web view's message queue; other events, or a missing web view or
     * bridge, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountEvent accountEvent) {
        if (webView == null || jsBridge == null) {
            return;
        }
        switch (accountEvent) {
            case LOGIN_SUCCESS:
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        jsBridge.callback("logout", 0, "");
                    }
                });
                break;
            case LOGIN_FAILED:
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        jsBridge.callback("logout", 1, "");
                    }
                });
                break;
        }
    }

    /**
     * May run before the view exists, in which case only the flag is stored. When a tab page
     * becomes visible, a web view that never loaded (because loadUrlWithHost deferred it) loads
     * currentUrl. A web view that already has a URL instead runs cctClientRefresh() if the page
     * defines it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setVisibleToUser(isVisibleToUser);
        if (isVisibleToUser && tabWebMode && getWebView() != null && !StringUtils.isEmpty(currentUrl) && this.isVisibleToUser) {
            if (StringUtils.isEmpty(getWebView().getUrl())) {
                getWebView().loadUrl(currentUrl);
            } else {
                getWebView().load(
                        "javascript:if(typeof cctClientRefresh ==\"function\"){cctClientRefresh();}\n");
            }
        }
    }

    /**
     * The saved params come back through logRestoredState only when the activity intent has no
     * usable query parameter.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("params", params);
        outState.putSerializable("setting_data", settingsData);
    }

    public void setVisibleToUser(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Refreshes only if this fragment has a module name and that name appears in the event's list;
     * for example, module mine with event names [home, mine] reloads currentUrl. A null list is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FreshEvent message) {
        String moduleName = getModuleName();
        if (StringUtils.isEmpty(moduleName)) {
            return;
        }
        String[] freshModuleNames = message.getModuleName();
        if (freshModuleNames == null)
            return;
        boolean isModuleFind = false;
        for (int i = 0; i < freshModuleNames.length; i++) {
            if (moduleName.equals(freshModuleNames[i])) {
                isModuleFind = true;
                break;
            }
        }
        if (isModuleFind) {
            refresh();
        }
    }

    /**
     * Client type 2 of the launch URL turns on the refresh button and the title-tap reload; params
     * must already be set.
     */
    public boolean isWebViewNative() {
        return ClientTypeHelper.getClientType(params.getUrl()) == 2;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews() {

    }

    /**
     * The title and the refresh button share this reload, which acts only for client type 2 and a
     * web view that already has a URL.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.refresh_btn || id == R.id.tv_middle_title) {
            if (isWebViewNative() && getWebView() != null && !StringUtils.isEmpty(getWebView().getUrl())) {
                getWebView().load(getWebView().getUrl());
            }
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void dismiss() {

    }

    // 把 JS 调用结果交给 jsBridge 回传给页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JSParams params) {
        // Events that are null, or that arrive while no bridge exists, are dropped.
        if (jsBridge == null || params == null) {
            return;
        }
        jsBridge.callback(params.getMethod(), params.getCode(), params.getValue());
    }

    public void setPendingUrl(String pendingUrl) {
        this.pendingUrl = pendingUrl;
    }

    @Override
    public void onExtraBundle(Bundle bundle) {

    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
