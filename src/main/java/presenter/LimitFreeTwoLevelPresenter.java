/*
 * Fetches a limited-free section for a given id, tab and user, and hands it to the view as a
 * TempletsInfo built from the response's title and items.
 */
package presenter;

import com.tormedex.bean.Store.TempletsInfo;

import org.json.JSONObject;

import contract.LimitFreeTwoLevelView;

/**
 * 限免专区
 */
public class LimitFreeTwoLevelPresenter {

    private final LimitFreeTwoLevelView view;

    public LimitFreeTwoLevelPresenter(LimitFreeTwoLevelView view) {
        this.view = view;
    }

    public void requestData(String id, String tabId, String userId) {
        BookApi.get("/store/limitfree?id=" + BookApi.enc(id) + "&tabId=" + BookApi.enc(tabId) + "&uid=" + BookApi.enc(userId),
                new BookApi.ResultCallback() {
                    @Override
                    public void onResult(JSONObject result) {
                        JSONObject data = result.optJSONObject("data");
                        TempletsInfo info = new TempletsInfo();
                        info.title = data.optString("title");
                        // StoreParser always returns a list, empty when items is absent or has no
                        // entries, so the check below covers both cases.
                        info.items = StoreParser.templets(data.optJSONArray("items"));
                        if (info.items.isEmpty()) {
                            view.hideLoading();
                            view.showEmptyView();
                        } else {
                            // The opentype value travels with the section; an absent key gives an
                            // empty string.
                            view.setTempletsData(info, data.optString("opentype"));
                        }
                    }

                    @Override
                    public void onError() {
                        view.hideLoading();
                        view.showNoNetView();
                    }
                });
    }
}
