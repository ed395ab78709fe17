/*
 * Base binding for a layout holding a checkbox and a text view, both exposed as public final
 * fields. Callers can read the check state and set the text without looking up ids.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.priletor.basebusiness.widget.CumartTextView;

public abstract class LoginAgreementBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbLoginFuwutiaokuan;

  @NonNull
  public final CumartTextView tvLoginFuwutiaokuan;

  protected LoginAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CheckBox cbLoginFuwutiaokuan, LinearLayout login, CumartTextView tvLoginFuwutiaokuan
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLoginFuwutiaokuan = cbLoginFuwutiaokuan;
    this.tvLoginFuwutiaokuan = tvLoginFuwutiaokuan;
  }
}
