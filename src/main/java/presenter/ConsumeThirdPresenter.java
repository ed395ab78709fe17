/*
 * Loads the chapter-level details of one consumption, identified by the consume and book ids from
 * the launching intent, in numbered pages. initParams must run before loadData. page records the
 * last page received and advances only on success, so a refresh asks for 1 and a load-more for
 * page + 1.
 */
package presenter;

import android.content.Intent;

import com.tormedex.bean.ConsumeThirdBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import contract.ConsumeThirdView;

/**
 * 一笔消费的章节明细，分页
 */
public class ConsumeThirdPresenter {

    private final ConsumeThirdView view;
    private String consumeId;
    private String bookId;
    private int page = 1;

    public ConsumeThirdPresenter(ConsumeThirdView view) {
        this.view = view;
    }

    public void initParams() {
        Intent intent = view.getActivity().getIntent();
        consumeId = intent.getStringExtra("consume_id");
        bookId = intent.getStringExtra("book_id");
    }

    public void loadData(final boolean refresh) {
        // For example, with page 3 loaded a load-more asks for 4; if that fails, page stays 3 and
        // the next attempt asks for 4 again.
        final int requestPage = refresh ? 1 : page + 1;
        BookApi.get("/consume/third?consumeId=" + BookApi.enc(consumeId) + "&bookId=" + BookApi.enc(bookId)
                + "&page=" + requestPage, new BookApi.ResultCallback() {
            @Override
            public void onResult(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                JSONArray array = data.optJSONArray("list");
                List<ConsumeThirdBean> list = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    ConsumeThirdBean bean = new ConsumeThirdBean();
                    bean.chapterName = o.optString("chapterName");
                    bean.amount = o.optString("amount");
                    bean.time = o.optString("time");
                    list.add(bean);
                }
                page = requestPage;
                // The loading, load-more and completion indicators are cleared before the rows are
                // examined, so every successful response ends them.
                view.hideLoading();
                view.stopLoadMore();
                view.onLoadComplete();
                // An empty first page shows the empty state and returns before setHasMore; empty
                // later pages still reach addData.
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
}
