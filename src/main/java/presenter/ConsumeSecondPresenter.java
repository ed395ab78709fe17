/*
 * Pages through one type of consumption record with a server-issued cursor rather than page
 * numbers. initParams must run first to read the type and starting cursor from the activity's
 * intent. loadData then requests from that start on refresh, or from the last returned nextId on
 * load-more, stores the new cursor from every successful response and reports the rows to the
 * view.
 */
package presenter;

import android.content.Intent;

import com.tormedex.activity.ConsumeThirdActivity;
import com.tormedex.bean.ConsumeSecondBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import contract.ConsumeSecondView;

/**
 * 某类消费的记录，按 nextId 翻页
 */
public class ConsumeSecondPresenter {

    private final ConsumeSecondView view;
    private String type;
    /**
     * The starting cursor from the intent, kept so that a refresh returns to the same first batch.
     */
    private String firstId;
    private String nextId;

    public ConsumeSecondPresenter(ConsumeSecondView view) {
        this.view = view;
    }

    public void initParams() {
        Intent intent = view.getActivity().getIntent();
        type = intent.getStringExtra("type");
        firstId = intent.getStringExtra("nextId");
        nextId = firstId;
    }

    public void loadData(final boolean refresh) {
        String from = refresh ? firstId : nextId;
        BookApi.get("/consume/second?type=" + BookApi.enc(type) + "&nextId=" + BookApi.enc(from), new BookApi.ResultCallback() {
            @Override
            public void onResult(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                JSONArray array = data.optJSONArray("list");
                List<ConsumeSecondBean> list = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    ConsumeSecondBean bean = new ConsumeSecondBean();
                    bean.consumeId = o.optString("consumeId");
                    bean.bookId = o.optString("bookId");
                    bean.bookName = o.optString("bookName");
                    bean.amount = o.optString("amount");
                    bean.time = o.optString("time");
                    list.add(bean);
                }
                // The cursor is replaced before the empty check, so even an empty refresh updates
                // it; an absent key yields an empty string.
                nextId = data.optString("nextId");
                view.hideLoading();
                view.stopLoadMore();
                view.onLoadComplete();
                // Only a refresh with no rows shows the empty state; an empty load-more still goes
                // through addData.
                if (refresh && list.isEmpty()) {
                    view.showEmptyView();
                    return;
                }
                view.addData(list, refresh);
                view.setHasMore(data.optBoolean("hasMore"));
            }

            @Override
            public void onError() {
                view.stopLoadMore();
                view.showNoNetView();
            }
        });
    }

    public void loadMore() {
        loadData(false);
    }

    public void onItemClick(ConsumeSecondBean bean) {
        ConsumeThirdActivity.start(view.getActivity(), bean.consumeId, bean.bookId);
    }
}
