/*
 * Binds ProductCommentTagView's tag flow layout, watch-more row and icon, spacer and divider. It
 * also wires the watch-more row's click to target.onClick. The one-argument constructor uses the
 * view itself as the source. The clicked view is kept in view_watch_more, so unbind can remove its
 * listener after nulling the fields; a second unbind throws IllegalStateException.
 */
package com.priletor.microshop.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.support.v4.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priletor.microshop.R;

/**
 * The view binding of ProductCommentTagView's @BindView fields and @OnClick, in ButterKnife's
 * generated form.
 */
public class ProductCommentTagView_ViewBinding implements Unbinder {
  private ProductCommentTagView target;

  private View view_watch_more;

  @UiThread
  public ProductCommentTagView_ViewBinding(ProductCommentTagView target) {
    this(target, target);
  }

  @UiThread
  public ProductCommentTagView_ViewBinding(final ProductCommentTagView target, View source) {
    this.target = target;

    View view;
    target.flCommentTags = Utils.findRequiredViewAsType(source, R.id.fl_comment_tags, "field 'flCommentTags'", TagFlowLayout.class);
    // Found once as a View and then cast to LinearLayout for the field, so the same instance gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ll_watch_more, "field 'llWatchMore' and method 'onClick'");
    target.llWatchMore = Utils.castView(view, R.id.ll_watch_more, "field 'llWatchMore'", LinearLayout.class);
    view_watch_more = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ivWatchMore = Utils.findRequiredViewAsType(source, R.id.iv_watch_more, "field 'ivWatchMore'", ImageView.class);
    target.spaceView = Utils.findRequiredViewAsType(source, R.id.space_view, "field 'spaceView'", Space.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.divider, "field 'mDividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCommentTagView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCommentTags = null;
    target.llWatchMore = null;
    target.ivWatchMore = null;
    target.spaceView = null;
    target.mDividerView = null;

    view_watch_more.setOnClickListener(null);
    view_watch_more = null;
  }
}
