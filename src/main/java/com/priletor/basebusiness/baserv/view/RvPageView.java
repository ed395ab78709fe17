/*
 * RvPresenter calls initPage, initScrollListeners and onViewReady once, in that order, from
 * onCreateView, and the rest after each answer.
 */
package com.priletor.basebusiness.baserv.view;

import com.priletor.core.mvp.view.MvpView;
import com.priletor.core.widget.recyclerview.footerview.LoadingFooter;

/**
 * A paged list page as its RvPresenter sees it.
 */
public interface RvPageView extends MvpView {

    void initPage();

    void initScrollListeners();

    void onViewReady();

    RefreshCallback getRefreshCallback();

    RvDataView getDataView();

    LoadingFooter getFooterView();

    void showEmptyView();

    void hideEmptyView();
}
