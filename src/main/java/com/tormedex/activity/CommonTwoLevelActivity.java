/*
 * Shows one channel's template list on a second-level page. start passes a title and a channel id
 * as extras. initData adds a ChannelPageFragment, applies the title and asks TempletPresenter for
 * the channel's data. The presenter answers through the ChannelView callbacks, which post to the
 * UI thread and switch between the loading, content, empty and no-network views. The empty and
 * no-network views retry the same request and share one click throttle.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tormedex.BaseActivity2;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.templet.ChannelPageFragment;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.ishugui.R;

import ui.ChannelView;

import presenter.TempletPresenter;

import java.util.List;

import utils.UserManager;

/**
 * 通用二级页面
 */
public class CommonTwoLevelActivity extends BaseActivity2 implements ChannelView {

    private DianZhongCommonTitle titleBar;
    private LinearLayout loadingLayout;//loading View
    private DianzhongDefaultView emptyView;//empty view 用于展示数据为空
    private DianzhongDefaultView noNetView;//nonet view 用于展示无网信息
    private FrameLayout contentLayout;
    /**
     * Channel id from the "id" extra; every retry reuses it, and it is passed to the fragment
     * along with the data.
     */
    private String channelId;
    private ChannelPageFragment channelFragment;
    private TempletPresenter presenter;
    /**
     * Time of the last accepted retry. Both retry views share it, so a tap on either one blocks
     * both for one second.
     */
    private long lastClickTime = 0L;
    /**
     * 启动当前页面
     *
     * @param activity 页面
     * @param title    标题
     * @param id       id
     */
    public static void start(Activity activity, String title, String id) {
        Intent intent = new Intent();
        intent.setClass(activity, CommonTwoLevelActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        activity.startActivity(intent);
        // Called on the launching activity after startActivity.
        showActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, or every lookup returns null.
        setContentView(R.layout.activity_commontwolevel);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = (DianZhongCommonTitle) findViewById(R.id.commontitle);
        loadingLayout = (LinearLayout) findViewById(R.id.linearlayout_loading);
        emptyView = (DianzhongDefaultView) findViewById(R.id.defaultview_empty);
        noNetView = (DianzhongDefaultView) findViewById(R.id.defaultview_nonet);
        contentLayout = (FrameLayout) findViewById(R.id.fragment_content);
    }

    @Override
    protected void initData() {
        super.initData();
        setSwipeBackEnable(false);
        presenter = new TempletPresenter(this);

        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            if (ft != null) {
                // The fragment is created before the request is made, so setTempletList has a
                // fragment to bind to. commit only schedules the transaction.
                channelFragment = new ChannelPageFragment();
                ft.add(R.id.fragment_content, channelFragment, "channel");
                ft.commit();
            }
        }

        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            // The title is applied only when non-empty; otherwise the title bar is left as it is.
            if (!TextUtils.isEmpty(title)) {
                titleBar.setTitle(title);
            }
            channelId = getIntent().getStringExtra("id");
            // Without an intent, no request is made.
            presenter.requestData(channelId, UserManager.getInstance(getContext()).getChannelRequestParam());
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // A click anywhere on the title bar closes the page.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        noNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Example: an accepted tap at 5000 ms sets lastClickTime to 5000. A tap at 5600 ms
                // is ignored, and one at 6000 ms requests again.
                if (currentTime - lastClickTime >= 1000) {
                    presenter.requestData(channelId, UserManager.getInstance(getContext()).getChannelRequestParam());
                    lastClickTime = currentTime;
                }
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= 1000) {
                    presenter.requestData(channelId, UserManager.getInstance(getContext()).getChannelRequestParam());
                    lastClickTime = currentTime;
                }
            }
        });
    }

    @Override
    public void setTempletList(final List<TempletInfo> templets) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Binds the templets with the channel id and fixed arguments, then hides
                    // loading and both status views and reveals the content.
                    channelFragment.bindData(templets, true, channelId, "", "nsczym");
                    dismissLoading();
                    if (noNetView != null && noNetView.getVisibility() == View.VISIBLE) {
                        noNetView.setVisibility(View.GONE);
                    }
                    if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (contentLayout != null && contentLayout.getVisibility() != View.VISIBLE) {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void showNoNetView() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The status views are shown only while content is hidden, so a failed retry
                    // after data has arrived keeps the existing content on screen.
                    if (contentLayout != null && contentLayout.getVisibility() != View.VISIBLE) {
                        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                            emptyView.setVisibility(View.GONE);
                        }
                        if (noNetView != null && noNetView.getVisibility() != View.VISIBLE) {
                            noNetView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showEmptyView() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same guard as showNoNetView: the empty and no-network views replace each
                    // other but never replace visible content.
                    if (contentLayout != null && contentLayout.getVisibility() != View.VISIBLE) {
                        if (noNetView != null && noNetView.getVisibility() == View.VISIBLE) {
                            noNetView.setVisibility(View.GONE);
                        }
                        if (emptyView != null && emptyView.getVisibility() != View.VISIBLE) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When called from inside setTempletList's runnable, this posts a second
                    // runnable, so loading hides just after the content is made visible.
                    if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
