/*
 * Connects each view field of HomeNewFragment to its view in the inflated layout by resource id.
 * Each lookup is required and checked against the expected widget type. unbind reverses the
 * binding by clearing every field, and it may run only once per binding.
 */
package com.calravo.chuchutui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.basebusiness.view.CustomViewPager;
import com.priletor.basebusiness.widget.ScrollableLayout;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.im.chuchuim.RichImageNumberView;
import com.calravo.tabindicator.magicIndicator.MagicIndicator;

public class HomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. A null value marks the binding as already cleared.
   */
  private HomeNewFragment target;

  /**
   * Every lookup must succeed. A missing id or a view of a different class fails here, and the
   * quoted field name identifies which one.
   */
  @UiThread
  public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyView'", EmptyView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.mTopbarShopCartNum = Utils.findRequiredViewAsType(source, R.id.iv_shopcart_num, "field 'mTopbarShopCartNum'", RichImageNumberView.class);
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.right_container, "field 'rightContainer'", LinearLayout.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.home_magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.web_viewpager = Utils.findRequiredViewAsType(source, R.id.web_viewpager, "field 'web_viewpager'", CustomViewPager.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", LinearLayout.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'scrollLayout'", ScrollableLayout.class);
    target.defaultWords = Utils.findRequiredViewAsType(source, R.id.search_default_word, "field 'defaultWords'", TextView.class);
    target.mMessageNum = Utils.findRequiredViewAsType(source, R.id.iv_message_num, "field 'mMessageNum'", RichImageNumberView.class);
  }

  /**
   * Clears the target before nulling the fields, so a second call hits the check and throws
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference set in the constructor, so the fragment no longer holds views
    // from the released layout.
    target.emptyView = null;
    target.searchContainer = null;
    target.mTopbarShopCartNum = null;
    target.rightContainer = null;
    target.llTopbar = null;
    target.magicIndicator = null;
    target.web_viewpager = null;
    target.statusBar = null;
    target.scrollLayout = null;
    target.defaultWords = null;
    target.mMessageNum = null;
  }
}
