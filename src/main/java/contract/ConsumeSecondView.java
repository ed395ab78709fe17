/*
 * Screen contract driven by ConsumeSecondPresenter, covering loading and state views, list updates
 * and load-more control; addData's isShuaXin carries the presenter's refresh flag.
 */
package contract;

import android.app.Activity;

import com.tormedex.bean.ConsumeSecondBean;

import java.util.List;

public interface ConsumeSecondView {

    Activity getActivity();

    void hideLoading();

    void showLoading();

    void showNoNetView();

    void showEmptyView();

    void onLoadComplete();

    void addData(List<ConsumeSecondBean> data, boolean isShuaXin);

    void stopLoadMore();

    void setHasMore(boolean hasMore);
}
