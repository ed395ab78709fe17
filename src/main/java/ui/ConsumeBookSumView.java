/*
 * Callbacks a list screen offers to whatever loads its data: loading, no-network and empty states,
 * refresh end, and paged results with more-to-load.
 */
package ui;

import android.app.Activity;

import com.tormedex.bean.ConsumeBookSumBean;

import java.util.List;

public interface ConsumeBookSumView {

    Activity getActivity();

    void dismissLoading();

    void showLoading();

    void showNoNetView();

    void showEmptyView();

    void refreshFinish();

    void setData(List<ConsumeBookSumBean> list, boolean clear);

    void stopLoadMore();

    void setHasMore(boolean hasMore);
}
