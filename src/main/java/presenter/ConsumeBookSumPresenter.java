/*
 * Loads the current user's per-book consumption summary page by page and pushes it to a
 * ConsumeBookSumView. page holds the last page received: a refresh asks for page 1 and a load-more
 * for page + 1, and page advances only when a response arrives, so a failed request retries with
 * the same number. destroy clears the view, after which late responses are dropped; item taps open
 * the detail screens.
 */
package presenter;

import com.tormedex.activity.ConsumeSecondActivity;
import com.tormedex.activity.ConsumeThirdActivity;
import com.tormedex.bean.ConsumeBookSumBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ui.ConsumeBookSumView;
import utils.UserManager;

/**
 * 消费报表：按书汇总的消费记录，分页
 */
public class ConsumeBookSumPresenter {

    private ConsumeBookSumView view;
    private int page = 1;

    public ConsumeBookSumPresenter(ConsumeBookSumView view) {
        this.view = view;
    }

    /**
     * @param refresh true 从第一页开始
     */
    public void requestData(final boolean refresh) {
        if (view == null) {
            return;
        }
        // For example, after pages 1 and 2 have loaded, loadMore requests 3; a refresh at any
        // point requests 1 and resets the count once it succeeds.
        final int requestPage = refresh ? 1 : page + 1;
        String uid = UserManager.getInstance(view.getActivity()).getUserId();
        BookApi.get("/consume/sum?uid=" + BookApi.enc(uid) + "&page=" + requestPage, new BookApi.ResultCallback() {
            @Override
            public void onResult(JSONObject result) {
                // The view may have been destroyed while the request was in flight.
                if (view == null) {
                    return;
                }
                JSONObject data = result.optJSONObject("data");
                JSONArray array = data.optJSONArray("list");
                List<ConsumeBookSumBean> list = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    ConsumeBookSumBean bean = new ConsumeBookSumBean();
                    bean.bookId = o.optString("bookId");
                    bean.bookName = o.optString("bookName");
                    bean.consumeId = o.optString("consumeId");
                    bean.amount = o.optString("amount");
                    bean.time = o.optString("time");
                    list.add(bean);
                }
                page = requestPage;
                view.stopLoadMore();
                view.refreshFinish();
                // An empty first page shows the empty state instead of an empty list, while an
                // empty later page still goes to setData.
                if (refresh && list.isEmpty()) {
                    view.showEmptyView();
                    return;
                }
                view.setData(list, refresh);
                view.setHasMore(data.optBoolean("hasMore"));
            }

            @Override
            public void onError() {
                if (view == null) {
                    return;
                }
                view.stopLoadMore();
                view.showNoNetView();
            }
        });
    }

    public void loadMore() {
        requestData(false);
    }

    /**
     * @param type   2 活动消费，3 VIP 消费
     * @param nextId 起始记录
     */
    public void showOtherConsume(String type, String nextId) {
        // Requires that destroy has not run yet, because the view is used here without a null
        // check.
        ConsumeSecondActivity.start(view.getActivity(), type, nextId);
    }

    /**
     * 一本书的消费明细
     */
    public void onItemClick(ConsumeBookSumBean bean) {
        ConsumeThirdActivity.start(view.getActivity(), bean.consumeId, bean.bookId);
    }

    public void destroy() {
        view = null;
    }
}
