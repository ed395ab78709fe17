/*
 * A WebViewClient that passes page lifecycle events on to a WebViewCallback and decides which URLs
 * leave the WebView. shouldOverrideUrlLoading first asks handleUrlLoading, which checks configured
 * schema prefixes, then the presenter's in-app and navigation rules, then whether another Activity
 * can open the link; only when none of these claims the URL does the callback get a say. The
 * client also answers HTTP authentication challenges from stored credentials or a dialog. For
 * resources whose URLs contain fixed substrings, it injects scripts that hide page elements named
 * in the cached configuration. That configuration is fetched lazily from AppManager and kept once
 * a non-null value is found.
 */
package com.calravo.chuchutui.webview.component;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.domain.ConfigData;
import com.calravo.chuchutui.utils.DeviceUtils;
import com.calravo.chuchutui.webview.WebViewCallback;
import com.calravo.chuchutui.webview.presenter.WebViewPresenter;
import com.calravo.core.utils.log.DebugLog;

import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomWebViewClient extends WebViewClient {

    /**
     * Supplies the Activity, the CustomWebView and the URL classification rules that
     * handleUrlLoading uses.
     */
    private WebViewPresenter presenter;
    /**
     * Receives page start, finish, title, error, URL-change and navigation events.
     */
    private WebViewCallback webViewUi;
    /**
     * Reset at the start of each authentication request, so values from an earlier host or realm
     * are never reused.
     */
    String httpAuthUsername = null;
    String httpAuthPassword = null;
    /**
     * Loaded lazily by isSchemaUrl or hideElements; while the cache has no data it stays null and
     * the fetch is tried again on the next call.
     */
    ConfigData config;

    private static final Pattern schemePattern = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):)(.*)");

    public CustomWebViewClient(WebViewPresenter presenter, final WebViewCallback webViewUI) {
        this.presenter = presenter;
        this.webViewUi = webViewUI;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webViewUi.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webViewUi.onPageFinished(view, url);
        // The title is read after the finish callback, so it belongs to the page that just
        // finished loading.
        webViewUi.onReceivedTitle(view,view.getTitle());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every certificate error is refused, so the affected load does not go on; no prompt is
        // shown.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A true result from handleUrlLoading means the URL was already taken elsewhere, and the
        // callback is skipped. Otherwise the callback may still claim the URL, and if it does not,
        // false lets the WebView load it. For example, a plain https link with no rule and no
        // specific handler app gives false, then false, so it loads here.
        boolean isOpenNewPage = handleUrlLoading(url);
        if (!isOpenNewPage) {
            boolean result = webViewUi.shouldOverrideUrl(view, url);
            if (result) {
                return result;
            }
            DebugLog.logDebug("url---" + url);
        }
        return isOpenNewPage;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        /**
         * 处理网页加载失败时
         */
        DebugLog.logErrorTagged("yedr[CustomWebViewClient]","errorCode---" + errorCode + "--description--" + description);
        // The callback runs before the parent's default handling.
        webViewUi.onReceivedError(view, errorCode, description, failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler,
            final String host, final String realm) {
        DebugLog.logWarn("host---" + host + "--realm--" + realm);

        // Cleared first so credentials from an earlier challenge cannot carry over into this one.
        httpAuthUsername = null;
        httpAuthPassword = null;
        // Stored credentials are checked only when the handler allows it, and they are used only
        // when exactly two entries come back.
        if (handler.useHttpAuthUsernamePassword() && view != null) {
            String[] credentials = view.getHttpAuthUsernamePassword(host, realm);
            if (credentials != null && credentials.length == 2) {
                httpAuthUsername = credentials[0];
                httpAuthPassword = credentials[1];
            }
        }
        if (httpAuthUsername != null && httpAuthPassword != null) {
            // Answers the challenge at once, without showing any UI.
            handler.proceed(httpAuthUsername, httpAuthPassword);
        } else {
            // Set up dialog.
            final View v = LayoutInflater.from(presenter.getActivity())
                .inflate(R.layout.http_authentication, null);
            // On this branch at least one value is null, so a half-found pair only pre-fills the
            // matching field.
            if (httpAuthUsername != null) {
                EditText usernameEdit = (EditText) v.findViewById(R.id.username_edit);
                usernameEdit.setText(httpAuthUsername);
            }
            if (httpAuthPassword != null) {
                EditText passwordEdit = (EditText) v.findViewById(R.id.password_edit);
                passwordEdit.setText(httpAuthPassword);
            }

            // Build dialog.
            AlertDialog dialog = new AlertDialog.Builder(presenter.getActivity())
                .setTitle(String.format(presenter.getActivity().getString(R.string.contente_need_password_format), host, realm))
                .setIcon(android.R.drawable.ic_dialog_alert).setView(v)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String nm =
                                ((EditText) v.findViewById(R.id.username_edit)).getText()
                                    .toString();
                        String pw =
                                ((EditText) v.findViewById(R.id.password_edit)).getText()
                                    .toString();
                        // Saving the pair on the view lets the next challenge for the same host
                        // and realm proceed without the dialog, as long as the handler permits
                        // stored credentials.
                        if (presenter.getWebView() != null) {
                            presenter.getWebView().setHttpAuthUsernamePassword(host, realm,
                                nm, pw);
                        }
                        handler.proceed(nm, pw);
                    }
                }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        handler.cancel();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.cancel();
                    }
                }).create();

            // Show the soft keyboard together with the dialog.
            dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            // show dialog!
            dialog.show();
            // Focus is requested after show so that typing starts in the username field.
            v.findViewById(R.id.username_edit).requestFocus();
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        DebugLog.logWarn("onFormResubmission---");
        super.onFormResubmission(view, dontResend, resend);
    }

    /**
     * Returns true when the URL was handed off and must not load in this WebView. Configured
     * schema prefixes are checked first. An unparseable URI gives false, so the WebView loads it
     * itself. In-app URLs then go to onUrlChanged and navigation URLs to onNavigate, and only
     * after that is an external Activity tried.
     */
    private boolean handleUrlLoading(String url) {
        Log.e("yedr[CustomWebViewClient]","checkUrlLoading: ---" + url);
        if (isSchemaUrl(url)) {
            return true;
        }
        Intent intent = null;
        try {
            // Parsing checks the URL and builds the intent used for the resolve query; the actual
            // launch uses a new ACTION_VIEW intent.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            DebugLog.logWarn("Bad URI " + url + ": " + e.getMessage());
            return false;
        }
        // 应用内跳转
        if (presenter.isExternalApplicationUrl(url)) {
            DebugLog.logWarn("isExternalApplicationUrl--");
            webViewUi.onUrlChanged(url);
            return true;
        }else if (presenter.isNavigationUrl(url)){
            webViewUi.onNavigate(url);
            return true;
        }

        DebugLog.logWarn("ACTION_VIEW----");
        intent.addCategory(Intent.ACTION_VIEW);
        // Component and selector are cleared so the resolve query is not tied to one target named
        // inside the URL.
        intent.setComponent(null);
        clearIntentSelector(intent);

        Matcher m = schemePattern.matcher(url);
        boolean canResolveIntent = false;
        try {
            // Any failure while resolving is logged and counted as not resolvable.
            canResolveIntent = canResolveIntent(intent);
        } catch (Exception e) {
            DebugLog.logInfo(e.getMessage());
        }
        // Do not open any known scheme links that cannot be resolved to
        // an Activity.
        if (m.matches() && !canResolveIntent) {
            return false;
        }

        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            // startActivityIfNeeded returns false when this Activity is itself the best match, and
            // the method then falls through to false so the WebView loads the URL.
            if (!presenter.getActivity().startActivityIfNeeded(i, -1)) { }
            else {
                return true;
            }
        } catch (ActivityNotFoundException ex) {
            // No application can handle this intent.
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void clearIntentSelector(Intent intent) {
        // Intent selectors exist only from API 15.
        if (DeviceUtils.hasIceCreamSandwichMr1()) {
            intent.setSelector(null);
        }
    }

    /**
     * Returns true if {@code intent} can be resolved to a registered IntentFilter.
     */
    private boolean canResolveIntent(Intent intent) {
        // GET_RESOLVED_FILTER makes each result carry the matching IntentFilter that is checked
        // below.
        List<ResolveInfo> resolveInfoList =
                presenter.getActivity()
                        .getPackageManager()
                        .queryIntentActivities(intent,
                                PackageManager.GET_RESOLVED_FILTER);

        if (resolveInfoList == null || resolveInfoList.size() == 0) {
            return false;
        }
        for (ResolveInfo resolveInfo : resolveInfoList) {
            IntentFilter filter = resolveInfo.filter;
            if (filter == null) {
                // No intent filter matches this intent?
                // Error on the side of staying in the browser, ignore
                continue;
            }
            // Only a filter that declares both a data authority and a data path counts, so
            // handlers that take any URL of a scheme are passed over and a handler specific to the
            // host and path is required.
            if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) {
                // Generic handler, skip..
                continue;
            }
            return true;
        }
        return false;
    }

    private boolean isSchemaUrl(String url) {
        if (url != null && url.length() > 0) {
            if (config == null){
                config = AppManager.getInstance().getCacheManager().getConfigData();
            }
            if (config != null ){
                if (config.getCLIENT() != null){
                    List<String> schemaList = config.getCLIENT().getSCHEMA_URLS();
                    if (schemaList != null && schemaList.size() > 0){
                        for (String str : schemaList){
                            if (url.indexOf(str) ==0) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      WebResourceRequest request) {
        // Called for each request on a WebView background thread from API 21, which is why
        // evaluateHideScript posts its work to the view. The parent's response is always returned,
        // so the request loads normally.
        if (view != null){
            hideElements(request.getUrl().toString());
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Also runs for each resource; repeated runs only set display to none again on the same
        // elements.
        hideElements(url);
    }

    public void hideElements(String url){
        // The case-sensitive substring check is made on the resource URL, not the page URL, so any
        // matching subresource triggers hiding on whatever page is showing.
        if (url != null && (url.contains("taobao") || url.contains("tmall") || url.contains("jd"))){
            if (config == null){
                config = AppManager.getInstance().getCacheManager().getConfigData();
            }
            if (config != null ){
                // A missing client section stops both lists from being applied.
                if (config.getCLIENT() == null){
                    return;
                }

                List<String> hideElementsByClassName = config.getCLIENT().getHIDE_ELEMENTS_BY_CLASS();

                if (hideElementsByClassName != null && hideElementsByClassName.size() > 0){

                    for (String str : hideElementsByClassName){
                        // Defines a global function that hides only the last element with that
                        // class; for example, when three elements match, only the third is hidden.
                        // The name is placed unescaped inside a single-quoted string, so
                        // configured names must not contain quotes.
                        String webUrl = "javascript:function hideElementByClassName() {var elements = document.getElementsByClassName('" + str + "');var lastElements = elements[elements.length-1];if(lastElements){lastElements.style.display = 'none';}}";
                        evaluateHideScript(webUrl,false);
                    }
                }

                List<String> hideElementsById = config.getCLIENT().getHIDE_ELEMENTS_BY_ID();

                if (hideElementsById != null && hideElementsById.size() > 0){
                    for (String str : hideElementsById){
                        String webUrl = "javascript:function hideElementById() {var element = document.getElementById('" + str + "');if(element){element.style.display = 'none';}}";
                        evaluateHideScript(webUrl,true);
                    }
                }
            }
        }
    }

    /**
     * The defining script and its call are sent in one posted Runnable, so each entry's definition
     * is called before the next entry redefines the same function name. Below KitKat both go
     * through loadUrl as javascript: URLs; from KitKat evaluateJavascript is used with no result
     * callback. Any exception is swallowed.
     */
    private void evaluateHideScript(final String js,final boolean isById){
        try {
            // The presenter's WebView is read at call time, so the scripts go to the view it
            // currently holds rather than the view given to the client callbacks.
            if (presenter == null || presenter.getWebView() == null){
                return;
            }
            CustomWebView customWebView = presenter.getWebView();
            if (customWebView == null){
                return;
            }

            final CustomWebView finalCustomWebView = customWebView;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                finalCustomWebView.post(new Runnable(){
                    @Override
                    public void run(){
                        finalCustomWebView.loadUrl(js);
                        if (isById){
                            finalCustomWebView.loadUrl("javascript:hideElementById();");
                        }
                        else{
                            finalCustomWebView.loadUrl("javascript:hideElementByClassName();");
                        }
                    }
                });
            }else{
                finalCustomWebView.post(new Runnable(){
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void run(){
                        finalCustomWebView.evaluateJavascript(js, null);
                        if (isById){
                            finalCustomWebView.evaluateJavascript("javascript:hideElementById();",null);
                        }
                        else{
                            finalCustomWebView.evaluateJavascript("javascript:hideElementByClassName();",null);
                        }
                    }
                });
            }
        }catch (Exception e){

        }
    }

}
