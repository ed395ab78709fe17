/*
 * Looks up six views of the product detail screen under a root view and stores them in the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor starts
 * the lookup at the window's decor view, so it must run after the content view is set. unbind can
 * run only once.
 */
package com.priletor.microshop.productdetail.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.core.fonts.CustomTextView;
import com.calravo.tabindicator.magicIndicator.MagicIndicator;
import com.priletor.basebusiness.view.CustomViewPager;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.microshop.R;

/**
 * The view binding of ProductDetailActivity's @BindView fields, in ButterKnife's generated form.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null here is how a second unbind is detected.
   */
  private ProductDetailActivity target;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // The decor view contains the whole window, so every view in the activity's content layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the root or the view is not of the given type,
    // and the error message names the field.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewpager'", CustomViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageView.class);
    target.topBarMoreBtn = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'topBarMoreBtn'", ImageView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_nearly_count, "field 'tvMessageCount'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mViewpager = null;
    target.magicIndicator = null;
    target.backBtn = null;
    target.topBarMoreBtn = null;
    target.tvMessageCount = null;
  }
}
