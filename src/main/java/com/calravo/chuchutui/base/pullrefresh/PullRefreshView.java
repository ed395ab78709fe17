/*
 * Pull-to-refresh frame that installs a PullRefreshHeaderView as both its header and a UI handler,
 * so refresh state changes animate the header. It also lowers the refresh threshold to half the
 * header height. Its checkHeaderPosition override pins the header to the top once a pull goes past
 * the header height.
 */
package com.calravo.chuchutui.base.pullrefresh;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import com.calravo.core.utils.log.Logger;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 常用下拉刷新的封装
 */

public class PullRefreshView extends PtrFrameLayout {
    private String logTag = "PullRefreshView";
    private PullRefreshHeaderView headerView;

    public PullRefreshView(Context context) {
        super(context);
        init();
    }

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        headerView = new PullRefreshHeaderView(getContext());
        setHeaderView(headerView);
        // Registering the header as a handler routes the frame's state callbacks to it;
        // setHeaderView alone only places it.
        addPtrUIHandler(headerView);

        // A pull of half the header height triggers a refresh, e.g. 60 px for a 120 px header.
        this.setRatioOfHeaderHeightToRefresh(0.5f);
        this.setEnabledNextPtrAtOnce(true);
    }

    /**
     * 做一些边界处理
     */
    @Override
    protected boolean checkHeaderPosition(PtrFrameLayout frame, PtrIndicator ptrIndicator) {
        // Logs the pull offset and header height, e.g. "150|120|".
        Logger.debug(logTag, ptrIndicator.getCurrentPosY() + "|" + frame.getHeaderHeight() + "|");
        // pulled past the header height: pin the header to the top
        if (ptrIndicator.getCurrentPosY() > frame.getHeaderHeight()) {
            // With a 120 px header pulled to 150 px, the header is set to y 0 and false is
            // returned, bypassing the parent's handling.
            ViewCompat.setY(frame.getHeaderView(), 0);
            return false;
        } else {
            return super.checkHeaderPosition(frame, ptrIndicator);
        }
    }
}
