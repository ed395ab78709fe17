/*
 * Asks the server whether a newer app version exists and reports back to the model callback. The
 * request runs on the IO scheduler and its result is delivered on the Android main thread. Only a
 * non-null, successful response that has data and the new-version flag set reaches
 * showUpdateDialog. Any stream error goes to onFailure, and other replies are dropped without
 * notice.
 */
package com.calravo.chuchutui.main;

import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.ApiService;
import com.calravo.chuchutui.home.model.VersionUpdateResponse;
import com.calravo.chuchutui.net.params.CommonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MainModel extends RequestPresenter<VersionUpdateView, BlankResponse> {

    @Override
    public Observable createObservable() {
        return null;
    }

    @Inject
    PreferenceStore sharedPrefs;

    /**
     * version is the caller's version name; the same map goes both through
     * CommonParams.buildParams and as the request's own parameter map.
     */
    public void checkUpdate(String version) {
        Map<String, String> params = new HashMap<>();
        params.put("version", version);

        String baseUrl = "";
        if ("chuchutui".equals("chuchutui")) {
            baseUrl = "https://api.shop.example/";
        } else if ("chuchutui".equals("huanletao")) {
            baseUrl = "https://api2.shop.example";
        }

        // The API service is built on the injected retrofitManager against the chosen base URL, so
        // injection must be complete before this runs.
        ApiService service = retrofitManager.create(baseUrl, ApiService.class);
        service.checkNeedUpdate(CommonParams.buildParams(params), params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VersionUpdateResponse>() {
                    @Override
                    public void accept(VersionUpdateResponse response) throws Exception {
                        if (response != null
                                && response.isSuccess()
                                && response.hasData()) {
                            if (response.getData().isIs_up()) {//是否有新版本
                                mModelCallback.showUpdateDialog(response);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mModelCallback.onFailure(throwable);
                    }
                });
    }
}
