/*
 * RvPresenter calls onRefreshFinished after first pages and failures, onLoadMoreFinished after
 * later pages.
 */
package com.priletor.basebusiness.baserv.view;

/**
 * Told by a list presenter when a refresh or a load-more request has ended.
 */
public interface RefreshCallback {

    void onRefreshFinished();

    void onLoadMoreFinished(boolean hasMoreData);
}
