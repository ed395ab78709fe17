/*
 * Base binding for a form with two text entry fields, each inside a TextInputLayout, plus a
 * checkbox with its text view, a back image, and text views for sending a code, logging in and
 * registering. Eight of these views become public final fields, assigned once in the constructor.
 * Screen code can then attach listeners and read the phone number and code input directly.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.priletor.basebusiness.widget.CumartEditText;
import com.priletor.basebusiness.widget.CumartTextView;

public abstract class RegisterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbLoginFuwutiaokuan;

  @NonNull
  public final CumartEditText editRegistPhoneCode;

  @NonNull
  public final CumartEditText editRegistPhoneNum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CumartTextView tvDoLogin;

  @NonNull
  public final CumartTextView tvDoRegist;

  @NonNull
  public final CumartTextView tvLoginFuwutiaokuan;

  @NonNull
  public final CumartTextView tvSendPhoneVerifyCode;

  /**
   * Parameters come in alphabetical order of the view names. The subclass must pass its cast slots
   * in this same order, whatever order the ids have in its table.
   */
  protected RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CheckBox cbLoginFuwutiaokuan, CumartEditText editRegistPhoneCode
      , CumartEditText editRegistPhoneNum, ImageView ivBack
      , TextInputLayout tilRegistPhoneCode, TextInputLayout tilRegistPhoneNum
      , CumartTextView tvDoLogin, CumartTextView tvDoRegist
      , CumartTextView tvLoginFuwutiaokuan, CumartTextView tvSendPhoneVerifyCode
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLoginFuwutiaokuan = cbLoginFuwutiaokuan;
    this.editRegistPhoneCode = editRegistPhoneCode;
    this.editRegistPhoneNum = editRegistPhoneNum;
    this.ivBack = ivBack;
    this.tvDoLogin = tvDoLogin;
    this.tvDoRegist = tvDoRegist;
    this.tvLoginFuwutiaokuan = tvLoginFuwutiaokuan;
    this.tvSendPhoneVerifyCode = tvSendPhoneVerifyCode;
  }
}
