/*
 * Shows a consumption report with two tabs: a paged list of book consumption backed by
 * ConsumeBookSumAdapter, and an "other" panel whose two entries ask the presenter for other record
 * types. ConsumeBookSumPresenter drives loading. initData requests the first page, and load-more
 * asks for further pages. The presenter reports back through view callbacks that toggle the list,
 * a shared status view and a loading view. The status view serves as both the no-network and the
 * empty-record screen, and its action retries the first request.
 */
package com.tormedex.activity;

import adapter.ConsumeBookSumAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormedex.bean.ConsumeBookSumBean;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.tormedex.view.swipeBack.SwipeBackActivity;
import com.ishugui.R;

import ui.ConsumeBookSumView;

import presenter.ConsumeBookSumPresenter;

import java.util.List;

/**
 * 消费报表
 */
public class ConsumeBookSumActivity extends SwipeBackActivity implements ConsumeBookSumView {

    /**
     * The selected tab is made non-clickable and disabled so that tapping it again does nothing.
     */
    private TextView consumeBookTab, consumeOtherTab;//消费情况 tab
    private PullLoadMoreRecyclerViewLinearLayout listView;//tab1 数据
    private View otherLayout, bookLayout, loadingView;
    /**
     * One status view is reused for both the no-network and the empty states; each method
     * reconfigures its image and texts every time it shows it.
     */
    private DianzhongDefaultView noNetView;
    private ConsumeBookSumPresenter presenter;
    private ConsumeBookSumAdapter adapter;
    private DianZhongCommonTitle titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_book_sum);

    }

    @Override
    protected void initView() {
        super.initView();
        consumeBookTab = (TextView) findViewById(R.id.tv_consume_book_sum);
        consumeOtherTab = (TextView) findViewById(R.id.tv_consume_other);
        listView = (PullLoadMoreRecyclerViewLinearLayout) findViewById(R.id.pullLoadMoreRecyclerView);

        otherLayout = findViewById(R.id.otherlayout);

        bookLayout = findViewById(R.id.book_layout);
        noNetView = (DianzhongDefaultView) findViewById(R.id.defaultview_nonet);
        loadingView = findViewById(R.id.linearlayout_loading);
        titleBar = (DianZhongCommonTitle) findViewById(R.id.commontitle);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new ConsumeBookSumPresenter(this);
        // The book tab starts selected, so it stays disabled until the other tab is chosen.
        consumeBookTab.setClickable(false);
        consumeBookTab.setEnabled(false);

        listView.setAllReference(false);
        listView.initLayout();
        // The adapter receives the presenter, so the presenter must be created first.
        adapter = new ConsumeBookSumAdapter(presenter);
        listView.setAdapter(adapter);

        // The retry on the status view sends the same true argument, so both start the same
        // request.
        presenter.requestData(true);
    }

    @Override
    protected void setListener() {
        super.setListener();
        findViewById(R.id.other_activity_view).setOnClickListener(otherClickListener);
        findViewById(R.id.other_vip_view).setOnClickListener(otherClickListener);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Restores the book tab's selected styling, re-enables the other tab, and shows the list
        // and book layout while hiding the other panel.
        consumeBookTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consumeBookTab.setTextColor(Color.parseColor("#706ec5"));
                consumeBookTab.setBackgroundResource(R.drawable.hw_consume_tab_layer_white);

                consumeOtherTab.setTextColor(Color.parseColor("#88000000"));
                consumeOtherTab.setBackgroundColor(Color.parseColor("#ffffff"));

                consumeOtherTab.setClickable(true);
                consumeOtherTab.setEnabled(true);

                listView.setVisibility(View.VISIBLE);
                otherLayout.setVisibility(View.GONE);
                bookLayout.setVisibility(View.VISIBLE);


            }
        });
        consumeOtherTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                consumeBookTab.setTextColor(Color.parseColor("#88000000"));
                consumeBookTab.setBackgroundColor(Color.parseColor("#ffffff"));

                consumeOtherTab.setTextColor(Color.parseColor("#706ec5"));
                consumeOtherTab.setBackgroundResource(R.drawable.hw_consume_tab_layer_white);

                consumeBookTab.setClickable(true);
                consumeBookTab.setEnabled(true);

                // Disables the tab just selected so that a repeated tap does nothing.
                consumeOtherTab.setClickable(false);
                consumeOtherTab.setEnabled(false);

                listView.setVisibility(View.GONE);
                otherLayout.setVisibility(View.VISIBLE);
                bookLayout.setVisibility(View.GONE);
            }
        });

        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {//下啦
            }

            @Override
            public void onLoadMore() {//上啦加载更多
                // Each load-more asks the presenter for the next page; stopLoadMore and setHasMore
                // then report the outcome back to the list.
                presenter.loadMore();
            }
        });

        noNetView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status view is hidden and loading is shown before re-requesting, so progress
                // stays visible until a callback replaces it.
                noNetView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                presenter.requestData(true);
            }
        });
    }

    private View.OnClickListener otherClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both entries share this listener, so it dispatches by view id. Each passes its own
            // code and an empty second argument.
            int id = v.getId();
            if (id == R.id.other_activity_view) {
                presenter.showOtherConsume("2", "");
            } else if (id == R.id.other_vip_view) {
                presenter.showOtherConsume("3", "");
            }
        }
    };

    @Override
    public void dismissLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoNetView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acts only when the list has no rows. With rows already loaded, a failed load
                // leaves them on screen and this call changes nothing.
                if (adapter.getItemCount() <= 0) {
                    listView.setVisibility(View.GONE);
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
                // Same guard as showNoNetView; this variant sets the empty image and the no-record
                // title.
                if (adapter.getItemCount() <= 0) {
                    listView.setVisibility(View.GONE);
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
    public void refreshFinish() {

    }

    @Override
    public void setData(List<ConsumeBookSumBean> consumeBookSumListBeans, boolean b) {
        // Unlike the status callbacks, this changes views without runOnUiThread, so it has to be
        // called on the main thread.
        adapter.setData(consumeBookSumListBeans, b);
        // Delivered data hides the status view and loading and reveals the list.
        if (noNetView.getVisibility() == View.VISIBLE) {
            noNetView.setVisibility(View.GONE);
        }
        if (listView.getVisibility() == View.GONE) {
            listView.setVisibility(View.VISIBLE);
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void stopLoadMore() {
        listView.finishLoadMore();
    }

    @Override
    public void setHasMore(boolean isEnd) {
        // The flag is passed to the list unchanged.
        listView.setHasMore(isEnd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against destruction before initData has assigned the presenter.
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
