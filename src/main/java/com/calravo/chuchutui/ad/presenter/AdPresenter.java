/*
 * Starts the ad request in onCreate and reacts to the model's callbacks. A usable ad is kept in
 * ad, the view is told to show it, and a delayed close is posted on a main-thread Handler. Every
 * failure path runs closeTask directly, so the timer, a click and errors all end through that one
 * task, and onDestroy removes any pending run.
 */
package com.calravo.chuchutui.ad.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.route.RouteUtils;
import com.calravo.chuchutui.ad.AdView;
import com.calravo.chuchutui.ad.domain.AdvertiseResponse;
import com.calravo.chuchutui.ad.model.AdModel;
import com.calravo.core.imageloader.ImageLoader;
import com.calravo.core.widget.CustomImageView;

/**
 * Loads the splash ad: with an ad the screen shows it for its duration (3 s when none is given),
 * without one (or on any error) the screen closes at once. A click opens the ad's page.
 */
public class AdPresenter extends BasePresenter<AdView.AdViewCallback, AdModel, AdvertiseResponse> {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Checks view on each run because it may fire after the view has detached.
     */
    private final Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            if (view != null) {
                view.closeAd();
            }
        }
    };
    /**
     * Null until a usable ad arrives, and while it is null, loadAd and onAdClicked do nothing.
     */
    private AdvertiseResponse.AdvertiseData ad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model.loadData();
    }

    @Override
    public void onSuccess(AdvertiseResponse response) {
        super.onSuccess(response);
        if (view == null) {
            return;
        }
        if (!response.hasData()) {
            view.closeAd();
            return;
        }
        ad = response.getData();
        view.showAd();
        // Duration is in seconds: 5 gives 5000 ms, and 0 gives 3 × 1000 = 3000 ms. Multiplying by
        // 1000L makes the result a long.
        handler.postDelayed(closeTask, (ad.getDuration() > 0 ? ad.getDuration() : 3) * 1000L);
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        closeTask.run();
    }

    @Override
    public void onNoResponse() {
        super.onNoResponse();
        closeTask.run();
    }

    @Override
    public void onApiError(int bid, int status, String message) {
        super.onApiError(bid, status, message);
        closeTask.run();
    }

    public void loadAd(CustomImageView imageView) {
        if (ad != null) {
            ImageLoader.getInstance().load(imageView, ad.getImg_url());
        }
    }

    public void onAdClicked() {
        if (ad == null) {
            return;
        }
        // The timer is cancelled first, so closeAd does not fire again after the click has already
        // closed the screen.
        handler.removeCallbacks(closeTask);
        ARouter.getInstance().build(RouteUtils.getPath(ad.getTemplate()))
                .withString("template", ad.getTemplate())
                .withString("query", ad.getQuery())
                .navigation(getActivity());
        closeTask.run();
    }

    @Override
    public void onDestroy() {
        // Removes a pending close, so it cannot reach a destroyed screen or keep this presenter
        // queued on the main looper.
        handler.removeCallbacks(closeTask);
        super.onDestroy();
    }
}
