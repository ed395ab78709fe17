/*
 * Sends an entered invite code with the stored token to the ApiService bindInvite endpoint and
 * reports the outcome through mModelCallback, showing and dismissing the loading state around the
 * request.
 */
package com.calravo.chuchutui.account;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.ApiService;
import com.calravo.chuchutui.net.params.CommonParams;

import java.util.HashMap;
import java.util.Map;

public class InviteCodeModel extends RequestPresenter<InviteCodeView, BlankResponse> {

    PreferenceStore sharedPrefs;

    @Override
    public io.reactivex.Observable createObservable() {
        return null;
    }

    public void bindInvite2(String inviteCode) {
        // Loading is shown only when a callback exists and shouldShowLoading allows it. The
        // success and error paths below dismiss it under the same shouldShowLoading check.
        if (mModelCallback != null && shouldShowLoading()) {
            mModelCallback.showLoading();
        }
        String token = sharedPrefs.getString("token", "");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("invite_code", inviteCode);
        // The same map feeds CommonParams.buildParams and is also sent as the second argument, so
        // both carry the token and invite_code entries.
        retrofitManager.create("https://api.example/", ApiService.class)
                .bindInvite(CommonParams.buildParams(map), map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BlankResponse>() {
                    @Override
                    public void accept(BlankResponse blankResponse) throws Exception {
                        if (shouldShowLoading()) {
                            mModelCallback.dismissLoading();
                        }
                        if (blankResponse != null) {
                            mModelCallback.onInviteSuccess(blankResponse);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mModelCallback != null) {
                            if (shouldShowLoading()) {
                                mModelCallback.dismissLoading();
                            }
                            mModelCallback.onInviteError();
                        }
                    }
                });
    }
}
