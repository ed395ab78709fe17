/*
 * Fetches one list of orders over HTTP for a status and source type, parses the JSON reply and
 * hands it to the bound adapter on the main thread. Both order endpoints go through load, which
 * remembers the last path and parameters so refresh can repeat the request. The presenter also
 * keeps at most one checked order: checking one unchecks the others, and every new list clears the
 * choice. bindAdapter should run before loading; without an adapter, results only update the
 * view's state.
 */
package com.calravo.imlib.ui.business.order;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calravo.core.mvp.BaseView;
import com.calravo.core.utils.log.Logger;
import com.calravo.imlib.core.IMClient;
import com.calravo.imlib.core.base.BasePresenter;
import com.calravo.imlib.core.http.HttpConfig;
import com.calravo.imlib.ui.bean.OrderListBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the user's orders of one status (or the return and exchange orders) for the order picker
 * and keeps the one order the user checked.
 */
public class OrderListPresenter extends BasePresenter<OrderListPresenter.OrderListView> {

    public interface OrderListView extends BaseView {
        void notifyDataChanged();

        void setEmptyState(boolean isHiden);

        void showProgress();

        void setLoadMoreState(boolean isResultAccess, boolean isLoadalled);
    }

    /**
     * OkHttp calls back on a worker thread; this handler moves adapter and view updates to the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OrderListRecyclerViewAdapter adapter;
    private OrderListBean selectedOrder;
    /**
     * Saved by load so refresh repeats the same request; refresh does nothing before the first
     * load.
     */
    private String lastPath;
    private int lastStatus;
    private int lastSourceType;

    public OrderListPresenter(OrderListView view) {
        super(view);
    }

    public void bindAdapter(OrderListRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void loadOrders(int statusType, int sourceType) {
        load("/im/order/list", statusType, sourceType);
    }

    public void loadReturnOrders(int statusType, int sourceType) {
        load("/im/order/return/list", statusType, sourceType);
    }

    public void refresh() {
        if (lastPath != null) {
            load(lastPath, lastStatus, lastSourceType);
        }
    }

    /**
     * One order at most is selected: checking an order unchecks the others, unchecking it clears
     * the selection.
     */
    public void onOrderChecked(OrderListBean order, View view) {
        // Relies on the caller having already set the order's checked flag before this call.
        if (order.isChecked()) {
            if (adapter != null && adapter.getOrders() != null) {
                for (OrderListBean other : adapter.getOrders()) {
                    // Compared by identity, so only the very object passed in keeps its check.
                    if (other != order) {
                        other.setChecked(false);
                    }
                }
            }
            selectedOrder = order;
        } else if (selectedOrder == order) {
            selectedOrder = null;
        }
        getView().notifyDataChanged();
    }

    public OrderListBean getSelectedOrder() {
        return selectedOrder;
    }

    private void load(String path, int statusType, int sourceType) {
        lastPath = path;
        lastStatus = statusType;
        lastSourceType = sourceType;
        // The view must be a Fragment for this cast. The uid comes from the app's shared
        // preferences and is sent empty when the fragment has no context.
        Context context = ((Fragment) getView()).getContext();
        String uid = context == null ? "" : context.getSharedPreferences(IMClient.appKeyInfo(context).getSpName(), 0)
                .getString("uid", "");
        // HttpUrl encodes the query values, giving the base URL plus the path followed by, for
        // example, ?uid=…&status=2&source_type=1.
        HttpUrl url = HttpUrl.parse(HttpConfig.getBaseUrl() + path).newBuilder()
                .addQueryParameter("uid", uid)
                .addQueryParameter("status", String.valueOf(statusType))
                .addQueryParameter("source_type", String.valueOf(sourceType)).build();
        HttpConfig.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error("IM_CHAT", "load orders failed:" + e.getMessage());
                showOrders(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<OrderListBean> orders = null;
                try {
                    // Only a reply whose code is 0 yields a list. Any other code, a missing field
                    // or bad JSON leaves orders null, and the page then shows an empty list.
                    JsonObject root = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    if (root.get("code").getAsInt() == 0) {
                        orders = new Gson().fromJson(root.getAsJsonObject("data").get("list"),
                                new TypeToken<List<OrderListBean>>() {
                                }.getType());
                    }
                } catch (Exception e) {
                    Logger.error("IM_CHAT", "load orders failed:" + e.getMessage());
                }
                showOrders(orders);
            }
        });
    }

    /**
     * Called for failures as well as replies, so the empty state and footer always update after a
     * request.
     */
    private void showOrders(final List<OrderListBean> orders) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A new list holds new objects, so the old selection no longer belongs to it and
                // is cleared.
                selectedOrder = null;
                if (adapter != null) {
                    adapter.setOrders(orders == null ? new ArrayList<OrderListBean>() : orders);
                }
                // Passing true hides the empty view, and that happens only when at least one order
                // came back.
                getView().setEmptyState(orders != null && !orders.isEmpty());
                // no paging: the footer only says the list is complete
                getView().setLoadMoreState(false, orders != null && !orders.isEmpty());
                getView().notifyDataChanged();
            }
        });
    }
}
