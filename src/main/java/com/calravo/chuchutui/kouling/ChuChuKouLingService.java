/*
 * Turns jump codes passed in an intent into in-app navigation. For each code it first asks the
 * server for the user's level, then queries the code with that level's cck_uid, and on the main
 * thread it shows a toast, records a statistic or opens a route with ARouter. Codes are taken from
 * the front of one shared list, and a network error or a status 400 moves on to the next code. The
 * jumpPending field carries the level result from the request chain to handleResponse, where it
 * gates FRIEND_* positions.
 */
package com.calravo.chuchutui.kouling;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.config.ApiConfig;
import com.priletor.basebusiness.repository.IBaseBusinessApiService;
import com.calravo.chuchutui.net.params.CommonParams;
import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.priletor.basebusiness.userlevel.UserLevelResponse;
import com.priletor.core.json.JsonUtils;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.calravo.chuchutui.business.repository.IApiService;
import com.calravo.chuchutui.kouling.model.CCKLResponse;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.log.Logger;
import com.calravo.core.utils.string.StringUtils;

import dagger.android.AndroidInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class ChuChuKouLingService extends IntentService {
    @Inject
    RetrofitManager apiClientFactory;

    public ChuChuKouLingService() {
        super("ChuChuKouLingService");
    }

    @Override
    public void onCreate() {
        // Dagger has to inject apiClientFactory before fetchUserLevel or fetchKouling can use it.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    /**
     * Starts the service with the codes under the "jumpCode" extra, which onHandleIntent reads
     * back.
     */
    public static void start(Context context, ArrayList<String> jumpCode) {
        Intent intent = new Intent(context, ChuChuKouLingService.class);
        intent.putStringArrayListExtra("jumpCode", jumpCode);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        // Cleared for each intent so that a level result from an earlier intent cannot open
        // FRIEND_* links.
        jumpPending = false;
        handleJumpCodes(intent.getStringArrayListExtra("jumpCode"));
    }

    /**
     * Resolves the first jump code of the list; on an error or a 400 response
     * the remaining codes are tried in turn.
     */
    void handleJumpCodes(final ArrayList<String> jumpCodes) {
        if (CollectionUtils.isEmpty(jumpCodes)) {
            return;
        }
        // Removing the head changes the list that the callbacks later retry with; for
        // ["a","b","c"], "a" is queried and ["b","c"] remains.
        final String jumpCode = jumpCodes.get(0);
        //从第一个口令开始，依次处理.
        jumpCodes.remove(0);

        //查询是否Level1
        fetchUserLevel().flatMap(new Function<UserLevelResponse, ObservableSource<CCKLResponse>>() {
            @Override
            public ObservableSource<CCKLResponse> apply(UserLevelResponse userLevelResponse) throws Exception {
                // Stays empty when the level response has no level info, and fetchKouling then
                // leaves cck_uid out of the request.
                String cckuid = "";
                if (userLevelResponse != null && userLevelResponse.hasData() &&
                        userLevelResponse.getData().getLevel_info() != null) {
                    cckuid = userLevelResponse.getData().getLevel_info().getCck_uid();
                    // Only a level_status of 1 lets FRIEND_* positions navigate.
                    jumpPending = userLevelResponse.getData().getLevel_info().getLevel_status() == 1;
                }
                return fetchKouling(cckuid, jumpCode);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CCKLResponse>() {
                    @Override
                    public void accept(CCKLResponse cckData) throws Exception {
                        onResponse(cckData);
                    }

                    // This runs on the main thread because of observeOn, and the Toast and
                    // navigation in handleResponse rely on that. The requests themselves run on
                    // the IO scheduler, and because subscribing does not block, onHandleIntent
                    // returns before any response arrives.
                    public void onResponse(CCKLResponse response) throws Exception {
                        handleResponse(response, jumpCodes);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError(throwable);
                    }

                    // Logs the failure and retries with the next remaining code, if there is one.
                    public void onError(Throwable e) throws Exception {
                        Logger.error("kouling error " + (e == null ? "" : e.getMessage()));
                        if (!CollectionUtils.isEmpty(jumpCodes)) {
                            handleJumpCodes(jumpCodes);
                        }

                    }
                });


    }

    /**
     * Checks run in order: a null response, status 400 (try the next code), no data, a missing
     * template or query, a CHUCHUITEM whose productStatus is 0, and a FRIEND_* position without
     * jumpPending. Only a response that passes all of them is routed by its template.
     */
    void handleResponse(CCKLResponse response, ArrayList<String> jumpCodes) {
        if (response == null) {
            return;
        }
        if (response.getStatus() == 400) {
            if (!CollectionUtils.isEmpty(jumpCodes)) {
                handleJumpCodes(jumpCodes);
            }
            return;
        }
        if (!response.hasData()) {
            return;
        }
        // A missing template or query stops here with a toast, and the remaining codes are not
        // tried.
        if (StringUtils.isEmpty(response.getData().getTemplate()) || StringUtils.isEmpty(response.getData().getQuery())) {
            Toast.makeText(this,"口令已失效",Toast.LENGTH_SHORT).show();
            return;
        }
        if ("CHUCHUITEM".equals(response.getData().getTemplate())) {
            Integer status = JsonUtils.getValue(response.getData().getQuery(), "productStatus", Integer.class);
            // An absent productStatus comes back as null, and the null check skips this branch
            // before unboxing.
            if (status != null && status == 0) {
                Toast.makeText(this, "该商品已下架", Toast.LENGTH_SHORT).show();
                // The statistic is still recorded for the delisted product even though no page
                // opens.
                reportDetailStatistic(response.getData());
                return;
            }
        }
        String position = JsonUtils.getValue(response.getData().getQuery(), "position", String.class);
        if ("FRIEND_PRODUCT".equals(position) || "FRIEND_MATERIAL".equals(position) || "FRIEND_RECOMMEND".equals(position)) {
            if (!jumpPending) {
                return;
            }
        }
        // The query and template strings are passed unchanged as extras to the route derived from
        // the template.
        String route = RouteUtils.getPath(response.getData().getTemplate());
        ARouter.getInstance().build(route)
                .withString("query", response.getData().getQuery())
                .withString("template", response.getData().getTemplate())
                .navigation();

        reportDetailStatistic(response.getData());
    }

    /**
     * Written in the flatMap on the IO thread and read in handleResponse on the main thread.
     */
    boolean jumpPending;

    void reportDetailStatistic(CCKLResponse.CCKLData data) {
        if (data == null) {
            return;
        }
        String activityId = data.getActivity_id();
        // Only CHUCHUITEM templates produce an event, with the activity id sent as the last
        // argument.
        if ("CHUCHUITEM".equals(data.getTemplate())) {
            StatisticManager.getInstance().onEvent("command", "detail_material", null, activityId);
        }
    }

    Observable<UserLevelResponse> fetchUserLevel() {
        return apiClientFactory.create(ApiConfig.BASE_URL, IBaseBusinessApiService.class)
                .requestUserLevel(CommonParams.buildParams(null), new HashMap<String, String>());
    }

    Observable<CCKLResponse> fetchKouling(String networkHeadCckuid, String jumpCode) {
        // The same map goes both to CommonParams.buildParams and as the second request argument,
        // with jump_hash always set and cck_uid only when known.
        HashMap<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(networkHeadCckuid)) {
            params.put("cck_uid", networkHeadCckuid);
        }
        params.put("jump_hash", jumpCode);
        return apiClientFactory.create("https://ads-api.service.example/", IApiService.class)
                .requestKouling(CommonParams.buildParams(params),
                        params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("ChuChuKouLingService onDestroy");
    }
}
