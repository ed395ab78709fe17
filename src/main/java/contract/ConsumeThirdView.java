/*
 * Screen contract driven by ConsumeThirdPresenter for one consumption's chapter details; addData's
 * isShuaXin carries the presenter's refresh flag, true for the first page.
 */
package contract;

import android.app.Activity;

import com.tormedex.bean.ConsumeThirdBean;

import java.util.List;

public interface ConsumeThirdView {

    Activity getActivity();

    void hideLoading();

    void showLoading();

    void showNoNetView();

    void showEmptyView();

    void onLoadComplete();

    void addData(List<ConsumeThirdBean> data, boolean isShuaXin);

    void stopLoadMore();

    void setHasMore(boolean hasMore);
}
