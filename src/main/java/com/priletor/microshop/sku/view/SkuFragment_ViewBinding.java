/*
 * Binds ten of SkuFragment's view fields to layout ids through ButterKnife's Utils, which throws
 * an exception naming the field when a required view is missing or has another type. unbind nulls
 * the same fields and the target reference, so a second unbind throws IllegalStateException.
 * Fields and ids must stay in step with SkuFragment's declarations and the layout.
 */
package com.priletor.microshop.sku.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calravo.core.fonts.CustomTextView;
import com.priletor.microshop.R;

/**
 * ButterKnife binder: fills SkuFragment's view fields from the inflated layout and clears them on
 * unbind.
 */
public class SkuFragment_ViewBinding implements Unbinder {
  private SkuFragment target;

  @UiThread
  public SkuFragment_ViewBinding(SkuFragment target, View source) {
    this.target = target;

    target.skuBasicView = Utils.findRequiredViewAsType(source, R.id.sku_basic_view, "field 'skuBasicView'", SkuBasicView.class);
    target.skuBottomView = Utils.findRequiredViewAsType(source, R.id.sku_bottom_view, "field 'skuBottomView'", SkuBottomView.class);
    target.rl_pd = Utils.findRequiredViewAsType(source, R.id.rl_pd, "field 'rl_pd'", RelativeLayout.class);
    target.skuAttrView = Utils.findRequiredViewAsType(source, R.id.sku_attr_view, "field 'skuAttrView'", SkuAttrView.class);
    // view_transparent is bound to R.id.view, and view_1 is taken as a plain View with no type
    // check.
    target.view_transparent = Utils.findRequiredView(source, R.id.view, "field 'view_transparent'");
    target.skuBackgroundLL = Utils.findRequiredViewAsType(source, R.id.sku_background_ll, "field 'skuBackgroundLL'", LinearLayout.class);
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.buyLimit = Utils.findRequiredViewAsType(source, R.id.buy_limit, "field 'buyLimit'", CustomTextView.class);
    // addAndSubRL maps to R.id.rl_sku_num. Field names and ids differ here, so search by id when
    // changing the layout.
    target.addAndSubRL = Utils.findRequiredViewAsType(source, R.id.rl_sku_num, "field 'addAndSubRL'", RelativeLayout.class);
    target.dividedLine = Utils.findRequiredView(source, R.id.sku_divided_line, "field 'dividedLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuFragment target = this.target;
    // Reading target into a local first lets the method clear this.target before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skuBasicView = null;
    target.skuBottomView = null;
    target.rl_pd = null;
    target.skuAttrView = null;
    target.view_transparent = null;
    target.skuBackgroundLL = null;
    target.view_1 = null;
    target.buyLimit = null;
    target.addAndSubRL = null;
    target.dividedLine = null;
  }
}
