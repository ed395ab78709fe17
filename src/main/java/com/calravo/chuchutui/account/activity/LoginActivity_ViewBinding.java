/*
 * Butter Knife binding for LoginActivity. It fills the activity's loginBt, tvPartDes and
 * mImageView fields from the layout and routes debounced taps on the login container to
 * loginClick. unbind clears the fields, detaches the listener and marks the binding as spent.
 */
package com.calravo.chuchutui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.chuchutui.R;
import com.calravo.core.fonts.CustomTextView;

/**
 * Binds the older login's button, description and logo, and sends clicks on the button to loginClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can remove the listener after target.loginBt has been nulled.
   */
  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // The R.id.login view must be a LinearLayout, and castView throws if it is not.
    View view = Utils.findRequiredView(source, R.id.login, "field 'loginBt' and method 'loginClick'");
    target.loginBt = Utils.castView(view, R.id.login, "field 'loginBt'", LinearLayout.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginClick();
      }
    });
    target.tvPartDes = Utils.findRequiredViewAsType(source, R.id.tv_part_des, "field 'tvPartDes'", CustomTextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBt = null;
    target.tvPartDes = null;
    target.mImageView = null;

    loginView.setOnClickListener(null);
    loginView = null;
  }
}
