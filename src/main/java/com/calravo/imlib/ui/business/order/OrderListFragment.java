/*
 * Shows one page of orders, chosen by the int argument "order_status_type", inside the
 * order-picking dialog. The fragment serves as its own presenter view through getCallback(), and
 * initViews hands the adapter to OrderListPresenter so the presenter can fill it. Orders are
 * requested the first time the page is both resumed and visible to the user, then again each time
 * it becomes visible. Checkbox taps come back from the adapter through onOrderChecked and are
 * forwarded to the presenter, which also answers getSelectedOrder(). The list is wrapped in a
 * LoadMoreWrapper whose footer state the presenter sets.
 */
package com.calravo.imlib.ui.business.order;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.priletor.basebusiness.pullrefresh.PullRefreshView;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.core.widget.recyclerview.OnScrollListener;
import com.priletor.core.widget.recyclerview.footerview.FooterLoadingView;
import com.calravo.core.mvp.BaseView;
import com.calravo.core.widget.CustomImageView;
import com.calravo.imlib.R;
import com.calravo.imlib.core.base.BaseCoreMVPFragment;
import com.calravo.imlib.core.base.BasePresenter;
import com.calravo.imlib.ui.bean.OrderListBean;
import com.calravo.imlib.ui.business.order.loadmore.LoadMoreWrapper;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;

public class OrderListFragment extends BaseCoreMVPFragment
        implements OnScrollListener.ScrollCallback, OrderListRecyclerViewAdapter.OnOrderCheckedListener, OrderListPresenter.OrderListView, PtrHandler {

    private OnScrollListener scrollListener;
    private OrderListRecyclerViewAdapter adapter;

    private LoadMoreWrapper loadMoreWrapper;
    private RecyclerView recyclerView;
    private PullRefreshView pullRefreshView;
    private View emptyView;
    private FooterLoadingView footerView;
    private CustomImageView progressImage;
    /**
     * True until the first onResume ends. It separates the initial load, done in onResume, from
     * later loads, done in setUserVisibleHint.
     */
    private boolean isFirstLoad = true;
    /**
     * Last value passed to setUserVisibleHint. It gates both the first load and the hiding of the
     * progress image.
     */
    private boolean isUserVisible;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseView getPresenterView() {
        return getCallback();
    }

    /**
     * Callers must put an int "order_status_type" into the bundle. onResume and setUserVisibleHint
     * read it through getArguments(), and a missing key reads as 0.
     */
    public static OrderListFragment newInstance(Bundle bundle) {
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Goes through getCallback(), so a subclass that overrides that method also changes the view
     * the presenter is built with.
     */
    protected OrderListPresenter newPresenter() {
        return new OrderListPresenter(getCallback());
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_fragment_order_list;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) viewFinder.findView(R.id.order_list_recycler_view);
        pullRefreshView = (PullRefreshView) viewFinder.findView(R.id.order_list_pull_refresh_view);
        emptyView = viewFinder.findView(R.id.emptyView);
        progressImage = (CustomImageView) viewFinder.findView(R.id.im_progress_dialog);
        // Starts the animated loading image as soon as the view is found, before any data is
        // requested.
        loadProgressImage();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        footerView = new FooterLoadingView(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Keeps an existing adapter when the views are rebuilt, so the orders it holds and their
        // checked flags survive.
        if (adapter == null) {
            adapter = new OrderListRecyclerViewAdapter(getContext(), this);
        }
        // The RecyclerView is given the wrapper, not the adapter, and this is why
        // notifyDataChanged notifies loadMoreWrapper.
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        loadMoreWrapper.setLoadMoreView(footerView);
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });
        recyclerView.setAdapter(loadMoreWrapper);
        ((OrderListPresenter) getPresenter()).bindAdapter(adapter);
    }

    @Override
    public void notifyDataChanged() {
        // The wrapper is null before initViews has run, so a presenter callback that arrives
        // earlier is ignored.
        if (loadMoreWrapper != null) {
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setEmptyState(boolean isHiden) {
        // The flag is inverted: true hides the empty view and false shows it.
        ViewUtils.setVisible(emptyView, isHiden ? false : true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The empty view starts hidden until the presenter reports a result.
        setEmptyState(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a page that is visible when it first resumes loads here. Example: the tab already
        // shown when the dialog opens is marked visible before it resumes, so it loads now. A
        // neighbouring tab resumes while invisible and waits for setUserVisibleHint.
        if (isFirstLoad && isUserVisible) {
            hideProgress();
            // Type 100 goes to loadReturnOrders and every other type goes to loadOrders, both with
            // a second argument of 2.
            int orderType = getArguments().getInt("order_status_type");
            // 100 为退换货订单
            if (orderType != 100) {
                ((OrderListPresenter) getPresenter()).loadOrders(orderType, 2);
            } else {
                ((OrderListPresenter) getPresenter()).loadReturnOrders(orderType, 2);
            }
        }

        // Cleared on the first resume whether the page is visible or not, so every later load
        // comes from setUserVisibleHint.
        isFirstLoad = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // The presenter check skips calls made before the fragment is set up. The !isFirstLoad
        // check leaves the first visible load to onResume, so a single become-visible event does
        // not request twice.
        if (getPresenter() != null && !isFirstLoad && isVisibleToUser) {
            hideProgress();
            int orderType = getArguments().getInt("order_status_type");
            if (orderType != 100) {
                ((OrderListPresenter) getPresenter()).loadOrders(orderType, 2);
            } else {
                ((OrderListPresenter) getPresenter()).loadReturnOrders(orderType, 2);
            }

        }
    }

    @Override
    public void initEvents() {
        // The scroll listener reports back to this fragment's ScrollCallback methods, and
        // onPullRefresh resets it before refreshing.
        scrollListener = new OnScrollListener(this);
        pullRefreshView.setPtrHandler(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onOrderChecked(OrderListBean order, View view) {
        ((OrderListPresenter) getPresenter()).onOrderChecked(order, view);
    }

    /**
     * Reads the selection from the presenter. SendOrderDialogFragment calls this on the current
     * tab when the user commits.
     */
    public OrderListBean getSelectedOrder() {
        return ((OrderListPresenter) getPresenter()).getSelectedOrder();
    }

    /*
    分页逻辑
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollPositionChanged(int position, int itemChanged, boolean scrollingUp) {
    }

    @Override
    public void onScrollDirectionChanged(boolean scrollingUp) {
    }

    @Override
    public void onScrollRecorded(int position, int itemCount) {
    }

	/*
      newPtr逻辑
    */

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false tells the pull-to-refresh frame not to start a refresh on this list.
        return false;
    }

    public void onPullRefresh() {
        if (scrollListener != null) {
            scrollListener.reset();
        }
        ((OrderListPresenter) getPresenter()).refresh();
    }

    public void onPtrStateChanged(boolean isInRefresh) {

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }


    /**
     * Single place that supplies the presenter's view. Both createPresenter and getPresenterView
     * go through it.
     */
    protected OrderListPresenter.OrderListView getCallback() {
        return this;
    }

    public void loadProgressImage() {
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + getActivity().getPackageName() + "/" + R.drawable.share_loading))
                .build();
        progressImage.setController(draweeController);
    }

    public void hideProgress() {
        // Hides the image only while the fragment is shown and marked visible to the user;
        // otherwise the image is left as it is.
        if (isVisible() && isUserVisible) {
            ViewUtils.setVisible(progressImage, false);
        }
    }

    @Override
    public void showProgress() {
        ViewUtils.setVisible(progressImage, true);
    }

    @Override
    public void setLoadMoreState(boolean isResultAccess, boolean isLoadalled) {
        // The footer is null before initViews, so state updates that arrive earlier are dropped.
        if (footerView == null) {
            return;
        }
        footerView.setState(isResultAccess, isLoadalled);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the scroll listener and the refresh handler only when all three objects exist,
        // that is, after initViews and initEvents have run.
        if (scrollListener != null && recyclerView != null && pullRefreshView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            pullRefreshView.setPtrHandler(null);
        }
    }
}
