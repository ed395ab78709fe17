/*
 * Screen contract that TempletPresenter drives with a non-empty section list, or with
 * dismissLoading followed by the empty or no-network state.
 */
package ui;

import android.app.Activity;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

public interface ChannelView {

    Activity getActivity();

    void setTempletList(List<TempletInfo> templets);

    void showNoNetView();

    void showEmptyView();

    void dismissLoading();
}
