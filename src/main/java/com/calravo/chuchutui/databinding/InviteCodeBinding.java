/*
 * Base binding for a layout with a text entry field, a back image, a rules-detail section and
 * several text views. Six of those views are exposed as public final fields, which the subclass
 * fills once through this constructor, so screen code can reach them without id lookups.
 */
package com.calravo.chuchutui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calravo.core.fonts.CustomTextView;

public abstract class InviteCodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etRecCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llRecRulesDetail;

  @NonNull
  public final CustomTextView tvLoginAgain;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final CustomTextView tvRecRuleDetail;

  /**
   * Views arrive already resolved and cast by the subclass, and each field is assigned exactly
   * once. The first three arguments go straight to ViewDataBinding.
   */
  protected InviteCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText etRecCode, ImageView ivBack, LinearLayout llRecRulesDetail
      , RelativeLayout rlTitleContainer, CustomTextView tvLoginAgain, TextView tvNext
      , CustomTextView tvRecRuleDetail, CustomTextView tvSkip, CustomTextView tvStepOverInviteCode
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRecCode = etRecCode;
    this.ivBack = ivBack;
    this.llRecRulesDetail = llRecRulesDetail;
    this.tvLoginAgain = tvLoginAgain;
    this.tvNext = tvNext;
    this.tvRecRuleDetail = tvRecRuleDetail;
  }
}
