/*
 * api builds the Retrofit service from the inherited retrofitManager. request runs a call from it
 * through the base class's toSubscribe and routes the parsed body into a JsonCallback by its
 * status field. Screens use only these two methods.
 */
package com.priletor.imgroupchat.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.DataView;
import com.priletor.basebusiness.mvp.RequestPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Model of the group-chat screens: runs GroupChatApi calls bound to the screen's lifecycle and
 * hands the answer's JSON object on (status 0) or its message as an error.
 */
public class GroupChatModel extends RequestPresenter<DataView<BlankResponse>, BlankResponse> {

    public interface JsonCallback {
        void onResult(JSONObject answer);

        void onError(String message);
    }

    public GroupChatApi api() {
        return retrofitManager.create(GroupChatApi.BASE_URL, GroupChatApi.class);
    }

    /**
     * Returns the Disposable so the caller can cancel the call. A body that does not parse to an
     * object, or whose status is anything but 0, goes to onError with its message field, which is
     * null when nothing parsed. A transport error passes the throwable's message.
     */
    public Disposable request(Observable<String> call, final JsonCallback callback) {
        return toSubscribe(call, new Consumer<String>() {
            @Override
            public void accept(String s) {
                JSONObject answer = JSON.parseObject(s);
                if (answer != null && answer.getIntValue("status") == 0) {
                    callback.onResult(answer);
                } else {
                    callback.onError(answer == null ? null : answer.getString("message"));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onError(throwable.getMessage());
            }
        });
    }

    @Override
    public Observable createObservable() {
        return null;
    }
}
