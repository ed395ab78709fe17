/*
 * Pages through a group's trainings and deletes one on request. Page 1 replaces the list and later
 * pages are appended. page, hasNext and loading track how far paging has got, so loadMoreTrainList
 * asks only for the next page, only when the server reported one, and only when no request is
 * pending. A deletion is not removed from the list here; a TrainEvent for the group is posted
 * instead.
 */
package com.priletor.imgroupchat.train.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.domain.base.BlankResponse;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.imgroupchat.http.GroupChatModel;
import com.priletor.imgroupchat.train.event.TrainEvent;
import com.priletor.imgroupchat.train.model.TrainItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads a group's trainings page by page and deletes one on request.
 */
public class TrainListPresenter extends BasePresenter<TrainListContract.TrainListView, GroupChatModel, BlankResponse> {

    /**
     * Last page that loaded successfully; starts at 1.
     */
    private int page = 1;
    /**
     * has_next from the last successful response. It is false before any load, so loading more
     * waits for the first page.
     */
    private boolean hasNext;
    /**
     * Set while a request is out and cleared in both callbacks.
     */
    private boolean loading;

    public Context getContext() {
        return getActivity();
    }

    public String getGroupId() {
        return view == null ? null : view.getGroupId();
    }

    /**
     * Always asks for page 1, even while another load is pending.
     */
    public void loadTrainList(String groupId) {
        load(groupId, 1);
    }

    public void loadMoreTrainList(String groupId) {
        if (loading || !hasNext) {
            return;
        }
        // Switches the footer state before the request; both callbacks set it again.
        view.getFooterView().setState(true, false);
        load(groupId, page + 1);
    }

    private void load(String groupId, final int wanted) {
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupId);
        params.put("page", String.valueOf(wanted));
        model.request(model.api().trainList(params), new GroupChatModel.JsonCallback() {
            @Override
            public void onResult(JSONObject answer) {
                loading = false;
                if (view == null) {
                    return;
                }
                // A missing data object yields an empty page and sets hasNext to false.
                JSONObject data = answer.getJSONObject("data");
                List<TrainItemBean> items = data == null ? new ArrayList<TrainItemBean>()
                        : JSON.parseArray(data.getString("list"), TrainItemBean.class);
                hasNext = data != null && data.getBooleanValue("has_next");
                // page advances only on success. For example, if page 2 loaded and page 3 fails,
                // page stays 2, and the next call asks for page 3 again.
                page = wanted;
                if (wanted == 1) {
                    // Page 1 replaces the whole list, with an empty list in place of a null parse
                    // result.
                    view.showTrainList(items == null ? new ArrayList<TrainItemBean>() : items);
                } else {
                    view.appendTrainList(items);
                }
                view.getFooterView().setState(false, !hasNext);
            }

            @Override
            public void onError(String message) {
                loading = false;
                if (view != null) {
                    // On failure hasNext keeps its previous value, so the footer returns to the
                    // same end state as before.
                    view.getFooterView().setState(false, !hasNext);
                    showMessage(message);
                }
            }
        });
    }

    /**
     * Sends the group and training ids; the success event carries the group id read here.
     */
    public void deleteTrain(TrainItemBean item) {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", getGroupId());
        params.put("train_id", String.valueOf(item.getId()));
        final String groupId = getGroupId();
        model.request(model.api().deleteTrain(params), new GroupChatModel.JsonCallback() {
            @Override
            public void onResult(JSONObject answer) {
                EventBus.getDefault().post(new TrainEvent(groupId));
            }

            @Override
            public void onError(String message) {
                showMessage(message);
            }
        });
    }
}
