/*
 * Sends the SMS-code, login and registration requests through RetrofitManager and reports results
 * to the LoginHltModelView held in mModelCallback. Each method shows loading, builds a form map
 * and passes both CommonParams.buildParams of that map and the map itself. The call runs on the io
 * scheduler and results arrive on the main thread. Every handler checks mModelCallback first, so
 * once detach clears it, results still in flight are dropped.
 */
package com.calravo.chuchutui.accounthlt;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.calravo.chuchutui.ApiService;
import com.calravo.chuchutui.accounthlt.model.LoginHltResponse;
import com.calravo.chuchutui.net.params.CommonParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginHltPresenter extends RequestPresenter<LoginHltModelView, BlankResponse> {

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * Each of the three request methods overwrites this field, so detach can cancel only the
     * latest request; earlier ones still finish but find no callback.
     */
    private Disposable disposable;

    /**
     * Loading is shown only when a callback is attached and shouldShowLoading agrees; the same
     * test is repeated in both handlers to hide it.
     */
    public void sendVerifyCode(String phone) {
        if (mModelCallback != null) {
            if (shouldShowLoading()) {
                mModelCallback.showLoading();
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // The same map feeds buildParams and is also sent as its own argument. The base URL is
        // fixed in each of the three methods.
        disposable = retrofitManager.create("https://api.shop.example", ApiService.class)
                .requestPhoneVerifyCode(CommonParams.buildParams(map), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BlankResponse>() {
                    @Override
                    public void accept(BlankResponse blankResponse) throws Exception {
                        if (mModelCallback == null) return;
                        if (shouldShowLoading()) {
                            mModelCallback.dismissLoading();
                        }
                        // A null response only hides loading; nothing else reaches the view.
                        if (blankResponse != null) {
                            mModelCallback.showBlankResult(blankResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(mModelCallback!=null){
                            if (shouldShowLoading()) {
                                mModelCallback.dismissLoading();
                            }
                            // Any thrown error becomes the same showCodeError call; the Throwable
                            // itself is not passed on.
                            mModelCallback.showCodeError();
                        }
                    }
                });
    }

    public void login(String phone, String phoneVerifyCode) {

        if (mModelCallback != null) {
            if (shouldShowLoading()) {
                mModelCallback.showLoading();
            }
        }
        Map<String, String> registMap = new HashMap<>();
        registMap.put("mobile", phone);
        registMap.put("sms_code", phoneVerifyCode);

        disposable = retrofitManager.create("https://api.shop.example", ApiService.class)
                .doLogin(CommonParams.buildParams(registMap),registMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginHltResponse>() {
                    @Override
                    public void accept(LoginHltResponse response) throws Exception {
                        if (mModelCallback == null) return;
                        if (shouldShowLoading()) {
                            mModelCallback.dismissLoading();
                        }
                        if (response != null) {
                            // With data the view gets showLoginResult; without data the bid,
                            // status and message go to onApiError. A null response triggers
                            // onNoResponse instead.
                            if (response.hasData()) {

                                mModelCallback.showLoginResult(response);
                            } else {
                                mModelCallback.onApiError(response.getBid(), response.getStatus(), response.getMessage());
                            }
                        } else {
                            mModelCallback.onNoResponse();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The loading dismiss also checks mModelCallback.
                        if (mModelCallback != null && shouldShowLoading()) {
                            mModelCallback.dismissLoading();
                        }
                        if (mModelCallback != null) {
                            // Unlike sendVerifyCode, failures here pass the Throwable to
                            // onFailure.
                            mModelCallback.onFailure(throwable);
                        }
                    }
                });

    }

    /**
     * Same flow as login but calls doRegist. A successful registration is also delivered through
     * showLoginResult, so the view handles it exactly like a login.
     */
    public void regist(String phone, String phoneVerifyCode) {

        if (mModelCallback != null) {
            if (shouldShowLoading()) {
                mModelCallback.showLoading();
            }
        }
        Map<String, String> registMap = new HashMap<>();
        registMap.put("mobile", phone);
        registMap.put("sms_code", phoneVerifyCode);

        disposable = retrofitManager.create("https://api.shop.example", ApiService.class)
                .doRegist(CommonParams.buildParams(registMap),registMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginHltResponse>() {
                    @Override
                    public void accept(LoginHltResponse response) throws Exception {
                        if (mModelCallback == null) return;
                        if (shouldShowLoading()) {
                            mModelCallback.dismissLoading();
                        }
                        if (response != null) {
                            if (response.hasData()) {

                                mModelCallback.showLoginResult(response);
                            } else {
                                mModelCallback.onApiError(response.getBid(), response.getStatus(), response.getMessage());
                            }
                        } else {
                            mModelCallback.onNoResponse();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mModelCallback != null && shouldShowLoading()) {
                            mModelCallback.dismissLoading();
                        }
                        if (mModelCallback != null) {
                            mModelCallback.onFailure(throwable);
                        }
                    }
                });

    }

    public void detach() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clearing the callback also silences requests that this field no longer holds, since
        // every handler skips its work when mModelCallback is null.
        mModelCallback = null;
    }
}
