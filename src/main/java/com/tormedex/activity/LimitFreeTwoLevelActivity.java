/*
 * Shows the second-level page of a limited-free section. It reads a title, an id and a tab id from
 * the launching intent, asks a presenter for template data, and binds the result into a Pd1View.
 * The presenter answers through setTempletsData on success or through showNoNetView and
 * showEmptyView on failure, and each of these posts its view changes to the UI thread. Once
 * content is visible neither placeholder can appear again. Tapping either placeholder resends the
 * same request, throttled by a shared one-second window.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.tormedex.BaseActivity2;
import com.tormedex.bean.Store.TempletsInfo;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.store.Pd1View;
import com.ishugui.R;

import contract.LimitFreeTwoLevelView;

import presenter.LimitFreeTwoLevelPresenter;

import utils.UserManager;

/**
 *
 * 限免专区二级界面
 *
 */
public class LimitFreeTwoLevelActivity extends BaseActivity2 implements LimitFreeTwoLevelView {
    private DianZhongCommonTitle commonTitle;
    private Pd1View contentView;
    private LimitFreeTwoLevelPresenter presenter;
    private DianzhongDefaultView noNetView, emptyView;
    private LinearLayout loadingView;
    /**
     * Time of the last accepted retry tap, shared by both placeholders; starting at 0 lets the
     * first tap through.
     */
    private long lastClickTime = 0;
    /**
     * bookId and tabId are kept from the intent so that retries and bindData reuse the same
     * values.
     */
    private String bookId;
    private String tabId;

    /**
     * 页面跳转
     * @param activity 上下文
     * @param title    title
     * @param id       id
     * @param tabId    tabId
     */
    public static void start(Activity activity, String title, String id, String tabId) {
        Intent intent = new Intent();
        intent.setClass(activity, LimitFreeTwoLevelActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("tabId", tabId);
        activity.startActivity(intent);
        BaseActivity2.showActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limitfree_twolevel);
    }

    @Override
    protected void initData() {
        super.initData();
        setSwipeBackEnable(false);
        // The content view gets the presenter before any request is made; initData also depends on
        // initView having assigned contentView and commonTitle.
        presenter = new LimitFreeTwoLevelPresenter(LimitFreeTwoLevelActivity.this);
        contentView.setPresenter(presenter);
        Intent intent = getIntent();
        // Without an intent no request is sent, so the screen stays in whatever state the layout
        // starts in.
        if (intent != null) {
            String title = intent.getStringExtra("title");
            // An empty or missing title leaves the layout's default title in place.
            if (!TextUtils.isEmpty(title)) {
                commonTitle.setTitle(title);
            }
            bookId = intent.getStringExtra("id");
            tabId = intent.getStringExtra("tabId");
            // The user id is read fresh on each request, here and in both retry handlers.
            presenter.requestData(bookId, tabId, UserManager.getInstance(getContext()).getUserId());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        commonTitle = (DianZhongCommonTitle) findViewById(R.id.commontitle);
        loadingView = (LinearLayout) findViewById(R.id.linearlayout_loading);
        emptyView = (DianzhongDefaultView) findViewById(R.id.defaultview_empty);
        noNetView = (DianzhongDefaultView) findViewById(R.id.defaultview_nonet);
        contentView = (Pd1View) findViewById(R.id.pd1view);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The listener is on the whole title view, so a tap anywhere on it closes the screen.
        commonTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Example: a tap at 5000 ms is accepted, one at 5600 ms is dropped (600 < 1000),
                // and one at 6000 ms passes (1000 >= 1000). lastClickTime is updated only on
                // accepted taps, so dropped taps do not extend the window.
                if (currentTime - lastClickTime >= 1000) {
                    showLoading();
                    presenter.requestData(bookId, tabId, UserManager.getInstance(getContext()).getUserId());
                    lastClickTime = currentTime;
                }
            }
        });

        // Shares lastClickTime with the no-network handler, so a tap on one placeholder also
        // blocks the other for one second.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= 1000) {
                    showLoading();
                    presenter.requestData(bookId, tabId, UserManager.getInstance(getContext()).getUserId());
                    lastClickTime = currentTime;
                }
            }
        });
    }

    @Override
    public void setTempletsData(final TempletsInfo bean, final String opentype) {
        // When getActivity returns null the result is discarded and nothing changes on screen.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingView != null) {
                        hideLoading();
                    }
                    // Binds the data first, then hides whichever placeholder is showing and
                    // reveals the content. Making contentView visible is what later keeps
                    // showNoNetView and showEmptyView from taking over.
                    contentView.bindData(bean, tabId, "nscxmzym", bookId);
                    if (noNetView != null && noNetView.getVisibility() == View.VISIBLE) {
                        noNetView.setVisibility(View.GONE);
                    }
                    if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (null != contentView && contentView.getVisibility() != View.VISIBLE) {
                        contentView.setVisibility(View.VISIBLE);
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
                    // A failure after content has been shown is ignored; otherwise the empty
                    // placeholder gives way to the no-network one.
                    if (null != contentView && contentView.getVisibility() != View.VISIBLE) {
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
                    // Mirror of showNoNetView: with no content shown, the no-network placeholder
                    // is hidden and the empty one is shown.
                    if (null != contentView && contentView.getVisibility() != View.VISIBLE) {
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

    /**
     * Not one of the view callbacks; the retry handlers use it, and it may be called from any
     * thread because it posts through runOnUiThread.
     */
    public void showLoading() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        // Like showLoading, it posts the change and does nothing when getActivity returns null.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingView != null && loadingView.getVisibility() == 0) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

}
