/*
 * Looks up the fragment's five layout views by id inside the inflated source view and stores them
 * in its protected fields; unbind clears them again. Each lookup is required, so a missing id or a
 * wrong view class fails here rather than on later use.
 */
package com.priletor.basebusiness.baserv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.basebusiness.R;
import com.priletor.basebusiness.pullrefresh.PullRefreshView;
import com.priletor.basebusiness.view.emptyview.EmptyView;

public class RvFragment_ViewBinding implements Unbinder {
  private RvFragment target;

  @UiThread
  public RvFragment_ViewBinding(RvFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // field name appears in that error.
    target.mRootHeaderView = Utils.findRequiredViewAsType(source, R.id.ll_headerView, "field 'mRootHeaderView'", LinearLayout.class);
    target.mRootFooterView = Utils.findRequiredViewAsType(source, R.id.ll_footerView, "field 'mRootFooterView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_page, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyView'", EmptyView.class);
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_view, "field 'mPullRefreshView'", PullRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootHeaderView = null;
    target.mRootFooterView = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mPullRefreshView = null;
  }
}
