/*
 * Turns an inflated view and its layout resource id into the matching generated binding class for
 * this module's layouts. A static SparseIntArray translates each R.layout id into a small local
 * number. getDataBinder switches on that number, checks the root view's tag against one exact
 * expected string and constructs the binding. The mapper holds no instance state; the map is
 * filled once, when the class is initialised.
 */
package com.calravo.chuchutui;

import android.databinding.ViewDataBinding;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.calravo.chuchutui.databinding.ConfirmDialogBindingImpl;
import com.calravo.chuchutui.databinding.EditDialogBindingImpl;
import com.calravo.chuchutui.databinding.HomeFragmentBinding2;
import com.calravo.chuchutui.databinding.InviteCodeBindingImpl;
import com.calravo.chuchutui.databinding.LinearContainerBinding;
import com.calravo.chuchutui.databinding.LoginAgreementBindingImpl;
import com.calravo.chuchutui.databinding.MainActivityBindingImpl;
import com.calravo.chuchutui.databinding.RegisterBindingImpl;
import com.calravo.chuchutui.databinding.RegisterBindingImpl2;
import com.calravo.chuchutui.databinding.SearchViewBindingImpl;
import com.calravo.chuchutui.databinding.ShopCartBinding;
import com.calravo.chuchutui.databinding.SplashBindingImpl;
import com.calravo.chuchutui.databinding.VersionUpdateDialogBindingImpl;
import com.calravo.chuchutui.databinding.WebviewBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps R.layout resource ids to bindings for the fourteen layouts of this module; other modules
 * are reached through the mapper list returned by collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 14 and must stay positive: SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder reads 0 as "not this module's layout".
   */
  private static final int LAYOUT_ACTIVITYINVITECODE = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYLOGINHLT = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYREGISTHLT = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 7;

  private static final int LAYOUT_DIALOGEDITLAYOUT = 8;

  private static final int LAYOUT_DIALOGTWOBUTTONLAYOUT = 9;

  private static final int LAYOUT_DIALOGUPDATELAYOUT = 10;

  private static final int LAYOUT_FRAGMENTHOMEWEB = 11;

  private static final int LAYOUT_FRAGMENTSHOPCART = 12;

  private static final int LAYOUT_FRAGMENTUSERCENTER = 13;

  private static final int LAYOUT_TOPBARHOMEFRAGMENT = 14;

  /**
   * Sized for the fourteen entries put in the static block below. Adding a layout takes a new
   * constant, a put here and a case in getDataBinder.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(14);

  static {
    layoutIdMap.put(R.layout.activity_invite_code, LAYOUT_ACTIVITYINVITECODE);
    layoutIdMap.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // The constant names do not all echo the layout names: register uses LAYOUT_ACTIVITYLOGINHLT,
    // register2 uses LAYOUT_ACTIVITYREGISTHLT and home_fragment uses LAYOUT_FRAGMENTHOMEWEB. Match
    // by the value put here, not by name.
    layoutIdMap.put(R.layout.register, LAYOUT_ACTIVITYLOGINHLT);
    layoutIdMap.put(R.layout.main_activity, LAYOUT_ACTIVITYMAIN);
    layoutIdMap.put(R.layout.register2, LAYOUT_ACTIVITYREGISTHLT);
    layoutIdMap.put(R.layout.splash, LAYOUT_ACTIVITYSPLASH);
    layoutIdMap.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    layoutIdMap.put(R.layout.dialog_edit_layout, LAYOUT_DIALOGEDITLAYOUT);
    layoutIdMap.put(R.layout.dialog_two_button_layout, LAYOUT_DIALOGTWOBUTTONLAYOUT);
    layoutIdMap.put(R.layout.dialog_update_layout, LAYOUT_DIALOGUPDATELAYOUT);
    layoutIdMap.put(R.layout.home_fragment, LAYOUT_FRAGMENTHOMEWEB);
    layoutIdMap.put(R.layout.fragment_shop_cart, LAYOUT_FRAGMENTSHOPCART);
    layoutIdMap.put(R.layout.fragment_user_center, LAYOUT_FRAGMENTUSERCENTER);
    layoutIdMap.put(R.layout.topbar_home_fragment, LAYOUT_TOPBARHOMEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked case: R.layout.splash maps to 6, the tag must then equal "layout/splash_0", and a
    // SplashBindingImpl is returned. An id never put in the map gives 0 and falls through to null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked for presence before the switch, so any known layout whose root view has
      // no tag throws RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINVITECODE: {
          // Each case compares the tag by exact string equality. Any other tag, even one belonging
          // to a different known layout, raises IllegalArgumentException naming the layout and the
          // tag received.
          if ("layout/activity_invite_code_0".equals(tag)) {
            return new InviteCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            // Binding class names do not follow layout names here and in several later cases:
            // activity_login builds LoginAgreementBindingImpl, fragment_user_center builds
            // LinearContainerBinding and topbar_home_fragment builds SearchViewBindingImpl.
            return new LoginAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // register maps to RegisterBindingImpl and register2 to
        // RegisterBindingImpl2, so renaming either layout must keep this pairing.
        case  LAYOUT_ACTIVITYLOGINHLT: {
          if ("layout/register_0".equals(tag)) {
            return new RegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTHLT: {
          if ("layout/register2_0".equals(tag)) {
            return new RegisterBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for register2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/splash_0".equals(tag)) {
            return new SplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new WebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITLAYOUT: {
          if ("layout/dialog_edit_layout_0".equals(tag)) {
            return new EditDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTWOBUTTONLAYOUT: {
          if ("layout/dialog_two_button_layout_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_two_button_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATELAYOUT: {
          if ("layout/dialog_update_layout_0".equals(tag)) {
            return new VersionUpdateDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEWEB: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPCART: {
          if ("layout/fragment_shop_cart_0".equals(tag)) {
            return new ShopCartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCENTER: {
          if ("layout/fragment_user_center_0".equals(tag)) {
            return new LinearContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_center is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPBARHOMEFRAGMENT: {
          if ("layout/topbar_home_fragment_0".equals(tag)) {
            return new SearchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topbar_home_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Only ids absent from layoutIdMap arrive here, since every case either returns a binding or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the map is consulted. For a known layout only the
    // first view's tag is checked, and every path then ends in null, so no binding is built from
    // several root views here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Binding by tag alone (DataBindingUtil.bind) is not used by this module: every layout is
   * inflated through its id, so no tag is looked up here.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is rebuilt on each call and holds two mappers: the data binding base adapters
    // mapper and the one from the basebusiness module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.priletor.basebusiness.DataBinderMapperImpl());
    return result;
  }
}
