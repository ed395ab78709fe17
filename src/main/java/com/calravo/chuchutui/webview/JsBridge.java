/*
 * Exposes native features to the page loaded in the presenter's WebView, so page script can share
 * to WeChat and QQ, save images and video, pay, open Taobao pages, upload media, manage cookies
 * and navigate. The WebView calls each @JavascriptInterface method on its own bridge thread, so
 * most methods post their work to the activity's UI thread through
 * presenter.getActivity().runOnUiThread. Results go back through callBack, which wraps a code and
 * an optional value as JSON and evaluates a page function named callback_ plus the method's name.
 * Share helpers, the image saver and the video saver report back through the ThirdPartyCallback
 * and VideoSaveCallback methods, which also end in callBack. Two pieces of state span calls: the
 * static shareMethod picks the callback name for WeChat shares, and the shareHelper field links
 * mutiShareConfig to mutiShareToWeChat.
 */
package com.calravo.chuchutui.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.domain.thirdparty.MutiShareData;
import com.priletor.basebusiness.domain.thirdparty.ShareData;
import com.priletor.basebusiness.domain.thirdparty.ThirdPartyCallback;
import com.priletor.basebusiness.image.ImageSaver;
import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.basebusiness.view.PhotoBrowserActivity;
import com.priletor.core.BaseApplication;
import com.priletor.core.json.JsonUtils;
import com.priletor.core.network.session.SessionHolder;
import com.calravo.chuchutui.player.PlayerActivity;
import com.priletor.core.util.StatusBarUtils;
import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.LoginActivity;
import com.calravo.chuchutui.account.model.CommandJavaScriptData;
import com.calravo.chuchutui.account.model.JsBridgeUserInfo;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.accounthlt.LoginHltActivity;
import com.calravo.chuchutui.clientinfo.ClientInfoBuilder;
import com.calravo.chuchutui.domain.AlibcData;
import com.calravo.chuchutui.domain.base.InjectOrderBean;
import com.calravo.chuchutui.domain.TencentShareEntity;
import com.calravo.chuchutui.domain.VideoData;
import com.calravo.chuchutui.domain.ViewInfoBean;
import com.calravo.chuchutui.config.CacheUtils;
import com.calravo.chuchutui.config.ShareStorage;
import com.calravo.chuchutui.pay.PayCallback;
import com.calravo.chuchutui.pay.PayEvent;
import com.calravo.chuchutui.pay.PayManager;
import com.calravo.chuchutui.pay.bean.PayInfo;
import com.calravo.chuchutui.thirdpart.AppIds;
import com.calravo.chuchutui.thirdpart.TencentShareHelper;
import com.calravo.chuchutui.thirdpart.VideoShareManager;
import com.calravo.chuchutui.thirdpart.MutiShareHelper;
import com.calravo.chuchutui.thirdpart.WeChatShareHelper;
import com.calravo.chuchutui.thirdpart.model.QiYuProductBean;
import com.calravo.chuchutui.upload.UploadImageActivity;
import com.calravo.chuchutui.utils.QiYuHelper;
import com.calravo.chuchutui.view.LoginTipDialog;
import com.calravo.chuchutui.webview.component.CustomWebView;
import com.calravo.chuchutui.webview.presenter.WebViewPresenter;
import com.calravo.core.utils.ui.DisplayUtil;
import com.calravo.core.utils.log.DebugLog;
import com.calravo.core.utils.net.CookieUtils;
import com.calravo.core.utils.net.NetworkUtil;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.utils.toast.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the two helper callback interfaces so that helpers given JsBridge.this
 * (MutiShareHelper, ImageSaver, VideoShareManager) report their outcome here, and each outcome
 * becomes a callback_ call in the page.
 */
public class JsBridge implements ThirdPartyCallback, VideoShareManager.VideoSaveCallback {

    /**
     * 最近一次调用的分享方法名（shareToWeixin、shareToWeixinFriends、shareMiniProgram），
     * 用于拼接分享回调的js函数名
     */
    private static String shareMethod;


    /**
     * Every method here reaches the activity, the WebView and page-specific behaviour through this
     * presenter; in this class it is assigned in the constructor and nowhere else.
     */
    private WebViewPresenter presenter;

    public JsBridge(WebViewPresenter presenter) {
        this.presenter = presenter;
    }

    //分享到微信
    @JavascriptInterface
    public void shareToWeixin(final String title, final String imgUrl, final String url, final String desc, final int type) {
        // Logs every argument before anything runs, so a share that fails quietly inside the
        // runnable below can still be traced from its input.
        DebugLog.logDebugTagged("zsj-[yedr]js", "weixin:title==" + title + " imgUrl==" + imgUrl + " url==" + url + " desc==" + desc);

        // Set before the UI hop, so any later callBack for a WeChat share is named
        // callback_shareToWeixin; the field is static, so the most recent share call on any bridge
        // decides the name.
        shareMethod ="shareToWeixin";

        // JavascriptInterface methods run on the WebView's bridge thread, not the main thread, and
        // building share objects and starting the WeChat SDK touch UI state, so the work is posted
        // here.
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies the five page arguments into a ShareData unchanged; type is passed
                    // through as given, and its meaning is left to WeChatShareHelper.
                    ShareData shareData = new ShareData();
                    shareData.setTitle(title);
                    shareData.setImgUrl(imgUrl);
                    shareData.setUrl(url);
                    shareData.setDesc(desc);
                    shareData.setType(type);

                    // A new helper is built per call around the current activity, so no WeChat
                    // share state carries over between calls.
                    WeChatShareHelper share = new WeChatShareHelper(presenter.getActivity());
                    share.shareToWeChatSession(shareData);
                } catch (Exception e) {
                    DebugLog.logVerbose(e.getMessage());
                }
            }

        });
    }
    //点击事件记录demo
    @JavascriptInterface
    public void webLog(String uri) {
        // Logs the URI and posts an empty runnable, so the page gets no callback_weblog from this
        // call.
        DebugLog.logDebugTagged("zsj-[yedr]js", "[webLog]uri==" + uri);
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }
    @JavascriptInterface
    public void addPushTag(String jsonString) {
    }

    @JavascriptInterface
    public void backgroundOpenUrl(final String url) {
        // The URL is logged before the hop so the request shows up even if the activity never runs
        // the runnable.
        DebugLog.logDebugTagged("zsj-[yedr]js", "[backgroundOpenUrl]url==" + url);
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //创建一个不可见的WebView在后台加载url
                CustomWebView webview = new CustomWebView(presenter.getActivity());
                webview.setWebViewClient(new WebViewClient());
                // loadUrl starts loading and returns at once, so the callback below reaches the
                // page before the background page has finished loading.
                webview.loadUrl(url);
                webview.setVisibility(View.GONE);
                // Reports code 0 with no value, so the page receives
                // callback_backgroundOpenUrl({"code":0}).
                callBack("backgroundOpenUrl", 0, null);
            }
        });
    }

    /**
     * <p/>
     * 回调ＪＳ
     *
     * @param method      调用接口
     * @param code        结果码
     * @param value       参数
     */
    public void callBack(String method, int code, String value) {
        DebugLog.logDebugTagged("zsj-[yedr]js", "[callBack]method--"+method + "--code::" + code + "--value::" + value );
        // Builds the payload that goes to the page; code is always present, while value, userInfo,
        // weChatUserInfo or isOpen are added only by the branches below.
        JSONObject obj = new JSONObject();

        String json;

        // An empty or null value is left out: callBack("pay", 0, "") sends {"code":0}, while
        // callBack("pasteboard", 0, "abc") sends {"code":0,"value":"abc"}.
        if (!TextUtils.isEmpty(value)) {
            obj.put("code", code);
            obj.put("value", value);
            json = obj.toJSONString();
        } else {
            obj.put("code", code);
            json = obj.toJSONString();
        }
        // Every page callback name starts with this prefix, and the branches below add the method
        // part.
        String function = "callback_";
        // All three WeChat share methods take their suffix from the static shareMethod rather than
        // from method, so a callback after shareMiniProgram is named callback_shareMiniProgram
        // even when method is shareToWeixin.
        if ("shareToWeixin".equals(method) || "shareToWeixinFriends".equals(method)|| "shareMiniProgram".equals(method)) {
            function += shareMethod;
        } else if ("shareToQQZone".equals(method)) {
            function += "shareToQQZone";
        } else if ("shareToQQFriends".equals(method)) {
            function += "shareToQQFriends";
        }
        // These checks are separate ifs rather than an else chain, but the compared strings all
        // differ, so at most one suffix is added for a given method.
        if ("getLocation".equals(method)) {
            function += "getLocation";
        }
        if ("webLog".equals(method)) {
            // The page function for webLog uses the lowercase name callback_weblog, unlike the
            // method name.
            function += "weblog";
        }
        if ("backgroundOpenUrl".equals(method)) {
            function += "backgroundOpenUrl";
        }
        if ("clearCookies".equals(method)) {
            function += "clearCookies";
        }
        if ("setCookie".equals(method)) {
            function += "setCookie";
        }
        if ("getCookie".equals(method)) {
            function += "getCookie";
        }
        if ("pay".equals(method)) {
            function += "pay";
        }
        if ("syncLogin".equals(method)) {
            function += "syncLogin";
        }
        if ("addPushTag".equals(method)) {
            function += "addPushTag";
        }
        if ("getClientInfo".equals(method)) {
            function += "getClientInfo";
        }
        if ("shopLogin".equals(method)) {
            function += "shopLogin";
        } else if ("addCartNum".equals(method)) {
            function += "addCartNum";
        }
        if ("pasteboard".equals(method)) {
            function += "pasteboard";
        }
        if ("oneKeyShare".equals(method)) {
            function += "oneKeyShare";
        }
        if ("saveVideoToPhone".equals(method)) {
            function += "saveVideoToPhone";
        }
        if ("logout".equals(method)) {
            function += "logout";
        }
        if ("pickPhoto".equals(method)) {
            function += "pickPhoto";
        }
        if ("writeNativeCalendar".equals(method)) {
            function += "writeNativeCalendar";
        }
        if ("getRemindStatus".equals(method)) {
            function += "getRemindStatus";
        }
        if ("takeVideo".equals(method)) {
            function += "takeVideo";
        }
        if ("getUserInfo".equals(method)) {
            function += "getUserInfo";
            // For getUserInfo, value holds the stored user JSON; it is parsed so that its two
            // parts are added as separate JSON strings beside code and value.
            JsBridgeUserInfo bridgeUserInfo = JsonUtils.parseObject(value, JsBridgeUserInfo.class);
            if(bridgeUserInfo != null) {
                obj.put("userInfo", JsonUtils.toJson(bridgeUserInfo.getUserInfo()));
                obj.put("weChatUserInfo", JsonUtils.toJson(bridgeUserInfo.getWeChatUserInfo()));
            }
            // json is rebuilt because the earlier serialization happened before userInfo and
            // weChatUserInfo were added to obj.
            json = obj.toJSONString();
        }
        if ("getContacts".equals(method)) {
            function += "getContacts";
        }
        if ("getComponentInfoBykey".equals(method)) {
            function += "getComponentInfoBykey";
        }
        if ("editShopcartOk".equals(method)) {
            function += "editShopcartOk";
        }
        if ("checkNotification".equals(method)) {
            function += "checkNotification";
            // The notification state travels in code, and it is copied to isOpen:
            // callBack("checkNotification", 1, "") sends {"code":1,"isOpen":1}.
            obj.put("isOpen", code);
            json = obj.toJSONString();
        }
        if ("getAppSessionId".equals(method)) {
            function += "getAppSessionId";
        }
        if ("savePictureArrayToPhone".equals(method)) {
            function += "savePictureArrayToPhone";
        }
        if ("alibcTrade".equals(method)) {
            function += "alibcTrade";
        }
        // Logs the exact call that is about to run in the page, which is the quickest way to match
        // a page-side callback name.
        Log.e("zsj-[yedr]js", "javascript:" + function + "(" + json + ')');
        // The typeof guard makes the call a no-op when the page did not define the callback, so
        // pages that ignore a result do not raise a script error.
        presenter.evaluateJs("javascript:if(typeof " + function + " == 'function'){" + function + "(" + json + ");}", true);

    }

    @JavascriptInterface
    public void getClientInfo() {
        // Logged on the bridge thread before the hop, so the request is visible even if the
        // runnable is never run.
        DebugLog.logDebugTagged("zsj-[yedr]js", "getClientInfo");
        presenter.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // The client info JSON is built at the moment the runnable runs and goes back as
                // the value of callback_getClientInfo with code 0.
                callBack("getClientInfo", 0, ClientInfoBuilder.buildClientInfoJson());

            }

        });
    }

    @JavascriptInterface
    public void resize(float height) {
        // Only logs the requested height; no view is resized here.
        DebugLog.logDebugTagged("zsj-[yedr]js", "height---" + height);
    }

    /**
     * 分享微信文字，目前只解析数据
     *
     * @param commandJson
     */
    @JavascriptInterface
    public void shareToWeixinOnlyText(String commandJson) {
        // An empty command is ignored without a callback.
        if (StringUtils.isEmpty(commandJson)) {
            return;
        }

        // Parsing is the last step here; when it succeeds the data is kept in a local and nothing
        // is shared or sent back.
        final CommandJavaScriptData data = JsonUtils.parseObject(commandJson, CommandJavaScriptData.class);

        if (data == null) {
            return;
        }
    }

    /**
     * 分享微信朋友圈
     *
     * @param title  微信分享出去的标题
     * @param imgUrl 微信分享出去的图片
     * @param url    微信分享出去的url
     * @param desc   微信分享出去的描述
     * @param type   微信分享出去的type
     */
    @JavascriptInterface
    public void shareToWeixinFriends(final String title, final String imgUrl, final String url, final String desc, final int type) {
        // Same flow as shareToWeixin, except that the helper posts to the WeChat timeline instead
        // of a chat session.
        DebugLog.logDebugTagged("zsj-[yedr]js", "shareToWeixinFriends==" + title + " imgUrl==" + imgUrl + " url==" + url + " desc==" + desc + " type==" + type);
        // Ensures a later WeChat share callback is named callback_shareToWeixinFriends.
        shareMethod ="shareToWeixinFriends";
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ShareData shareData = new ShareData();
                    shareData.setTitle(title);
                    shareData.setImgUrl(imgUrl);
                    shareData.setUrl(url);
                    shareData.setDesc(desc);
                    shareData.setType(type);

                    WeChatShareHelper share = new WeChatShareHelper(presenter.getActivity());
                    // The timeline variant of the helper; the ShareData fields are filled the same
                    // way as in shareToWeixin.
                    share.shareToWeChatTimeline(shareData);
                } catch (Exception e) {
                    DebugLog.logVerbose(e.getMessage());
                }
            }

        });
    }

    /**
     * h5调用拨号服务
     *
     * @param phoneNumber 电话号码
     */
    @JavascriptInterface
    public void phoneService(final String phoneNumber) {

        // The intent is started from the activity on the UI thread; the log line inside helps tell
        // a missing number from a failed start.
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    DebugLog.logDebugTagged("wj", "phoneService-->" + phoneNumber);
                    // An empty or null number returns before any intent is built, so the dialer
                    // never opens with a bare tel: URI.
                    if (TextUtils.isEmpty(phoneNumber)) {
                        return;
                    }
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user; for 12345 the URI is tel:12345.
                    Intent intentDial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    presenter.getActivity().startActivity(intentDial);
                } catch (Exception e) {
                    // A failure to start the dialer, for example when no app handles the intent,
                    // is logged and not reported to the page.
                    DebugLog.logInfo(e.getMessage());
                }
            }
        });

    }


    /**
     * 针对红接的配置可分享
     *
     * @param jsonString 分享所需要的数据json
     */
    @JavascriptInterface
    public void shareConfig(final String jsonString) {
        // The raw JSON is logged under its own tag before being passed on.
        DebugLog.logInfoTagged("devtag",jsonString);
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The JSON string is passed unparsed; the presenter decides how to read and apply
                // the share configuration.
                presenter.updateShareConfig(jsonString);
            }

        });
    }


    /**
     * Set by mutiShareConfig and read by mutiShareToWeChat, so a later single share reuses the
     * helper, and its cache, from the last configured share.
     */
    MutiShareHelper shareHelper;

    /**
     * 统一调用
     */
    @JavascriptInterface
    public void mutiShareConfig(final String jsonString) {

        // Empty input returns before the UI hop, so the previous helper in shareHelper is left in
        // place.
        if(StringUtils.isEmpty(jsonString)) {
            return;
        }
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The false flag and the absence of a share listener mean this path sends no
                // callback to the page, unlike oneKeyShare.
                shareHelper = new MutiShareHelper(presenter.getActivity(), false);
                shareHelper.initLoadingDialog();
                MutiShareData shareData = shareHelper.parseShareData(jsonString);

                if (shareData != null) {
                    // The description is stored before sharing starts so that mutiShareToWeChat
                    // can read it back later, even from a new helper.
                    ShareStorage.setMultiShareDescription(presenter.getActivity(), shareData.getDescription());
                    shareHelper.startShare(shareData);
                }
            }
        });
    }

    /**
     * 单独的分享
     */
    @JavascriptInterface
    public void mutiShareToWeChat() {
        // If mutiShareConfig has not run on this bridge, a fresh helper is built here; its cache
        // directory then comes from that new helper.
        if(shareHelper == null) {
            shareHelper = new MutiShareHelper(presenter.getActivity(), false);
        }
        // Runs on the calling thread without a UI hop, and shares the stored description together
        // with the helper's cache directory to Moments.
        shareHelper.shareToMoments(presenter.getActivity(),ShareStorage.getMultiShareDescription(presenter.getActivity()), shareHelper.getCacheDir());
    }


    @JavascriptInterface
    public void oneKeyShare(final String jsonString) {

        // Empty input is ignored before the UI hop, and no callback is sent.
        if(StringUtils.isEmpty(jsonString)) {
            return;
        }
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A local helper that shadows the shareHelper field, so a one-key share never
                // replaces the helper that mutiShareToWeChat reuses.
                final MutiShareHelper shareHelper = new MutiShareHelper(presenter.getActivity(), true);
                // Registers this bridge with the type oneKeyShare, so the helper's results arrive
                // in onSuccess, onCancel or onFailure and become callback_oneKeyShare with code 1,
                // 0 or 2.
                shareHelper.setShareListener(JsBridge.this, "oneKeyShare");
                shareHelper.initLoadingDialog();
                MutiShareData shareData = shareHelper.parseShareData(jsonString);

                if (shareData != null) {
                    shareHelper.startShare(shareData);
                    // Stored after startShare, unlike mutiShareConfig, but still in the same
                    // runnable, so a following mutiShareToWeChat sees this description.
                    ShareStorage.setMultiShareDescription(presenter.getActivity(), shareData.getDescription());
                }
            }

        });
    }

    /**
     * 写入单品日历提醒，目前只校验参数
     *
     * @param jsonStr 写入日历提醒json字符串
     */
    @JavascriptInterface
    public void writeNativeCalendar(final String jsonStr) {

        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // An empty JSON string makes the runnable return; a non-empty one also ends here
                // without writing a calendar entry or calling back.
                if (StringUtils.isEmpty(jsonStr)) {
                    return;
                }

            }
        });
    }

    /**
     * 获取单品已设置的日历提醒及状态，目前只校验参数
     *
     * @param productId 单品id
     */
    @JavascriptInterface
    public void getRemindStatus(final String productId) {

        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The product id is checked and nothing further happens, so the page receives no
                // callback_getRemindStatus.
                if (StringUtils.isEmpty(productId)) {
                    return;
                }
            }
        });
    }

    /**
     * h5检测用户通知开启设置
     */
    @JavascriptInterface
    public void checkNotification() {
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Disabled notifications are reported as code 0 and enabled as code 1; callBack
                // copies the code into isOpen.
                if (!presenter.isNotificationEnabled()) {
                    callBack("checkNotification", 0, "");
                } else {
                    callBack("checkNotification", 1, "");
                }
            }
        });
    }

    /**
     * h5打开通知设置
     */
    @JavascriptInterface
    public void openNotification() {
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opening the settings screen is left to the presenter; no result is sent back to
                // the page.
                presenter.openNotificationSettings();
            }
        });
    }


    @JavascriptInterface
    public void showDialog(final String jsonString) {
        // Empty input returns before the UI hop and nothing is shown.
        if(StringUtils.isEmpty(jsonString)) {
            return;
        }
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The raw JSON is forwarded, and the presenter decides the dialog content and
                // buttons.
                presenter.showDialogContent(jsonString);
            }
        });

    }

    @JavascriptInterface
    public void hideNavigation(final String isHide) {
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The string is passed as is; how values are read as hide or show is up to the
                // presenter.
                presenter.hideNavigationBar(isHide);
            }

        });
    }

    @JavascriptInterface
    public void backToNative(final String arg) {
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The argument is forwarded unchanged to the presenter, which chooses the native
                // screen or action.
                presenter.handleBackToNative(arg);
            }

        });
    }

    /**
     * 添加复制粘贴板功能
     *
     * @param jsonString 需要粘贴板的字符串
     */
    @JavascriptInterface
    public void pasteboard(final String jsonString) {
        // Both parameters are read on the bridge thread before the UI hop, because the branch
        // taken depends on them.
        Log.e("zsj-[yedr]js", "pasteboard: " + jsonString );
        // type "1" means write to the pasteboard; any other value, including a missing one, reads
        // from it.
        final String typeStr = presenter.getParam(jsonString, true, "type");
        // Despite the variable name, this holds hideToast: "1" makes the copy below pass false as
        // the second argument, and any other value passes true.
        final String showToast = presenter.getParam(jsonString, false, "hideToast");

        if ("1".equals(typeStr)) {
            //写入粘贴板
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("1".equals(showToast)) {
                        // The whole JSON string is passed on, and the presenter picks the text to
                        // copy out of it; no callback is sent for a write.
                        presenter.copyToPasteboard(jsonString, false);
                    } else {
                        presenter.copyToPasteboard(jsonString, true);
                    }
                }

            });
        } else {
            //JS调用APP-获取粘贴板的内容
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The read result comes back as callback_pasteboard with code 0 and the
                    // content as value; empty content leaves value out.
                    callBack("pasteboard", 0, presenter.getPasteboardContent(jsonString));
                }
            });
        }
    }


    /**
     * 分享给qq好友
     *
     * @param title  标题
     * @param imgUrl 图片
     * @param url    链接
     * @param desc   描述
     * @param type   分享出去的type
     */
    @JavascriptInterface
    public void shareToQQFriends(final String title, final String imgUrl, final String url, final String desc, final int type) {
        // QQ shares do not touch shareMethod, because callBack names their callbacks directly from
        // the method.
        DebugLog.logDebugTagged("zsj-[yedr]js", "shareToQQFriends==" + title + " imgUrl==" + imgUrl + " url==" + url + " desc==" + desc);
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The five page arguments go into one entity object, and the helper decides
                    // how to send it to QQ.
                    TencentShareEntity entity = new TencentShareEntity(title, imgUrl, url, desc, type);
                    new TencentShareHelper(presenter.getActivity(), entity).share();
                } catch (Exception e) {
                    DebugLog.logVerbose(e.getMessage());
                }
            }

        });

    }


    /**
     * Same flow as shareToQQFriends, except that the helper posts to Qzone.
     */
    @JavascriptInterface
    public void shareToQQZone(final String title, final String imgUrl, final String url, final String desc, final int type) {
        DebugLog.logDebugTagged("zsj-[yedr]js", "shareToQQZone==" + title + " imgUrl==" + imgUrl + " url==" + url + " desc==" + desc);
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    TencentShareEntity entity = new TencentShareEntity(title, imgUrl, url, desc,type);
                    // Exceptions are logged and dropped, so a failed Qzone share sends no
                    // callback.
                    new TencentShareHelper(presenter.getActivity(), entity).shareToQzone();
                } catch (Exception e) {
                    DebugLog.logVerbose(e.getMessage());
                }
            }

        });

    }

    @JavascriptInterface
    public void openWeiXin() {
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Launching WeChat is left to AppIds, posted to the UI thread; no result is
                // reported to the page.
                AppIds.openWeChat(presenter.getActivity());
            }

        });
    }

    @JavascriptInterface
    public void openQQ() {
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same as openWeiXin but for QQ.
                AppIds.openQq(presenter.getActivity());
            }

        });
    }

    /**
     * 保存单图到相册
     *
     * @param jsonStr 图片地址
     */
    @JavascriptInterface
    public void savePictureToPhone(String jsonStr) {
        // The argument is logged before the hop so failed saves can be matched to their input.
        Log.e("zsj-[yedr]js", "savePictureToPhone: " + jsonStr);
        presenter.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Empty input ends the runnable silently, with no callback.
                if (StringUtils.isEmpty(jsonStr)) {
                    return;
                }
                // Expects a JSON object whose data key holds one image URL, for example
                // {"data":"u"} saves u.
                Map<String, String> tempMap = JsonUtils.parseMap(jsonStr);
                String imgUrl = tempMap.get("data");
                if (StringUtils.isEmpty(imgUrl)) {
                    return;
                }
                // No callback is registered on this saver, so single-image saves do not report
                // back to the page.
                ImageSaver imageUtils = new ImageSaver(presenter.getActivity());
                imageUtils.saveImage(imgUrl);
            }


        });
    }

    /**
     * 保存多图到相册
     *
     * @param jsonStr 图片地址
     */
    @JavascriptInterface
    public void savePictureArrayToPhone(String jsonStr) {
        // Logs the raw argument so multi-image saves can be traced.
        Log.e("zsj-[yedr]js", "savePictureArrayToPhone: " + jsonStr);
        presenter.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (StringUtils.isEmpty(jsonStr)) {
                    return;
                }
                ImageSaver imageUtils = new ImageSaver(presenter.getActivity());
                // Registering this bridge under savePictureArrayToPhone makes the saver's result
                // arrive in onSuccess, onCancel or onFailure and go back as
                // callback_savePictureArrayToPhone.
                imageUtils.setCallback(JsBridge.this, "savePictureArrayToPhone");
                Map<String, String> tempMap = JsonUtils.parseMap(jsonStr);
                // data is itself a JSON array string of URLs, for example {"data":"[\"a\",\"b\"]"}
                // yields the list a, b.
                String data = tempMap.get("data");
                String showToast = tempMap.get("hideToast");
                List<String> imgList = JsonUtils.parseList(data, String.class);
                if ("1".equals(showToast)) {
                    // Both branches start the same batch save, so hideToast does not change the
                    // behaviour here.
                    imageUtils.saveImagesFromUrls(imgList);
                } else {
                    imageUtils.saveImagesFromUrls(imgList);
                }
            }

        });
    }

    /**
     * 读取h5传入的data字段，目前不保存到本地
     *
     * @param jsonStr h5传入的字符串
     */
    @JavascriptInterface
    public void saveDataToNative(String jsonStr) {
        presenter.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (StringUtils.isEmpty(jsonStr)) {
                    return;
                }
                // The data value is looked up and its result discarded.
                JsonUtils.parseMap(jsonStr).get("data");
            }


        });
    }

    /**
     *  查看订单
     * @param jsonString 页面类型和跳转地址
     */
    @JavascriptInterface
    public void injectData(String jsonString){
        DebugLog.logDebugTagged("zsj-[yedr]js","injectData-->" + jsonString);
        // Parsed on the bridge thread so that a body that fails to parse returns without posting
        // any work.
        final InjectOrderBean injectOrderBean = JsonUtils.parseObject(jsonString, InjectOrderBean.class);
        if(injectOrderBean == null) {
            return;
        }
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ALL_ORDER opens the order list at jumpUrl; COMMUNIYT_ME, spelled as the page
                // sends it, shows the order tab; any other page type is ignored.
                if("ALL_ORDER".equals(injectOrderBean.getPageType())) {
                    presenter.openAllOrders(injectOrderBean.getJumpUrl());
                } else if("COMMUNIYT_ME".equals(injectOrderBean.getPageType())) {
                    presenter.showOrderTab(injectOrderBean);
                }
            }
        });

    }

    /**
     * 保存视频到手机相册
     *
     * @param jsonStr json内容
     */
    @JavascriptInterface
    public void saveVideoToPhone(final String jsonStr) {

        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Empty input returns without a callback.
                if (StringUtils.isEmpty(jsonStr)) {
                    return;
                }
                ShareData shareData = null;
                try {
                    // A body that fails to parse leaves shareData null, so the method returns
                    // without a callback rather than throwing on the UI thread.
                    shareData = JsonUtils.parseObject(jsonStr, ShareData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (shareData != null) {
                    // Passing this bridge as the save callback makes the result arrive in
                    // onSaveSuccess or onSaveFailed, which become callback_saveVideoToPhone.
                    VideoShareManager videoShareHelper = new VideoShareManager(presenter.getActivity(), shareData, JsBridge.this);
                    videoShareHelper.saveVideo(shareData.getVideoUrl());
                }
            }
        });
    }

    @JavascriptInterface
    public void openPhotoAlbum(final String jsonStr) {
        presenter.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // ACTION_PICK with the external image URI opens an image chooser.
                Intent i = new Intent(Intent.ACTION_PICK, null);
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Started with startActivity rather than startActivityForResult, so the chosen
                // image is not delivered back through this class.
                presenter.getActivity().startActivity(i);
            }

        });
    }

    /**
     * Called by share and save helpers with the type they were registered under; for oneKeyShare
     * the page receives callback_oneKeyShare({"code":1,"value":"1"}).
     */
    @Override
    public void onSuccess(final String type) {
        // Helpers may report after the page closed, so a missing presenter or activity drops the
        // result.
        if (presenter != null && presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callBack(type, 1, "1");
                }
            });
        }
    }

    /**
     * A cancel is reported as code 0 with value "0", letting the page tell it apart from success
     * (1) and failure (2).
     */
    @Override
    public void onCancel(final String type) {
        if (presenter != null && presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callBack(type, 0, "0");
                }
            });
        }
    }

    /**
     * Reports code 2 with value "0", calling callBack directly rather than posting it to the UI
     * thread.
     */
    @Override
    public void onFailure(String type) {
        callBack(type, 2, "0");
    }
    /**
     * 设置cookie
     *
     * @param key
     * @param value
     */
    @JavascriptInterface
    public void setCookie(final String key, final String value , final String expire, final String domain, final String path) {
        // All five cookie arguments are logged before they are applied.
        DebugLog.logDebugTagged("zsj-[yedr]js", "[setCookie]key==" + key + "value==" + value + "  expire==" + expire + "  domain==" + domain + "  path==" + path);
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Three separate cookie strings are set for the domain; for key a, value b, path /
                // and expire x they are a=b, path=/ and expire=x.
                String cookiestr = key + "=" + value;
                CookieUtils.setCookie(presenter.getActivity(), domain, cookiestr);
                CookieUtils.setCookie(presenter.getActivity(), domain, "path="+path);
                CookieUtils.setCookie(presenter.getActivity(), domain, "expire="+expire);
                // Reports code 0 with no value once the three cookie calls have returned.
                callBack("setCookie", 0, null);
            }
        });

    }
    /**
     * Success of a video save is code 0, the reverse of the share callbacks, where success is code
     * 1.
     */
    @Override
    public void onSaveSuccess() {
        if (presenter != null && presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callBack("saveVideoToPhone", 0, "");
                }
            });
        }
    }

    /**
     * A failed video save is reported as code 1 with an empty value.
     */
    @Override
    public void onSaveFailed() {
        if (presenter != null && presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callBack("saveVideoToPhone", 1, "");
                }
            });
        }
    }
    @JavascriptInterface
    public void videoPlay(String jsonStr) {
        Log.e("zsj-[yedr]js", "videoPlay: " + jsonStr);
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The JSON must carry a video URL; a body that fails to parse or has no URL shows
                // a toast and returns without a callback.
                VideoData data = JsonUtils.parseObject(jsonStr, VideoData.class);
                if (data == null || StringUtils.isEmpty(data.getVideoUrl())) {
                    ToastUtils.showToastRes(presenter.getActivity(), R.string.can_not_find_videps);
                    return;
                }
                // Opens the native player with the URL and title from the page.
                PlayerActivity.play(presenter.getActivity(), data.getVideoUrl(), data.getVideoTitle());
            }

        });
    }

    @JavascriptInterface
    public void logout(final String jsonStr) {
        // Without an activity there is nowhere to show a login screen, so the call is dropped.
        if (presenter != null && presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The session is cleared before any UI is shown, so the login tip or login
                    // screen starts from a logged-out state.
                    UserSession.clearSession();
                    // type 1 shows a dialog about an expired token; any other type goes to the
                    // login screen.
                    if(JSON.parseObject(jsonStr).getIntValue("type") ==1) {
                        LoginTipDialog.showTip(presenter.getActivity(),"token失效,重新登录");
                    } else {
                        if("chuchutui".equals("chuchutui")) {
                            LoginActivity.startLogin(presenter.getActivity());
                        } else if("chuchutui".equals("huanletao")) {
                            LoginHltActivity.startClearingSession(presenter.getActivity());
                        }
                    }



                }
            });
        }

    }



    @JavascriptInterface
    public void clearCache() {
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Observable.just("") only starts the chain; the map runs the cache clearing on an
                // I/O thread, since deleting files can be slow.
                Observable.just("").map(new Function<String, Boolean>() {
                                   @Override
                                   public Boolean apply(String temp) throws Exception {
                                       // Clears the share helper's cache, then the image saver's
                                       // directory, then the application cache; an exception in
                                       // one clear skips the rest and ends in the failure toast.
                                       CacheUtils.clear(MutiShareHelper.cacheDirPath);
                                       CacheUtils.clear(ImageSaver.getSavePath(presenter.getActivity()));
                                       // Checked again inside the background step because the page
                                       // may close while the chain runs.
                                       if(presenter != null && presenter.getActivity() != null) {
                                           CacheUtils.clear(presenter.getActivity().getApplicationContext());
                                       }
                                       return true;
                                   }
                               }
                ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                                       @Override
                                       public void accept(Boolean aBoolean) throws Exception {
                                           ToastUtils.showToast(presenter.getActivity(), "清理成功");
                                       }
                                   }
                                , new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        ToastUtils.showToast(presenter.getActivity(), "清理失败,重试");
                                    }
                                });
            }
        });
    }

    @JavascriptInterface
    public void pay(final String payInfo) {
        Log.e("zsj-[yedr]js", "pay: " + payInfo);
        if (presenter != null && presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Empty input returns without a callback.
                    if (StringUtils.isEmpty(payInfo)) {
                        return;
                    }
                    // A body that is not a JSON object returns without a callback.
                    JSONObject jsonObj = JsonUtils.parseJsonObject(payInfo);
                    if (jsonObj == null) {
                        return;
                    }
                    // The nested orderInfo value is turned back into a JSON string, so
                    // {"orderInfo":{"a":1}} gives the order string {"a":1}.
                    String orderInfo = JSON.toJSON(jsonObj.get("orderInfo")).toString();

                    // The payment type is fixed to wechatpay; results come back to the page as
                    // callback_pay.
                    PayManager.getInstance().startPay(new PayInfo("wechatpay", orderInfo, new PayCallback() {
                        @Override
                        public void onPayFailed(String payType, int errorCode, String msg) {
                            ToastUtils.showToast(BaseApplication.getInstance(), "支付失败，请重试");
                            // errorCode -1 is sent as code 419 and any other error as code 318,
                            // the same code used for a cancel.
                            if (errorCode == -1) {
                                //支付失败
                                callBack("pay", 419, "");
                            } else {
                                //支付取消
                                callBack("pay", 318, "");
                            }
                            // Each outcome ends with cancelPay, so the manager drops the finished
                            // payment before the next one starts.
                            PayManager.getInstance().cancelPay();
                        }

                        @Override
                        public void onPaySuccess(String payType, String successMsg) {
                            // The pay event is posted on EventBus before the page callback, so
                            // native listeners learn of the payment as well.
                            EventBus.getDefault().post(PayEvent.EVENT_PAY);
                            //支付成功
                            callBack("pay", 0, "");
                            PayManager.getInstance().cancelPay();
                        }

                        @Override
                        public void onPayCancel(String msg) {
                            ToastUtils.showToast(BaseApplication.getInstance(), "取消支付");
                            //支付取消
                            callBack("pay", 318, "");
                            // Same cleanup as the failure and success paths.
                            PayManager.getInstance().cancelPay();
                        }
                    }));
                }

            });
        }
    }


    @JavascriptInterface
    public void backToHome() {
        if (presenter != null && presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Routes to /home/ through ARouter, using the activity as the navigation
                    // context; the page gets no result.
                    ARouter.getInstance().build("/home/").navigation(presenter.getActivity());
                }
            });
        }

    }

    @JavascriptInterface
    public void getUserInfo() {
        if (presenter != null && presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reads the user JSON stored under bridge_user_info_key; when none is stored
                    // the default is an empty string, which is passed to callBack as the value.
                    String jsonUserInfo = AppManager.getInstance().getSharedPreferences().getString("bridge_user_info_key", "");
                    // callBack splits the stored JSON into userInfo and weChatUserInfo fields in
                    // the page payload.
                    callBack("getUserInfo", 0, jsonUserInfo);
                }
            });
        }

    }

    @JavascriptInterface
    public void callTemplate(final String template, final String query) {
        Log.d("zsj-[yedr]js", "callTemplate: " + template + "---" + query);
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty template does nothing, so no route is opened.
                if(!TextUtils.isEmpty(template)) {
                    Log.d("zsj-[yedr]js", "callTemplate11111: " + template + "---" + query);
                    Bundle bundle = new Bundle();
                    bundle.putString("template",template);
                    bundle.putString("query",query);
                    // The template chooses the route through RouteUtils, with /home/ given as the
                    // default path; template and query also travel as bundle extras.
                    ARouter.getInstance().build(RouteUtils.getPathOrDefault(template,"/home/")).with(bundle).navigation();
                }
            }
        });
    }

    @JavascriptInterface
    public void pickPhoto(String query) {
        DebugLog.logDebugTagged("zsj-[yedr]js", "pickPhoto-->" + query);
        // Request type 5 asks the upload screen to pick photos.
        startUpload(5, query);
    }

    /**
     * The upload screen picks (5) or records (6) and uploads; the uploaded URLs come back to the page
     * through the web fragment's onActivityResult under the same request code.
     */
    private void startUpload(final int requestType, final String query) {
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The request type is both an extra and the request code, so the result handler
                // can tell a photo pick (5) from a video (6).
                presenter.getActivity().startActivityForResult(new Intent(presenter.getActivity(), UploadImageActivity.class)
                        .putExtra("request_type", requestType).putExtra("query", query), requestType);
            }
        });
    }

    @JavascriptInterface
    public void qiYuKeFu(final String json) {
        if(presenter != null && presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty argument opens the general service chat; otherwise the JSON
                    // describes a product to send into the chat.
                    if(StringUtils.isEmpty(json)) {
                        //联系客服
                        QiYuHelper.getInstance().openServiceChat(presenter.getActivity());
                    } else {
                        //分享商品
                        QiYuProductBean bean = JsonUtils.parseObject(json, QiYuProductBean.class);
                        // A product JSON that fails to parse opens nothing.
                        if(bean != null) {
                            QiYuHelper.getInstance().openProductChat(presenter.getActivity(), bean);
                        }
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void takeVideo(String query) {
        DebugLog.logDebugTagged("zsj-[yedr]js", "takeVideo-->" + query);
        // Request type 6 asks the upload screen to record video.
        startUpload(6, query);
    }

    @JavascriptInterface
    public void refreshTab(final String module) {
        Log.e("zsj-[yedr]js", "refreshTab: 1--" + module);
        // Empty input returns before the UI hop.
        if(StringUtils.isEmpty(module)) {
            return;
        }
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DebugLog.logDebugTagged("zsj-[yedr]js", "module---" + module);
                // Expects {"module":"x"} and passes x on; a body that is not a JSON object makes
                // parseObject fail inside the runnable.
                String moduleStr = JSON.parseObject(module).getString("module");
                Log.e("zsj-[yedr]js", "run: moduleStr--" + moduleStr);
                presenter.refreshModule(moduleStr);
            }

        });
    }

    @JavascriptInterface
    public void preventTouch(final String directionType) {
        DebugLog.logDebugTagged("zsj-[yedr]js", "str---" + directionType);
        // A missing presenter or empty argument returns before the UI hop.
        if(presenter == null || StringUtils.isEmpty(directionType)){
            return;
        }
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DebugLog.logDebugTagged("zsj-[yedr]js", "module---" + directionType);
                // Checked again because the runnable runs later, on the UI thread.
                if(presenter == null) {
                    return;
                }
                // Stays 0 when parsing fails, so input such as "abc" leaves touch handling
                // unchanged.
                int derectType = 0;
                try {
                    derectType = Integer.parseInt(directionType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only 1 has an effect; this class has no call that turns touch back on.
                if(derectType == 1) {
                    //禁止横滑竖滑一切触摸
                    presenter.disableTouch();
                }
            }

        });
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void popBack() {
        Log.e("zsj-[yedr]js", "popBack: " );
        // finish is called straight from the bridge call, whereas onBackPressed below is posted to
        // the UI thread.
        presenter.getActivity().finish();
    }

    /**
     * 触发当前页面的返回操作
     */
    @JavascriptInterface
    public void onBackPressed() {
        Log.e("zsj-[yedr]js", "onBackPressed: " );
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs the activity's normal back handling, so any back override in the activity
                // or its fragments applies.
                presenter.getActivity().onBackPressed();
            }
        });
    }


    /**
     * 展示大图 webView中 （比如：H5中的圈子大图）
     */
    @JavascriptInterface
    public void showBigImages(final String imgData) {
        if (presenter == null || presenter.getActivity() == null) {
            return;
        }
        // Expects an object with an imgs array and a currentIndex, for example
        // {"imgs":["a","b"],"currentIndex":1} opens the browser on b.
        JSONObject jsonObject = JsonUtils.parseJsonObject(imgData);
        if(jsonObject == null){
            return;
        }
        try {
            // The list is cast to ArrayList for the intent; if the cast or the parsing fails, the
            // catch below logs it and nothing opens.
            ArrayList<String> imgs = (ArrayList<String>) JsonUtils.parseList(jsonObject.getString("imgs"), String.class);
            // currentIndex is unboxed from the parsed object; a missing or non-integer value
            // throws and is caught below.
            int currentIndex = (int) jsonObject.get("currentIndex");
            // Started directly from the bridge thread; the trailing arguments are passed to
            // PhotoBrowserActivity as given.
            presenter.getActivity().startActivity(
            PhotoBrowserActivity.createIntent(presenter.getActivity(), imgs, currentIndex, true, null, 1));
        }catch (Exception e) {
            DebugLog.logInfo("showBigImages error = " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * h5获取原生组件的尺寸信息
     * @param viewInfo
     */

    @JavascriptInterface
    public void getComponentInfoBykey(final String viewInfo){
        if (presenter == null || presenter.getActivity() == null) {
            return;
        }
        // Parsed before the hop, so a body that is not a JSON object returns without a callback.
        final JSONObject jsonObject = JsonUtils.parseJsonObject(viewInfo);
        if(jsonObject == null){
            return;
        }
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ViewInfoBean> viewInfoList = new ArrayList<>();
                    // viewList is a JSON array string of component names, for example ["topbar"].
                    ArrayList<String> viewNameList = (ArrayList<String>) JsonUtils.parseList(jsonObject.getString("viewList"), String.class);
                    for (String viewName : viewNameList) {
                        // topbar is the one recognised name; any other name adds no entry, so a
                        // list with no topbar sends back [].
                        if("topbar".equals(viewName)) {
                            ViewInfoBean viewInfoBean = new ViewInfoBean();
                            viewInfoBean.setWidth(DisplayUtil.getScreenWidth(presenter.getActivity()) + "");
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // On API 21 and above the bar also covers the status bar: with a
                                // density of 3, 45 dp is 135 px, and a 72 px status bar gives a
                                // height of 207.
                                viewInfoBean.setHeight(DisplayUtil.dip2px(presenter.getActivity(), 45) + StatusBarUtils.getStatusBarHeight(BaseApplication.getInstance()) + "");
                            } else {
                                viewInfoBean.setHeight(DisplayUtil.dip2px(presenter.getActivity(), 45) + "");
                            }
                            // Screen width and height are added to every entry so the page can lay
                            // out relative to the whole screen.
                            viewInfoBean.setScreenWidth(DisplayUtil.getScreenWidth(presenter.getActivity()) + "");
                            viewInfoBean.setScreenHeight(DisplayUtil.getScreenHeight(presenter.getActivity()) + "");
                            viewInfoList.add(viewInfoBean);
                        }
                    }
                    // The entries go back as a JSON array string in value with code 0.
                    callBack("getComponentInfoBykey", 0, JsonUtils.toJson(viewInfoList).toString());
                }catch (Exception e) {
                    // Any exception while measuring is reported as code -1 with no value.
                    callBack("getComponentInfoBykey", -1, "");
                    DebugLog.logInfo("getViewInfo error = " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }

        /** 分享小程序
     *
     * @param jsonData  小程序分享数据
     */
    @JavascriptInterface
    public void shareMiniProgram(final String jsonData) {
        DebugLog.logDebugTagged("zsj-[yedr]js", "shareMiniProgram==" + jsonData);
        // Set first so that even the validation errors below reach callback_shareMiniProgram.
        shareMethod = "shareMiniProgram";

        if (StringUtils.isEmpty(jsonData)) {
            // Errors travel in value as text; code 502 means the body was empty or not a JSON
            // object.
            callBack(shareMethod, 502, "接收到的数据格式不正确");
            return;
        }
        final JSONObject obj = JsonUtils.parseJsonObject(jsonData);
        if (obj == null) {
            callBack(shareMethod, 502, "接收到的数据格式不正确");
            return;
        }

        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ShareData shareData = new ShareData();
                    shareData.setUrl(obj.getString("webpageUrl"));
                    shareData.setMinpId(obj.getString("userName"));
                    shareData.setMinpPath(obj.getString("path"));
                    shareData.setImgUrl(obj.getString("hdImageUrl"));
                    shareData.setTitle(obj.getString("title"));
                    shareData.setDesc(obj.getString("description"));
                    // The type is fixed to 2 here, whatever the page sends.
                    shareData.setType(2);

                    // Checks run in order and the first failure wins: a body whose webpageUrl is
                    // set but whose userName and hdImageUrl are empty gets code 504.
                    if (StringUtils.isBlank(shareData.getUrl())) {
                        callBack(shareMethod, 503, "webPageUrl为空串");
                        return;
                    }
                    if (StringUtils.isBlank(shareData.getMinpId())) {
                        callBack(shareMethod, 504, "userName 为空串");
                        return;
                    }
                    if (StringUtils.isBlank(shareData.getImgUrl())) {
                        callBack(shareMethod, 505, "hdImageUrl 为空串");
                        return;
                    }
                    WeChatShareHelper share = new WeChatShareHelper(presenter.getActivity());
                    // Success sends no callback from here; the outcome reaches the page only if
                    // the helper reports it.
                    share.shareToMiniProgram(shareData);

                } catch (Exception e) {
                   DebugLog.logVerbose(e.getMessage());
                }
            }

        });
    }

    @JavascriptInterface
    public void editShopcartOk(final String strBtn) {
        if (presenter != null && presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The presenter handles the button first, then the page is told with code 0
                    // and no value.
                    presenter.onEditShopcartOk(strBtn);
                    callBack("editShopcartOk",0,"");
                }
            });
        }
    }

    /**
     * Not a JavascriptInterface method: native code calls it to tell the page about the cart edit
     * button.
     */
    public void editShopCart(final String strBtn) {
        if (presenter != null && presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // toJSONString quotes and escapes the text, so Done becomes
                    // doEditShopCart("Done") and null becomes the string "null"; unlike callBack
                    // there is no typeof guard.
                    presenter.evaluateJs("javascript:doEditShopCart(" + JSON.toJSONString(String.valueOf(strBtn)) + ")",true);
                }
            });
        }
    }

    /**
     * 获取当前APP的sessionId
     */
    @JavascriptInterface
    public void getAppSessionId() {
        presenter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The static session id is read when the runnable runs, so a session set in
                // between is the one sent.
                callBack("getAppSessionId",0, SessionHolder.sessionId);
            }
        });

    }

    /**
     * Returns its value directly to the calling script instead of using callBack, so it runs on
     * the bridge thread and needs no UI hop.
     */
    @JavascriptInterface
    public String getNetInfo() {
        JSONObject obj = new JSONObject();
        obj.put("net", NetworkUtil.getNetworkTypeName(BaseApplication.getInstance()));
        // Gives the page an object such as {"net":name}, with the network type name as reported by
        // NetworkUtil.
        return obj.toJSONString();
    }

    @JavascriptInterface
    public void alibcTrade(final String alibcString) {
        Log.e("zsj-[yedr]js", "alibcTrade: " + alibcString );
        if (presenter != null && presenter.getActivity() != null) {
            // Parsed before the hop; a body that fails to parse returns without a callback.
            final AlibcData data = JsonUtils.parseObject(alibcString, AlibcData.class);
            if(data == null) {
                return;
            }
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlibcBasePage basePage = null;
                    AlibcTaokeParams taokeParams = null;
                    Map<String, String> params = new HashMap<>();
                    //打开方式
                    OpenType inTaobaoOpenType = data.getOpenType();
                    //设置页面打开方式
                    AlibcShowParams showParams = new AlibcShowParams();
                    // Taoke parameters are sent only when the page gives a pid; the adzone id goes
                    // with it.
                    if (!TextUtils.isEmpty(data.getPid())) {
                        taokeParams = new AlibcTaokeParams("", "", "");
                        taokeParams.pid = data.getPid();
                        taokeParams.adzoneid = data.getAdzoneid();
                    }
                    String clientType = data.getClientType();
                    // The open type and client type are applied together, and only when a client
                    // type is given; otherwise the default show parameters are used.
                    if(!TextUtils.isEmpty(clientType)) {
                        showParams.setOpenType(inTaobaoOpenType);
                        showParams.setClientType(clientType);
                    }

                    //有淘客链接时直接使用拼接好的url
                    boolean isTaokeUrl = false;
                    // A taoke URL takes precedence over page, so page is ignored when both are
                    // present.
                    if(!TextUtils.isEmpty(data.getTaoke_url())) {
                        isTaokeUrl = true;
                    } else if("cart".equals(data.getPage())) {
                        //购物车
                        basePage = new AlibcMyCartsPage();
                    } else if("detail".equals(data.getPage())) {
                        basePage = new AlibcDetailPage(data.getId());
                    } else if("shop".equals(data.getPage())) {
                        basePage = new AlibcShopPage(data.getId());
                    } else if("order".equals(data.getPage())) {
                        // The order page takes the order status and the show-all flag straight
                        // from the page data.
                        basePage = new AlibcMyOrdersPage(data.getOrder_status(), data.isShow_all_order());
                    }

                    // A page value other than cart, detail, shop or order, with no taoke URL,
                    // returns without opening anything or calling back.
                    if(basePage == null && !isTaokeUrl) {
                        return;
                    }
                    if(isTaokeUrl) {
                        //打开H5页面,使用url
                        AlibcTrade.openByUrl(presenter.getActivity(), "",data.getTaoke_url(),
                                null, new WebViewClient(), new WebChromeClient(),
                                showParams, taokeParams, params, new AlibcTradeCallback() {
                                    @Override
                                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                        //交易成功回调；结果类型分为加购和支付
                                        Log.e("zsj-[yedr]js", "onTradeSuccess: " + alibcTradeResult.resultType);
                                        if(alibcTradeResult == null) {
                                            return;
                                        }
                                        // Cart results are reported through callBack under
                                        // alibcAddCart and pay results under alibcPay, with the
                                        // paid order numbers in the text.
                                        if(AlibcResultType.TYPECART.equals(alibcTradeResult.resultType)) {
                                            callBack("alibcAddCart",0,"加入购物车成功");
                                        } else if(AlibcResultType.TYPEPAY.equals(alibcTradeResult.resultType)) {
                                            callBack("alibcPay",0,"支付成功,成功订单号为:" + alibcTradeResult.payResult.paySuccessOrders);
                                        }

                                    }
                                    @Override
                                    public void onFailure(int code, String msg) {
                                        //交易失败回调
                                        DebugLog.logDebugTagged("ALBC", "Alibc--callback--failure" + code + msg);
                                        Log.e("zsj-[yedr]js", "onFailure: " + code + "--" + msg );
                                    }
                                });
                    } else {
                        //打开入口页面
                        AlibcTrade.openByBizCode(presenter.getActivity(), basePage, null, new WebViewClient(), new WebChromeClient()
                                , data.getPage(), showParams, taokeParams, params, new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                //交易成功回调；结果类型分为加购和支付
                                Log.e("zsj-[yedr]js", "onTradeSuccess: -------" + alibcTradeResult.resultType);
                                if(alibcTradeResult == null) {
                                    return;
                                }
                                if(AlibcResultType.TYPECART.equals(alibcTradeResult.resultType)) {
                                    callBack("alibcAddCart",0,"加入购物车成功");
                                } else if(AlibcResultType.TYPEPAY.equals(alibcTradeResult.resultType)) {
                                    callBack("alibcPay",0,"支付成功,成功订单号为:" + alibcTradeResult.payResult.paySuccessOrders);
                                }
                            }
                            @Override
                            public void onFailure(int code, String msg) {
                                //交易失败回调
                                DebugLog.logDebugTagged("ALBC", "Alibc--callback--failure" + code + msg);
                                Log.e("zsj-[yedr]js", "onFailure: ------" + code + "--" + msg );
                            }
                        });
                    }
                    // Sent as soon as the Taobao page has been asked to open, before any trade
                    // result arrives.
                    callBack("alibcTrade",0,"跳转淘宝成功");
                    Log.e("zsj-[yedr]js", "alibcTrade: ------");
                }
            });
        }

    }


    /**
     * 跳转小程序
     */
    @JavascriptInterface
    public void openWXLaunchMiniProgram(final String jsonStr) {

        if (presenter != null && presenter.getActivity() != null) {
            // Expects appId, userName, path and miniprogramType keys, and returns without
            // launching when the map is null.
            Map<String, String> tempMap = JsonUtils.parseMap(jsonStr);
            if(tempMap == null) {
                return;
            }
            final String appId = tempMap.get("appId");
            final String userName = tempMap.get("userName");
            final String path = tempMap.get("path");
            final String miniprogramType = tempMap.get("miniprogramType");

            int miniProgramType = 0;


            // The type string is parsed to an int: "2" gives 2, while a missing, empty or
            // non-numeric value keeps 0.
            if(miniprogramType != null) {
                try {
                   if(miniprogramType.length() > 0) {
                        miniProgramType = Integer.parseInt(miniprogramType);
                   }
                } catch (Exception e) {
                    //解析失败时保持默认值0
                }
            }

            // Copied into a final local because the anonymous Runnable below can only capture
            // final or effectively final variables.
            final int finalMiniProgramType = miniProgramType;

            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A WXAPI is created for the given appId on every call, and the request is
                        // sent through it.
                        IWXAPI api = WXAPIFactory.createWXAPI(presenter.getActivity(), appId);

                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        // userName and path come straight from the page; the mini program opened
                        // depends on them and on the type.
                        req.userName = userName;
                        req.path = path;
                        req.miniprogramType = finalMiniProgramType;
                        api.sendReq(req);
                    } catch (Exception e) {
                        DebugLog.logVerbose(e.getMessage());
                    }
                }
            });
        }
    }

    public void destroy() {
        // Any payment the manager still holds is cancelled before the presenter is destroyed.
        PayManager.getInstance().cancelPay();
        if(presenter != null) {
            presenter.destroy();
        }
    }

}
