/*
 * Runs the three network steps of a WeChat login: it exchanges an authorization code for an
 * AccessToken, fetches WXUserInfo with that token, and uploads the user info as JSON to the app
 * backend, which answers with a LoginResponse. Each step runs on the io scheduler, delivers on the
 * main thread and reports through the matching ResponseCallBack pair. A caller chains the steps by
 * starting the next one from the previous success callback. Each subscription is kept in its own
 * Disposable field so destroy can cancel whatever is still pending.
 */
package com.calravo.chuchutui.wxapi.model;

import android.util.Log;

import com.priletor.core.json.JsonUtils;
import com.priletor.core.mvp.presenter.BasePresenter;
import com.priletor.core.mvp.presenter.ModelCallback;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.calravo.chuchutui.ApiService;
import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.account.model.LoginResponse;
import com.calravo.chuchutui.net.params.CommonParams;
import com.calravo.chuchutui.thirdpart.AppIds;
import com.calravo.chuchutui.wxapi.domain.AccessToken;
import com.calravo.chuchutui.wxapi.domain.WXUserInfo;
import com.calravo.core.utils.log.DebugLog;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * MVP模式中的Model
 * 挂起的Retrofit的网络任务，一定要在View退出的时候unSubscribe掉，否则引起内存泄漏
 */

public class WxModel extends BasePresenter<WxModel.ResponseCallBack> {

    private String TAG = "dev-wxmode";

    /**
     * Base handed to retrofitManager.create for both the token and the user info requests; the
     * upload uses a different base.
     */
    public static final String GET_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/";

    /**
     * Each request reports to exactly one pair of these methods, always on the main thread because
     * every chain uses observeOn with the main thread scheduler.
     */
    public interface ResponseCallBack extends ModelCallback {

        /********获取AccessToken回调部分 start*******/
        void onAccessSuccess(AccessToken accessTokenInfo);

        void onAccessFailed();
        /********获取AccessToken回调部分 end*********/

        /********获取WXUserInfo回调部分 start*******/
        void onUserInfoSuccess(WXUserInfo wxUserInfo);

        void onUserInfoFailed();
        /********获取WXUserInfo回调部分 end*******/

        /********上传后台用户信息回调部分 start*******/
        void onUploadUserInfoSuccess(LoginResponse cctUserInfo);

        void onUploadUserInfoFailed();
        /********上传后台用户信息回调部分 end*******/
    }


    /**
     * Stays null when the no-argument constructor is used and setCallBackListener is never called;
     * every result is then dropped, because each consumer checks for null first.
     */
    private ResponseCallBack mCallBack;

    public static final String INVITE_TYPE_CONFIRM = "0";
    public static final String INVITE_TYPE_MODIFY = "1";

    /**
     * Overwritten on each call, so destroy can only cancel the most recent token request.
     */
    private Disposable accessTokenDispose;

    private Disposable userInfoDisposable;

    private Disposable uploadWxUserDispose;

    private RetrofitManager retrofitManager;

    public WxModel() {
        init();
    }

    public WxModel(ResponseCallBack callBack) {
        mCallBack = callBack;
        init();
    }

    public void setCallBackListener(ResponseCallBack callBack) {
        mCallBack = callBack;
    }

    private void init() {
        // Every request method dereferences retrofitManager, which is why both constructors call
        // init.
        retrofitManager = AppManager.getInstance().getNetworkConfig();
    }

    /**
     * 获取AccessToken
     *
     * @param accessCode
     */
    public void getAccessToken(String accessCode) {
        ApiService service = retrofitManager.create(GET_ACCESS_TOKEN_URL, ApiService.class);
        Map<String, String> queryMap = getAccMap(accessCode);
        // A failure notifies the callback, logs the message and reports the throwable to Bugly's
        // CrashReport, without rethrowing.
        accessTokenDispose = service.getAccessToken(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccessToken>() {
                    @Override
                    public void accept(AccessToken accessToken) throws Exception {
                        Log.e(TAG, "acquire accesstoken success");
                        if(mCallBack != null){
                            mCallBack.onAccessSuccess(accessToken);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mCallBack != null) {
                            mCallBack.onAccessFailed();
                        }
                        Log.e(TAG, "acquire accesstoken failed:" + throwable.getMessage());
                        throwable.printStackTrace();
                        CrashReport.postCatchedException(throwable);
                    }
                });
    }

    /**
     * Builds the four parameters of the OAuth authorization code exchange: the app id and app
     * secret from AppIds, the code passed in, and the fixed grant_type "authorization_code".
     */
    private Map<String, String> getAccMap(String accessCode) {
        Map<String, String> accMap = new HashMap<>();
        accMap.put("appid", AppIds.getWxAppId());
        accMap.put("secret", AppIds.getWxAppSecret());
        accMap.put("code", accessCode);
        accMap.put("grant_type", "authorization_code");
        return accMap;
    }

    public void getWxUserInfo(AccessToken tokenInfo) {
        ApiService service = retrofitManager.create(GET_ACCESS_TOKEN_URL, ApiService.class);
        Map<String, String> userMap = getWxUserMap(tokenInfo);
        // Placing observeOn before subscribeOn does not change the threading: the request still
        // runs on io and both consumers run on the main thread.
        userInfoDisposable = service.getWxUserInfo(userMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<WXUserInfo>() {
                    @Override
                    public void accept(WXUserInfo wxUserInfo) throws Exception {
                        Log.e(TAG, "acquire wxuserinfo success :" + wxUserInfo.toString());
                        if(mCallBack != null){
                            mCallBack.onUserInfoSuccess(wxUserInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DebugLog.logErrorTagged(TAG, "acquire wxuserinfo failed :");
                        if(mCallBack != null){
                            mCallBack.onUserInfoFailed();
                        }
                        CrashReport.postCatchedException(throwable);
                    }
                });
    }

    /**
     * tokenInfo must not be null; the access token and openid returned by the code exchange
     * identify whose profile is fetched.
     */
    private Map<String, String> getWxUserMap(AccessToken tokenInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", tokenInfo.getAccess_token());
        map.put("openid", tokenInfo.getOpenid());
        return map;
    }

    public void uploadWxInfo(WXUserInfo wxUserInfo) {
        ApiService service = retrofitManager.create("https://mall-api.example/", ApiService.class);
        Map<String, String> tempMap = new HashMap<>();
        // The whole WXUserInfo goes out as one JSON string under user_info, and the same map is
        // passed both to CommonParams.buildParams and as the second argument of uploadWxUserInfo.
        tempMap.put("user_info", JsonUtils.toJson(wxUserInfo));
        uploadWxUserDispose = service.uploadWxUserInfo(CommonParams.buildParams(tempMap), tempMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse cctUser) throws Exception {
                        if(mCallBack != null){
                            mCallBack.onUploadUserInfoSuccess(cctUser);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(mCallBack != null){
                            mCallBack.onUploadUserInfoFailed();
                        }
                        Log.e(TAG, "accept: " + throwable.getMessage());
                        DebugLog.logErrorTagged(TAG, "uploadAndFavorite user info failed");
                        throwable.printStackTrace();
                        CrashReport.postCatchedException(throwable);
                    }
                });

    }

    private Map<String, Object> getUploadMap(WXUserInfo wxUserInfo) {
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("user_info", JsonUtils.toJson(wxUserInfo));
        return tempMap;
    }

    /**
     * Cancels each request that is still running, so its result never reaches mCallBack. The null
     * checks allow a call before any request was started, and the isDisposed checks skip
     * subscriptions that are already finished or cancelled.
     */
    public void destroy() {
        if(userInfoDisposable != null && !userInfoDisposable.isDisposed()){
            userInfoDisposable.dispose();
        }
        if(uploadWxUserDispose!=null && !uploadWxUserDispose.isDisposed()){
            uploadWxUserDispose.dispose();
        }
        if(accessTokenDispose != null && !accessTokenDispose.isDisposed()){
            accessTokenDispose.dispose();
        }
    }
}
