/*
 * Screen contract that LimitFreeTwoLevelPresenter fills with a loaded section, or switches to an
 * empty or no-network state.
 */
package contract;

import android.app.Activity;

import com.tormedex.bean.Store.TempletsInfo;

public interface LimitFreeTwoLevelView {

    Activity getActivity();

    void setTempletsData(TempletsInfo bean, String opentype);

    void showNoNetView();

    void showEmptyView();

    void hideLoading();
}
