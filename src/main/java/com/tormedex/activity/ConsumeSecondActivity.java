/*
 * Shows a paged list of consumption records by connecting a presenter to a pull-to-load-more list
 * through the ConsumeSecondView callbacks. initView looks up the views, initData builds the
 * presenter and adapter and asks for the first page, and setListener attaches the back, load-more
 * and retry handlers. The presenter sends rows back through addData, setHasMore and stopLoadMore.
 * It reports failures through showNoNetView or showEmptyView, which replace the list with a
 * placeholder only while the list is empty.
 */
package com.tormedex.activity;

import adapter.ConsumeSecondAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tormedex.bean.ConsumeSecondBean;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;
import com.tormedex.view.swipeBack.SwipeBackActivity;
import com.ishugui.R;

import contract.ConsumeSecondView;

import presenter.ConsumeSecondPresenter;

import java.util.List;

/**
 * 消费明细
 */
public class ConsumeSecondActivity extends SwipeBackActivity implements ConsumeSecondView {
    private DianZhongCommonTitle commonTitle;
    private PullLoadMoreRecyclerViewLinearLayout recyclerLayout;
    private ConsumeSecondAdapter adapter;
    private DianzhongDefaultView noNetView;
    private ConsumeSecondPresenter presenter;
    private View loadingView;

    /**
     * Launches this screen with the two strings stored as extras under "type" and "nextId";
     * nothing in this class reads them back, so any reader must use exactly these keys.
     */
    public static void start(Activity activity, String type, String nextId) {
        Intent intent = new Intent(activity, ConsumeSecondActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("nextId", nextId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_second);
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
        // initData relies on initView having run first, because it calls into recyclerLayout,
        // which only initView assigns.
        recyclerLayout.setAllReference(false);
        presenter = new ConsumeSecondPresenter(this);
        presenter.initParams();
        recyclerLayout.setLinearLayout();
        // Unlike the third-level screen's adapter, this adapter is handed the presenter that the
        // activity itself uses.
        adapter = new ConsumeSecondAdapter(this, presenter);
        recyclerLayout.setAdapter(adapter);
        // The first page is requested only after the adapter is attached, so rows delivered
        // through addData have a list to land in.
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

        recyclerLayout.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            // Pull-to-refresh does nothing here; only reaching the end of the list asks the
            // presenter for the next page.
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
                // Retry swaps the placeholder for the loading view and repeats the same request
                // made in initData.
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
        // runOnUiThread lets the presenter call this from any thread, and it runs at once when
        // already on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only an empty list is replaced by the placeholder, so a failure while fetching a
                // later page keeps the rows already shown.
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
                // The empty placeholder sets no operation text and passes a different state value
                // from the no-network one; existing rows suppress it the same way.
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

    /**
     * Does nothing; the screen changes state only through the other callbacks.
     */
    @Override
    public void onLoadComplete() {

    }

    @Override
    public void addData(List<ConsumeSecondBean> data, boolean isShuaXin) {
        // Shows the list again in case a placeholder hid it, then passes the flag through to the
        // adapter unchanged.
        recyclerLayout.setVisibility(View.VISIBLE);
        adapter.addItems(data, isShuaXin);
    }

    @Override
    public void stopLoadMore() {
        // Ends the list's load-more indicator on the UI thread; setHasMore below likewise tells
        // the list whether more pages may be requested.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerLayout.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void setHasMore(final boolean hasMore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerLayout.setHasMore(hasMore);
            }
        });
    }

}
