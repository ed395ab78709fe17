/*
 * Binds views from an inflated layout into the view fields of a GoodsDetailFragment, and later
 * releases them. The constructor finds each view by its resource id under the given root view,
 * checks its class and stores it in the matching fragment field. unbind clears the same fields and
 * drops the fragment. The constructor must finish before the fragment reads any of these fields.
 * unbind works only once per binding, because a second call throws.
 */
package com.priletor.microshop.productdetail.fragment.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.basebusiness.widget.ScrollableLayout;
import com.priletor.microshop.R;
import com.priletor.microshop.customView.CouponView;
import com.priletor.microshop.customView.ProductMainSlideTabView;
import com.priletor.microshop.customView.ProductOpBottomBtn;
import com.priletor.microshop.productdetail.view.MaterialPromotionView;
import com.priletor.microshop.productdetail.view.PDCommentView;
import com.priletor.microshop.productdetail.view.ProductBrightSpotView;
import com.priletor.microshop.productdetail.view.ProductLimitShopView;
import com.priletor.microshop.productdetail.view.ProductOverseaFlowView;
import com.priletor.microshop.productdetail.view.ProductOverseaInfoView;
import com.priletor.microshop.productdetail.view.ProductShopInfoView;
import com.priletor.microshop.productdetail.view.ProductVipHotView;
import com.priletor.microshop.view.ProductAdvertiseView;
import com.priletor.microshop.view.ProductFullCutView;
import com.priletor.microshop.view.ProductStandardView;
import com.priletor.microshop.view.ProductSubsidiaryTagView;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.tabindicator.magicIndicator.MagicIndicator;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set back to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private GoodsDetailFragment target;

  /**
   * source must be the root of a layout that holds every id below. Utils.findRequiredViewAsType
   * throws if an id is missing or its view has another class, and the quoted field name goes into
   * that error message. Fields are assigned in order, so a failure partway leaves the earlier
   * fields already set.
   */
  @UiThread
  public GoodsDetailFragment_ViewBinding(GoodsDetailFragment target, View source) {
    // Kept so that unbind can reach the same fragment later.
    this.target = target;

    // Resource id and field name need not match: the view with id pd_service_view fills
    // productSubsidiaryTagView.
    target.productSubsidiaryTagView = Utils.findRequiredViewAsType(source, R.id.pd_service_view, "field 'productSubsidiaryTagView'", ProductSubsidiaryTagView.class);
    target.mProductDetailSlideView = Utils.findRequiredViewAsType(source, R.id.product_main_slide_view, "field 'mProductDetailSlideView'", ProductMainSlideTabView.class);
    target.productLimitShopView = Utils.findRequiredViewAsType(source, R.id.limit_time, "field 'productLimitShopView'", ProductLimitShopView.class);
    target.mProductAdvertiseView = Utils.findRequiredViewAsType(source, R.id.pd_advertise_view, "field 'mProductAdvertiseView'", ProductAdvertiseView.class);
    target.mPDCommentView = Utils.findRequiredViewAsType(source, R.id.pd_comment, "field 'mPDCommentView'", PDCommentView.class);
    target.mMaterialPromotionView = Utils.findRequiredViewAsType(source, R.id.pd_material_promotion, "field 'mMaterialPromotionView'", MaterialPromotionView.class);
    target.mProductShopInfoView = Utils.findRequiredViewAsType(source, R.id.pd_shopinfo, "field 'mProductShopInfoView'", ProductShopInfoView.class);
    target.product_oversea_flow_view = Utils.findRequiredViewAsType(source, R.id.product_oversea_flow_view, "field 'product_oversea_flow_view'", ProductOverseaFlowView.class);
    target.mGoodPrice = Utils.findRequiredViewAsType(source, R.id.good_price, "field 'mGoodPrice'", CustomTextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price_original, "field 'mOriginalPrice'", CustomTextView.class);
    target.price_name = Utils.findRequiredViewAsType(source, R.id.price_name, "field 'price_name'", CustomTextView.class);
    target.product_bright_spot_view = Utils.findRequiredViewAsType(source, R.id.product_bright_spot_view, "field 'product_bright_spot_view'", ProductBrightSpotView.class);
    target.product_viphot_view = Utils.findRequiredViewAsType(source, R.id.product_viphot_view, "field 'product_viphot_view'", ProductVipHotView.class);
    target.mCouponView = Utils.findRequiredViewAsType(source, R.id.coupon_view, "field 'mCouponView'", CouponView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mProductName'", CustomTextView.class);
    // The view under good_price_with_discount must be a RelativeLayout, or a subclass of it, for
    // the type check to pass.
    target.good_price_with_discount = Utils.findRequiredViewAsType(source, R.id.good_price_with_discount, "field 'good_price_with_discount'", RelativeLayout.class);
    target.product_info_ll = Utils.findRequiredViewAsType(source, R.id.product_info_ll, "field 'product_info_ll'", LinearLayout.class);
    target.mProductInfo1 = Utils.findRequiredViewAsType(source, R.id.product_info1, "field 'mProductInfo1'", CustomTextView.class);
    target.mProductInfo2 = Utils.findRequiredViewAsType(source, R.id.product_info2, "field 'mProductInfo2'", CustomTextView.class);
    target.mProductInfo3 = Utils.findRequiredViewAsType(source, R.id.product_info3, "field 'mProductInfo3'", CustomTextView.class);
    // Despite the _ll in its name, this id is bound as a ProductOverseaInfoView, so the layout
    // must declare that class at this id.
    target.product_oversea_info_ll = Utils.findRequiredViewAsType(source, R.id.product_oversea_info_ll, "field 'product_oversea_info_ll'", ProductOverseaInfoView.class);
    target.productBottomBtn = Utils.findRequiredViewAsType(source, R.id.product_bottom_btn, "field 'productBottomBtn'", ProductOpBottomBtn.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", ScrollableLayout.class);
    target.productStandardView = Utils.findRequiredViewAsType(source, R.id.pd_standard_view, "field 'productStandardView'", ProductStandardView.class);
    target.productFullcutView = Utils.findRequiredViewAsType(source, R.id.pd_product_fullcut, "field 'productFullcutView'", ProductFullCutView.class);
    target.llGetMoney = Utils.findRequiredViewAsType(source, R.id.ll_get_money, "field 'llGetMoney'", LinearLayout.class);
    target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tvGetMoney'", CustomTextView.class);
  }

  /**
   * Nulls every field that the constructor set, so the fragment stops holding the views. CallSuper
   * requires an override to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared first, so the binding counts as cleared before any
    // field is touched.
    GoodsDetailFragment target = this.target;
    // A second call fails loudly with IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's field list, so a field bound there also needs its null here.
    target.productSubsidiaryTagView = null;
    target.mProductDetailSlideView = null;
    target.productLimitShopView = null;
    target.mProductAdvertiseView = null;
    target.mPDCommentView = null;
    target.mMaterialPromotionView = null;
    target.mProductShopInfoView = null;
    target.product_oversea_flow_view = null;
    target.mGoodPrice = null;
    target.mOriginalPrice = null;
    target.price_name = null;
    target.product_bright_spot_view = null;
    target.product_viphot_view = null;
    target.mCouponView = null;
    target.mProductName = null;
    target.good_price_with_discount = null;
    target.product_info_ll = null;
    target.mProductInfo1 = null;
    target.mProductInfo2 = null;
    target.mProductInfo3 = null;
    target.product_oversea_info_ll = null;
    target.productBottomBtn = null;
    target.magicIndicator = null;
    target.viewpager = null;
    target.scrollLayout = null;
    target.productStandardView = null;
    target.productFullcutView = null;
    target.llGetMoney = null;
    target.tvGetMoney = null;
  }
}
