/*
 * Lists the trainings of one group, with paged loading, an empty-state view and a create action in
 * the title bar. The group id arrives under group_id, and the screen finishes without it. The
 * presenter loads the first page through loadTrainList and later pages through loadMoreTrainList
 * when the scroll listener calls onLoadMore. It pushes results back through showTrainList and
 * appendTrainList. The list adapter is wrapped in a header-footer adapter that carries a loading
 * footer. A TrainEvent posted on the EventBus triggers the same request as the initial load.
 */
package com.priletor.imgroupchat.train;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.basebusiness.view.emptyview.OnRetryListener;
import com.priletor.core.widget.recyclerview.HeaderFooterRVAdapter;
import com.priletor.core.widget.recyclerview.OnScrollListener;
import com.priletor.core.widget.recyclerview.footerview.FooterLoadingView;
import com.priletor.core.widget.recyclerview.footerview.LoadingFooter;
import com.priletor.core.widget.recyclerview.itemdecoration.RecycleViewDivider;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.R2;
import com.priletor.imgroupchat.train.adapter.TrainListAdapter;
import com.priletor.imgroupchat.train.event.TrainEvent;
import com.priletor.imgroupchat.train.model.TrainItemBean;
import com.priletor.imgroupchat.train.presenter.TrainListContract;
import com.priletor.imgroupchat.train.presenter.TrainListPresenter;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.screen.ScreenUtils;
import com.calravo.core.utils.string.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This route path must match the path built in launch.
 */
@Route(path = "/im/trainlist")
public class TrainListActivity extends BaseActivity<TrainListPresenter>
        implements OnRetryListener, OnScrollListener.ScrollCallback, TrainListContract.TrainListView {

    @BindView(R2.id.title_template)
    TemplateTitle mTitleTemplate;
    @BindView(R2.id.rv_train_list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.emptyview)
    EmptyView mEmptyView;


    //列表适配器
    TrainListAdapter adapter;
    //头尾套一层的转接器
    private HeaderFooterRVAdapter headerFooterAdapter;
    //尾部布局
    private FooterLoadingView footerView;

    String groupId;

    public static void launch(Context context, String groupId) {
        ARouter.getInstance().build("/im/trainlist")
                .withString("group_id", groupId)
                .navigation(context);
    }

    /**
     * 页面数据初始化
     */
    @Override
    public void onInit(Bundle savedInstanceState, boolean isNew) {
        super.onInit(savedInstanceState, isNew);
        // Only a non-empty group id keeps the screen open; the id is then passed to every list
        // request.
        if (savedInstanceState != null && !StringUtils.isEmpty(savedInstanceState.getString("group_id"))) {
            groupId = savedInstanceState.getString("group_id");
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trainlist;
    }

    @Override
    public void initViews() {
        mTitleTemplate.setTitleText("培训列表");
        mTitleTemplate.setCanBack(true);
        mTitleTemplate.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrainListActivity.this.finish();
            }
        });
        mTitleTemplate.setMoreTextContext("创建");
        mTitleTemplate.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCreatePage();
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL,
                ScreenUtils.dp2px(getApplicationContext(), 5.0F),
                getResources().getColor(R.color.common_bg)));

        // The footer is created once here and reused by the adapter build and by getFooterView.
        footerView = new FooterLoadingView(getActivity());

        // Registered here and unregistered in onDestroy. This pairing must hold, or the bus keeps
        // a reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListeners() {
        // The scroll listener reports back through this activity's ScrollCallback methods, and
        // only onLoadMore does any work among them.
        mRecyclerView.setOnScrollListener(new OnScrollListener(this));

        mEmptyView.setEmptyViewCallBack(this);

    }

    @Override
    public void loadData() {
        requestTrainList();
    }


    void requestTrainList() {
        presenter.loadTrainList(groupId);
    }


    @Override
    public void onLoadMore() {
        if (presenter == null) {
            return;
        }
        presenter.loadMoreTrainList(groupId);
    }

    private void openCreatePage() {
        TrainCreateActivity.launch(this, groupId);
    }

    @Override
    public void showTrainList(List<TrainItemBean> trainItems) {
        // Content status is shown first, so an earlier empty or error state is cleared when data
        // arrives.
        mEmptyView.showStatus(EmptyView.ViewStatus.CONTENT);
        // The first result builds the adapter chain: the list adapter is wrapped in a
        // HeaderFooterRVAdapter with the footer added and set on the RecyclerView. An empty first
        // page then switches to the empty state with the no-training text and hides its image.
        // Later results replace the data and go through refreshList.
        if (adapter == null) {
            adapter = new TrainListAdapter(this, trainItems, presenter);

            headerFooterAdapter = new HeaderFooterRVAdapter(getActivity(), adapter);

            headerFooterAdapter.addFooterView(footerView);

            footerView.setState(false, true);

            mRecyclerView.setAdapter(headerFooterAdapter);


            if (CollectionUtils.isEmpty(trainItems)) {
                mEmptyView.showStatusWithText(EmptyView.ViewStatus.EMPTY, getString(R.string.no_data_train));
                ViewUtils.setInvisible(mEmptyView.getErrorView().getImageView(), true);
            }

        } else {
            adapter.setData(trainItems);
            refreshList();
        }
    }

    @Override
    public void appendTrainList(List<TrainItemBean> trainItems) {
        // An empty page only updates the footer state; a non-empty one is appended to the inner
        // adapter.
        if (CollectionUtils.isEmpty(trainItems)) {
            footerView.setState(false, true);
        } else {
            if (adapter != null) {
                adapter.addData(trainItems);
                // The inserted range starts at the old item count. With 10 items and 5 appended,
                // getItemCount gives 15, so 5 items starting at position 10 are notified. These
                // are inner positions, which line up with the wrapper because no header is added
                // here.
                headerFooterAdapter.notifyItemRangeInserted(adapter.getItemCount() - trainItems.size(), trainItems.size());
            }

        }
    }

    public void refreshList() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();

        // Shows the empty state when no items remain. It never switches back to content;
        // showTrainList does that.
        if (adapter.getItemCount() <= 0) {
            mEmptyView.showStatusWithText(EmptyView.ViewStatus.EMPTY, getString(R.string.no_data_train));
            ViewUtils.setInvisible(mEmptyView.getErrorView().getImageView(), true);
        }
    }

    /**
     * Required by ScrollCallback but unused here, as are the next three callbacks.
     */
    @Override
    public void onScrollPositionChanged(int position, int itemChanged, boolean scrollingUp) {

    }


    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollDirectionChanged(boolean scrollingUp) {

    }

    @Override
    public void onScrollRecorded(int position, int itemCount) {

    }

    @Override
    public LoadingFooter getFooterView() {
        return footerView;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public void onRetry() {
        // Retry from the empty view repeats the first-page request.
        requestTrainList();
    }

    @Override
    public void updateTrainItem(TrainItemBean trainItemBean) {
        if(adapter==null){
            return;
        }
        // The item is updated in place and the whole list refreshed, including the empty-state
        // check.
        adapter.updateItem(trainItemBean);
        refreshList();
    }

    @Override
    public void showLoading() {
        // Loading keeps the content status rather than switching to a separate loading state.
        mEmptyView.showStatus(EmptyView.ViewStatus.CONTENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Any non-null TrainEvent re-requests the list on the main thread, through the same path as
     * the initial load and retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrainEvent event) {
        if(event==null){
            return;
        }

        requestTrainList();
    }

}
