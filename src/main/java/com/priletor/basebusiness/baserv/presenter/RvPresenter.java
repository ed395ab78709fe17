/*
 * Drives a paged list: requestData or refreshData asks for the first page, loadMoreData for the
 * next one using the query the last page returned. Each page's rows are appended to items, which a
 * first-page answer clears first, and the whole list goes to the view. requestedQuery remembers
 * which kind of request is running, so the answer updates the footer and ends either the refresh
 * or the load-more.
 */
package com.priletor.basebusiness.baserv.presenter;

import com.priletor.basebusiness.baserv.view.RvPageView;
import com.priletor.basebusiness.domain.base.BaseResponse;
import com.priletor.basebusiness.domain.base.PageableData;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.mvp.RequestPresenter;
import com.priletor.core.widget.recyclerview.ViewTypeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter of a paged list page (RvFragment): asks its model for the first page or the next one and
 * hands the gathered rows to the page.
 */
public abstract class RvPresenter<M extends RequestPresenter> extends BasePresenter<RvPageView, M, BaseResponse> {

    /**
     * Shared with the view through getItems; the same list object is passed to setData every time.
     */
    protected final List<ViewTypeItem> items = new ArrayList<>();
    /** The query of the next page, as the last page gave it; null for the first page. */
    protected Map<String, String> nextQuery;
    private Map<String, String> requestedQuery;
    private boolean hasMore = true;
    /**
     * Set from the start of a request until its answer or failure arrives.
     */
    private boolean loading;

    /** Asks the model for the page of this query (null: the first page). */
    protected abstract void requestPage(Map<String, String> pageQuery);

    /** The rows of a page. */
    protected abstract List<? extends ViewTypeItem> getPageItems(BaseResponse response);

    @Override
    public void onCreateView() {
        super.onCreateView();
        if (view != null) {
            view.initPage();
            view.initScrollListeners();
            view.onViewReady();
        }
    }

    public void requestData() {
        load(null);
    }

    public void refreshData() {
        requestData();
    }

    public void loadMoreData() {
        // No load-more until the previous answer has come, and only when it named a next page.
        if (loading || !hasMore || nextQuery == null) {
            return;
        }
        load(nextQuery);
    }

    private void load(Map<String, String> pageQuery) {
        loading = true;
        requestedQuery = pageQuery;
        if (pageQuery != null && view != null) {
            view.getFooterView().setState(true, false);
        }
        requestPage(pageQuery);
    }

    public List<ViewTypeItem> getItems() {
        return items;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // Cleared before the view check so a late answer to a detached view does not block later
        // loads.
        loading = false;
        if (view == null) {
            return;
        }
        if (requestedQuery == null) {
            items.clear();
        }
        // hasData false adds nothing; on a first page the list then stays empty and the empty view
        // shows.
        List<? extends ViewTypeItem> page = response.hasData() ? getPageItems(response) : null;
        if (page != null) {
            items.addAll(page);
        }
        Object data = response.getData();
        // Example: PageableData with hasNextPage true and next_query {page=2} gives hasMore true
        // and that map as nextQuery; any other data type ends paging.
        hasMore = data instanceof PageableData && ((PageableData) data).hasNextPage();
        nextQuery = hasMore ? ((PageableData) data).getNext_query() : null;

        view.getDataView().setData(items);
        // The second flag is true exactly when no next page is known.
        view.getFooterView().setState(false, !hasMore);
        if (requestedQuery == null) {
            view.getRefreshCallback().onRefreshFinished();
        } else {
            view.getRefreshCallback().onLoadMoreFinished(hasMore);
        }
        if (items.isEmpty()) {
            view.showEmptyView();
        } else {
            view.hideEmptyView();
        }
    }

    @Override
    public void onApiError(int bid, int status, String message) {
        super.onApiError(bid, status, message);
        onRequestFailed();
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
        onRequestFailed();
    }

    @Override
    public void onNoResponse() {
        super.onNoResponse();
        onRequestFailed();
    }

    private void onRequestFailed() {
        loading = false;
        if (view == null) {
            return;
        }
        view.getFooterView().setState(false, false);
        view.getRefreshCallback().onRefreshFinished();
        // Rows already shown stay; the error view appears only when nothing has loaded.
        if (items.isEmpty()) {
            view.showError();
        }
    }
}
