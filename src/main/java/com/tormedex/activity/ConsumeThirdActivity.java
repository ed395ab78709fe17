/*
 * Lists the entries of one consumption record through the ConsumeThirdView callbacks, using the
 * same flow as the second-level screen. The presenter is created in initData, the first page is
 * requested once the adapter is attached, and further pages come only from load-more. Results
 * arrive through addData, and failures through showNoNetView or showEmptyView. This screen's
 * launch extras are "consume_id" and "book_id", and its adapter is built without a presenter.
 */
package com.tormedex.activity;

import adapter.ConsumeThirdAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tormedex.bean.ConsumeThirdBean;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.tormedex.view.swipeBack.SwipeBackActivity;
import com.ishugui.R;

import contract.ConsumeThirdView;

import presenter.ConsumeThirdPresenter;

import java.util.List;

/**
 * 消费明细
 */
public class ConsumeThirdActivity extends SwipeBackActivity implements ConsumeThirdView {
    private DianZhongCommonTitle commonTitle;
    private PullLoadMoreRecyclerViewLinearLayout recyclerLayout;
    private ConsumeThirdAdapter adapter;
    private DianzhongDefaultView noNetView;
    private ConsumeThirdPresenter presenter;
    private View loadingView;

    /**
     * Stores the two ids as extras under "consume_id" and "book_id"; this class never reads them,
     * so whatever reads them must use the same keys.
     */
    public static void start(Activity activity, String consumeId, String bookId) {
        Intent intent = new Intent(activity, ConsumeThirdActivity.class);
        intent.putExtra("consume_id", consumeId);
        intent.putExtra("book_id", bookId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_third);
    }

    @Override
    protected void initView() {
        recyclerLayout = (PullLoadMoreRecyclerViewLinearLayout) findViewById(R.id.pullLoadMoreRecyclerView);
        noNetView = (DianzhongDefaultView) findViewById(R.id.defaultview_nonet);
        commonTitle = (DianZhongCommonTitle) findViewById(R.id.commontitle);
        loadingView = findViewById(R.id.linearlayout_loading);
    }

    @Override
    protected void initData() {
        // Depends on initView having already assigned recyclerLayout, noNetView and the other
        // views.
        recyclerLayout.setAllReference(false);
        presenter = new ConsumeThirdPresenter(this);
        presenter.initParams();
        recyclerLayout.setLinearLayout();
        // The adapter gets only the context; paging goes through the presenter held by the
        // activity.
        adapter = new ConsumeThirdAdapter(this);
        recyclerLayout.setAdapter(adapter);
        // Requests the first page after the adapter is set, so addData always finds an adapter.
        presenter.loadData(true);
    }

    @Override
    protected void setListener() {
        commonTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // onRefresh is empty, so a pull at the top triggers no request; onLoadMore is the only
        // path to later pages.
        recyclerLayout.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });

        noNetView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the placeholder's operation hides it, shows loading and repeats the
                // first-page request.
                noNetView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                presenter.loadData(true);
            }
        });
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoNetView() {
        // Posted through runOnUiThread so the presenter may report a failure from a background
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The placeholder appears only when the adapter holds no items; a failed later
                // page leaves the current list visible.
                if (adapter.getItemCount() <= 0) {
                    recyclerLayout.setVisibility(View.GONE);
                    noNetView.setImageviewMark(R.drawable.ic_default_nonet);
                    noNetView.settextViewTitle(getActivity().getString(R.string.string_nonetconnect));
                    noNetView.setTextviewOper(getActivity().getString(R.string.string_reference));
                    noNetView.setOprateTypeState(0);
                    noNetView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showEmptyView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same guard as showNoNetView; the empty variant shows a no-record message with no
                // retry text and a different state value.
                if (adapter.getItemCount() <= 0) {
                    recyclerLayout.setVisibility(View.GONE);
                    noNetView.setImageviewMark(R.drawable.ic_default_empty);
                    noNetView.settextViewTitle(getActivity().getString(R.string.str_no_consumption_record));
                    noNetView.setOprateTypeState(8);
                    noNetView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void addData(List<ConsumeThirdBean> data, boolean isShuaXin) {
        // Makes the list visible again, since a placeholder may have set it to GONE, before adding
        // the rows.
        recyclerLayout.setVisibility(View.VISIBLE);
        adapter.addItems(data, isShuaXin);
    }

    @Override
    public void stopLoadMore() {
        // Posts completion of the load-more gesture to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerLayout.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void setHasMore(final boolean hasMore) {
        // hasMore is final so the posted Runnable can capture it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerLayout.setHasMore(hasMore);
            }
        });
    }

}
