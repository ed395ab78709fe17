/*
 * The contract MainPresenter uses on the activity: it builds tabs into the bar and pager,
 * recolours the status bar and shows the update dialog.
 */
package com.calravo.chuchutui.main;

import android.support.v4.view.ViewPager;

import com.priletor.basebusiness.mvp.ActivityView;
import com.priletor.core.widget.bottombar.BottomBarView;
import com.calravo.chuchutui.home.model.VersionUpdateResponse;

public interface MainView extends ActivityView {
    void showUpdateDialog(VersionUpdateResponse response);
    void updateStatusBarColor(int position);
    ViewPager getViewPager();
    BottomBarView getBottomBar();
}
