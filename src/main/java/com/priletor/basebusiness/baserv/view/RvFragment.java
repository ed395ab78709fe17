/*
 * Builds a pull-to-refresh list screen on a RecyclerView whose loading and paging are driven by an
 * RvPresenter. initPage wires the refresh view, empty view and loading footer. setData then builds
 * the adapter chain on its first call: a multi-type adapter wrapped by a header/footer adapter
 * that holds the optional header and the footer. On later calls it only notifies. Pull-down and
 * the empty view's retry both call refreshData, and the scroll listener's load-more callback calls
 * loadMoreData. Fresco image loading pauses while a fling settles and resumes on idle, on drag and
 * in onPause.
 */
package com.priletor.basebusiness.baserv.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.baserv.presenter.RvPresenter;
import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.pullrefresh.PullRefreshView;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.basebusiness.view.emptyview.OnRetryListener;
import com.priletor.core.widget.recyclerview.BaseRVMultiAdapter;
import com.priletor.core.widget.recyclerview.HeaderFooterRVAdapter;
import com.priletor.core.widget.recyclerview.ViewTypeItem;
import com.priletor.core.widget.recyclerview.OnScrollListener;
import com.priletor.core.widget.recyclerview.footerview.FooterLoadingView;
import com.priletor.core.widget.recyclerview.footerview.LoadingFooter;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.List;

/**
 * Concrete screens only supply getHeaderView; the layout, view bindings, refresh, paging and
 * status handling below are shared.
 */
public abstract class RvFragment<T extends RvPresenter> extends BaseFragment<T> implements RvPageView, RvDataView,
        OnRetryListener, OnScrollListener.ScrollCallback, PtrHandler {

    @BindView(R.id.pull_refresh_view)
    protected PullRefreshView mPullRefreshView;
    @BindView(R.id.emptyview)
    protected EmptyView mEmptyView;
    @BindView(R.id.rv_page)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.ll_headerView)
    protected LinearLayout mRootHeaderView;
    @BindView(R.id.ll_footerView)
    protected LinearLayout mRootFooterView;

    /**
     * Kept so resetScrollListener can reach it; it stays null until initScrollListeners runs.
     */
    private OnScrollListener scrollListener;
    protected HeaderFooterRVAdapter headerFooterAdapter;
    /**
     * Created lazily by getFooterView and assigned in initPage. setData passes it to
     * addFooterView, so initPage must run before the first setData or the field is still null at
     * that point.
     */
    protected FooterLoadingView footerLoadingView;

    @Override
    public void initScrollListeners() {
        scrollListener = new OnScrollListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);

        // Pause image loading while the list is flinging
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Images keep loading while the finger is down or the list is still, and stop only
                // while a fling coasts to a stop.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Fresco.getImagePipeline().pause();
                        break;
                }
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        // Pull-down is allowed only when the RecyclerView itself can no longer scroll up, that is,
        // when its first item is at the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Without a presenter the gesture starts, but nothing here requests data or calls
        // refreshComplete.
        if (presenter != null) {
            resetScrollListener();
            ((RvPresenter) presenter).refreshData();
        }
    }

    @Override
    public RefreshCallback getRefreshCallback() {
        // A fresh callback is built on each call. Only refresh completion is acted on, and the
        // null check covers views already cleared by unbind; load-more completion is ignored here.
        return new RefreshCallback() {
            @Override
            public void onRefreshFinished() {
                if(mPullRefreshView != null){
                    mPullRefreshView.refreshComplete();
                }
            }

            @Override
            public void onLoadMoreFinished(boolean hasMoreData) {

            }

        };
    }

    @Override
    public RvDataView getDataView() {
        return this;
    }

    @Override
    public LoadingFooter getFooterView() {
        // Repeated calls return the same footer instance, so the footer set in initPage and the
        // one added in setData are one object.
        if (this.footerLoadingView == null) {
            this.footerLoadingView = new FooterLoadingView(getActivity());
        }

        return this.footerLoadingView;
    }

    @Override
    public void setData(List<ViewTypeItem> data) {
        // Only the first call uses the data argument. Later calls ignore the list they are given
        // and just notify, so the list passed first must be the one whose contents change
        // afterwards.
        if (this.headerFooterAdapter == null) {

            BaseRVMultiAdapter adapter = new BaseRVMultiAdapter(this.getActivity(), data);
            adapter.setPresenter(this.presenter);

            this.headerFooterAdapter = new HeaderFooterRVAdapter<>(this.getActivity(), adapter);
            // getHeaderView is called twice here, so it must return the same view both times.
            if (getHeaderView() != null) {
                this.headerFooterAdapter.addHeaderView(getHeaderView());
            }
            this.headerFooterAdapter.addFooterView(this.footerLoadingView);
            this.mRecyclerView.setAdapter(this.headerFooterAdapter);
        } else {
            this.headerFooterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataChanged() {
        if (this.headerFooterAdapter != null) {
            this.headerFooterAdapter.notifyDataSetChanged();
        }
    }

    public abstract View getHeaderView();

    @Override
    public void onViewReady() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.bs_fragment_rvpage;
    }

    @Override
    public void initPage() {

        // With no presenter the hosting activity is finished and none of the views are wired.
        if (presenter == null) {
            getActivity().finish();
            return;
        }
        this.mPullRefreshView.setPtrHandler(this);
        this.mEmptyView.setEmptyViewCallBack(this);
        this.footerLoadingView = (FooterLoadingView) this.getFooterView();
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The image pipeline is app-wide, so resuming here stops a pause left by a settling fling
        // from carrying over to other screens.
        Fresco.getImagePipeline().resume();
    }

    @Override
    public void onRetry() {
        ((RvPresenter) presenter).refreshData();
    }


    @Override
    public void onLoadMore() {
        // Called from the scroll listener's callback; without a presenter, load-more requests are
        // dropped.
        if (presenter != null) {
            ((RvPresenter) presenter).loadMoreData();
        }

    }

    @Override
    public void onScrollPositionChanged(int position, int itemChanged, boolean scrollingUp) {
    }

    @Override
    public void onScrollDirectionChanged(boolean scrollingUp) {
    }

    public void resetScrollListener() {
        if (scrollListener != null) {
            scrollListener.reset();
        }
    }

    @Override
    public void onScrollRecorded(int position, int itemCount) {

    }

    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {

    }


    /**
     * Uses the CONTENT state, the same one hideEmptyView sets, so no separate loading status is
     * shown. The null checks in these status methods skip calls made after the views are unbound.
     */
    @Override
    public void showLoading() {
        if (mEmptyView == null) {
            return;
        }
        mEmptyView.showStatus(EmptyView.ViewStatus.CONTENT);
    }

    @Override
    public void hideEmptyView() {

        if (mEmptyView == null) {
            return;
        }
        mEmptyView.showStatus(EmptyView.ViewStatus.CONTENT);
    }

    @Override
    public void showEmptyView() {
        if (mEmptyView == null) {
            return;
        }
        // EMPTY is for a successful load with no items; showError uses SERVER_ERROR instead.
        this.mEmptyView.showStatus(EmptyView.ViewStatus.EMPTY);
    }

    @Override
    public void showError() {
        if (mEmptyView == null) {
            return;
        }
        this.mEmptyView.showStatus(EmptyView.ViewStatus.SERVER_ERROR);
    }

}
