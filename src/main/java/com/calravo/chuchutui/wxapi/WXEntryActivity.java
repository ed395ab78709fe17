/*
 * Receives WeChat OpenSDK callbacks for login, sharing and app-extend requests, and turns them
 * into app events. onCreate and onNewIntent pass the incoming intent to IWXAPI.handleIntent, which
 * calls back into onReq or onResp on this activity. A login reply that carries an authorization
 * code drives WxModel through three asynchronous steps, each continued from a callback here:
 * getAccessToken, then getWxUserInfo, then uploadWxInfo. The final result is stored through
 * UserSession and announced as an AccountEvent on EventBus. Share results are posted as a JSParams
 * event named shareToWeixin, and each WxModel failure callback and the final upload result finish
 * the activity.
 */
package com.calravo.chuchutui.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.priletor.core.json.JsonUtils;
import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.event.AccountEvent;
import com.calravo.chuchutui.account.model.LoginResponse;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.thirdpart.AppIds;
import com.calravo.chuchutui.utils.QiYuHelper;
import com.calravo.chuchutui.webview.JSParams;
import com.calravo.chuchutui.wxapi.business.OnReqHanlder;
import com.calravo.chuchutui.wxapi.domain.AccessToken;
import com.calravo.chuchutui.wxapi.domain.WXUserInfo;
import com.calravo.chuchutui.wxapi.model.WxModel;
import com.calravo.core.utils.toast.ToastUtils;
import com.calravo.core.utils.ui.ViewFinder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing WxModel.ResponseCallBack lets the model report each login step back to this
 * activity, which then starts the next step or ends the flow.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler,View.OnClickListener,WxModel.ResponseCallBack {
    public static final String TAG = "zsj-WXEntryActivity";
    /**
     * SDK handle created in onCreate, reused by onNewIntent for later replies, and unregistered
     * and detached in onDestroy.
     */
    private IWXAPI api;
    private ProgressBar loading_progress;
    private TextView loading_text;
    private LinearLayout loading;
    private ViewFinder finder;
    SendAuth.Resp resp;
    /**
     * Built with this activity as its callback, so every network result comes back through the
     * onAccess, onUserInfo and onUploadUserInfo methods below.
     */
    private WxModel wxModel;
    private String transaction;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_entry_activity);
        finder = new ViewFinder(this);
        loading = (LinearLayout) finder.findView(R.id.loading);
        loading_progress = (ProgressBar) finder.findView(R.id.loading_progress);
        loading_text = (TextView) finder.findView(R.id.loading_text);
        Log.e(TAG,"onCreate: 开始微信登录");
        wxModel = new WxModel(this);
        mContext = this;
        // The app id is registered before handleIntent so the SDK can match the reply in the
        // launch intent and dispatch it to onReq or onResp.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), AppIds.getWxAppId(), true);
        api.registerApp(AppIds.getWxAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (api != null) {
            api.unregisterApp();
            api.detach();
        }

        if (wxModel != null) {
            wxModel.destroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //微信登录的回复处理
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    /**
     * 微信向第三方应用发起请求时回调。
     * 只处理 ShowMessageFromWX.Req：把其中 WXAppExtendObject 的 extInfo 交给 OnReqHanlder 处理，然后关闭页面。
     *
     * @param baseReq
     */
    @Override
    public void onReq(BaseReq baseReq) {
        // A null request or any other request type returns early, and the activity is not finished
        // on this path.
        if (baseReq == null || !(baseReq instanceof ShowMessageFromWX.Req)) {
            return;
        }
        ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
        WXMediaMessage mediaMessage = req.message;
        // A missing message or another media type skips the hand-off, but the request still
        // reaches finish() below.
        if (mediaMessage != null && mediaMessage.mediaObject instanceof WXAppExtendObject) {
            WXAppExtendObject appExtendObject = (WXAppExtendObject) mediaMessage.mediaObject;
            if (appExtendObject != null) {
                OnReqHanlder hanlder = new OnReqHanlder();
                hanlder.handleReq(this, appExtendObject.extInfo);
            }
        }
        finish();
    }

    /**
     * 微信回调第三方应用中WXEntryActivity的结果（登录授权或分享）。
     * <p/>
     * 登录：用户同意授权后会收到 Code（ CODE 用于获取 access_token ）。
     */
    @Override
    public void onResp(BaseResp resp) {
        transaction = resp.transaction;

        /*
           微信回复有以下错误：
           ERR_OK = 0(用户同意)
           ERR_AUTH_DENIED = -4（用户拒绝授权）
           ERR_USER_CANCEL = -2（用户取消）
        */
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showLoading(View.VISIBLE, "您已取消微信授权。");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    showLoading(View.VISIBLE, "您已取消微信登录。");
                    Log.i("BBB","您已取消微信登录");
                    finish();
                } else {
                    Log.i("BBB","您已取消微信登录");
                    showLoading(View.VISIBLE, "您已取消微信分享。");
                    // A cancelled share is reported with code 301; success uses 0 and other
                    // failures use 401, all under the method name shareToWeixin.
                    JSParams params = new JSParams();
                    params.setMethod("shareToWeixin");
                    params.setCode(301);
                    params.setValue("分享取消");
                    EventBus.getDefault().post(params);
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only replies that pass the SDK's checkArgs validation are handled.
                if (resp.checkArgs()) {
                    if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                        // The cast relies on COMMAND_SENDAUTH replies being SendAuth.Resp
                        // instances.
                        SendAuth.Resp authResp = (SendAuth.Resp) resp;
                        Log.i("WXTest", "state:" + authResp.state + "url:" + authResp.url + "openId:" + authResp.openId);
                        // Without a code there is nothing to exchange for a token, so login ends
                        // immediately with a toast.
                        if (!TextUtils.isEmpty(authResp.code)) {
                            showLoading(View.VISIBLE, "正在使用微信进行登录");
                            //第二步：通过 Code 获取 access_token
                            if (wxModel != null) {
                                // Starts the chain; the activity stays open until one of the
                                // WxModel callbacks finishes it.
                                wxModel.getAccessToken(authResp.code);
                            }
                        } else {
                            showLoading(View.VISIBLE, "登录失败");
                            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        JSParams params = new JSParams();
                        params.setMethod("shareToWeixin");
                        params.setCode(0);
                        params.setValue("分享成功");
                        EventBus.getDefault().post(params);
                        finish();
                    }
                }
                break;
            default:
                // Any other error code: share replies post code 401, while login replies only show
                // text before closing.
                if(resp.getType() != ConstantsAPI.COMMAND_SENDAUTH) {
                    showLoading(View.VISIBLE, "分享失败。");
                    JSParams params = new JSParams();
                    params.setMethod("shareToWeixin");
                    params.setCode(401);
                    params.setValue("分享失败");
                    EventBus.getDefault().post(params);
                    finish();
                }else {
                    showLoading(View.VISIBLE, "登录失败。");
                    finish();
                }
                break;
        }

    }

    /**
     * Applies the visibility to the progress bar only and replaces the status text; the loading
     * container itself is left unchanged.
     */
    private void showLoading(int visibility, String tips) {
        loading_progress.setVisibility(visibility);
        loading_text.setText(tips);
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return null;
    }

    public void showToast(@StringRes int resId) {

    }

    public void showToast(String message) {

    }

    /**
     * The token exchange failed, so LOGIN_FAILED is posted before the toast and the activity
     * closes.
     */
    @Override
    public void onAccessFailed() {
        EventBus.getDefault().post(AccountEvent.LOGIN_FAILED);/**登录失败 */
        ToastUtils.showToast(this,R.string.get_wx_use_token_error);
        finish();
    }

    /**
     * Step two uses the token to fetch the profile; nothing finishes here because the chain is
     * still running.
     */
    @Override
    public void onAccessSuccess(AccessToken accessToken) {
        if(wxModel!= null) {
            wxModel.getWxUserInfo(accessToken);
        }
    }

    @Override
    public void onUserInfoSuccess(WXUserInfo wxUserInfo) {
        // The profile JSON is cached under WX_USER_INFO_KEY before the upload, so the cache is
        // written even if the upload later fails.
        AppManager.getInstance().getSharedPreferences().putString("WX_USER_INFO_KEY", JsonUtils.toJson(wxUserInfo));
        if(wxModel != null) {
            wxModel.uploadWxInfo(wxUserInfo);
        }
    }

    @Override
    public void onUserInfoFailed() {
        EventBus.getDefault().post(AccountEvent.LOGIN_FAILED);/**登录失败 */
        ToastUtils.showToast(this,R.string.get_wx_user_info_error);
        finish();
    }

    @Override
    public void onUploadUserInfoFailed() {
        // The last step failed; as with the other failure callbacks, LOGIN_FAILED is posted, a
        // toast is shown and the activity closes.
        EventBus.getDefault().post(AccountEvent.LOGIN_FAILED);/**登录失败 */
        ToastUtils.showToast(this,R.string.upload_wx_user_info_error);
        finish();
    }

    @Override
    public void onUploadUserInfoSuccess(LoginResponse loginResponse) {
        // Only a response that has data and status 0 counts as a login; any other status shows the
        // server's message and posts LOGIN_FAILED.
        if(loginResponse.hasData() && loginResponse.getStatus() == 0) {
            Log.e(TAG,"onUploadUserInfoSuccess: "+loginResponse);
            // The session and the QiYuHelper user info are saved before LOGIN_SUCCESS is posted,
            // so subscribers that read the session find it already stored.
            UserSession.saveLoginData(loginResponse.getData());
            //设置七鱼信息
            QiYuHelper.getInstance().setUserInfo(loginResponse.getData());
            EventBus.getDefault().post(AccountEvent.LOGIN_SUCCESS);/**登录成功 */
        }else {
            EventBus.getDefault().post(AccountEvent.LOGIN_FAILED);/**登录失败 */
            ToastUtils.showToast(this,loginResponse.getMessage());
        }
        // Both outcomes of the upload end the flow here.
        finish();
    }

}
