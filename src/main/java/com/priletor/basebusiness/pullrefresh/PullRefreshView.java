/*
 * Pull-to-refresh container that installs its own animated header and registers it for refresh
 * callbacks. It also pins the header to the top once the pull passes the header's height.
 */
package com.priletor.basebusiness.pullrefresh;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import com.calravo.core.utils.log.DebugLog;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PullRefreshView extends PtrFrameLayout {


    private String TAG = "PullRefreshView";

    private PullRefreshHeaderView headerView;

    public PullRefreshView(Context context) {
        super(context);
        init();
    }


    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        headerView = new PullRefreshHeaderView(getContext());
        setHeaderView(headerView);
        addPtrUIHandler(headerView);
        // Refresh triggers once the pull reaches half the header height, for example 50 px for a
        // 100 px header.
        setRatioOfHeaderHeightToRefresh(0.5f);
        setEnabledNextPtrAtOnce(true);
    }

    @Override
    protected void onPositionChange(boolean isInTouching, byte status, PtrIndicator ptrIndicator) {

        DebugLog.logInfoTagged(TAG, ptrIndicator.getCurrentPosY() + "|" + getHeaderHeight() + "|");
        // 下拉超过头部高度时，头部固定在顶部
        if (ptrIndicator.getCurrentPosY() > getHeaderHeight()) {
            // Setting Y to 0 keeps the header at the top instead of letting it move down with the
            // content; the library's own position handling still runs afterwards.
            ViewCompat.setY(getHeaderView(), 0);
        }
        super.onPositionChange(isInTouching, status, ptrIndicator);
    }
}
