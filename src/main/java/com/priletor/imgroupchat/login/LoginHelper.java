/*
 * Login takes two steps: fetch a signature for the uid from the server over Retrofit, then pass
 * the uid and the signature to the IM SDK's login. The request runs on the io scheduler and its
 * answer is handled on the main thread. Server and transport failures therefore reach callBack on
 * the main thread, while the SDK chooses the thread for its own result.
 */
package com.priletor.imgroupchat.login;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.imgroupchat.http.GroupChatApi;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Logs the app user into the IM SDK with the user signature the server issues for the user id.
 */
public class LoginHelper {

    public static void login(Context context, final String uid, RetrofitManager retrofitClient, final TIMCallBack callBack) {
        retrofitClient.create(GroupChatApi.BASE_URL, GroupChatApi.class)
                .userSig(Collections.singletonMap("uid", uid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        JSONObject answer = JSON.parseObject(s);
                        JSONObject data = answer == null ? null : answer.getJSONObject("data");
                        // A missing answer, a non-zero status or an absent data object fails with
                        // code -1. The reason is the server's message, or "no answer" when the
                        // body did not parse.
                        if (answer == null || answer.getIntValue("status") != 0 || data == null) {
                            callBack.onError(-1, answer == null ? "no answer" : answer.getString("message"));
                        } else {
                            TIMManager.getInstance().login(uid, data.getString("usersig"), callBack);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callBack.onError(-1, throwable.getMessage());
                    }
                });
    }
}
