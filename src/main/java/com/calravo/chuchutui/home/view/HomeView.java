/*
 * View contract for the home screen, which receives the tab list and then one page fragment per
 * tab in the same order.
 */
package com.calravo.chuchutui.home.view;

import android.support.v4.app.Fragment;

import com.calravo.chuchutui.home.model.TabItem;
import com.priletor.core.mvp.view.MvpView;

import java.util.List;

public interface HomeView {

    interface HomeViewCallback extends MvpView {
        void showTabs(List<TabItem> items);

        void setPages(List<Fragment> list);
    }
}
