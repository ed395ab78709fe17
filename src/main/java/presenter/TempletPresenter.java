/*
 * Requests a channel's sections by channel id and channel parameter, parses the top-level data
 * array, and either hands the list to the view or switches it to an empty or no-network state.
 */
package presenter;

import com.tormedex.bean.Store.TempletInfo;

import org.json.JSONObject;

import java.util.List;

import ui.ChannelView;

/**
 * 频道页栏目
 */
public class TempletPresenter {

    private final ChannelView view;

    public TempletPresenter(ChannelView view) {
        this.view = view;
    }

    /**
     * @param channelId    频道 id
     * @param requestParam 渠道参数
     */
    public void requestData(String channelId, String requestParam) {
        BookApi.get("/store/channel?id=" + BookApi.enc(channelId) + "&channel=" + BookApi.enc(requestParam), new BookApi.ResultCallback() {
            @Override
            public void onResult(JSONObject result) {
                // Here data is the array itself, unlike the limited-free response, where the items
                // sit inside a data object.
                List<TempletInfo> templets = StoreParser.templets(result.optJSONArray("data"));
                if (templets.isEmpty()) {
                    view.dismissLoading();
                    view.showEmptyView();
                } else {
                    view.setTempletList(templets);
                }
            }

            @Override
            public void onError() {
                view.dismissLoading();
                view.showNoNetView();
            }
        });
    }
}
