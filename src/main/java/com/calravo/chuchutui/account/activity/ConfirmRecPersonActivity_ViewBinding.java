/*
 * Butter Knife binding for ConfirmRecPersonActivity. The constructor looks up each required view
 * in source, stores it in the activity's fields and attaches debounced click listeners, and unbind
 * undoes all of this. The three clickable views are also kept here, so unbind can detach their
 * listeners after the activity's fields have been cleared.
 */
package com.calravo.chuchutui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.chuchutui.R;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.widget.CustomImageView;

/**
 * Binds the recommender's picture and name and the confirm, modify and back clicks.
 */
public class ConfirmRecPersonActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ConfirmRecPersonActivity target;

  private View confirmView;

  private View modificationView;

  private View backView;

  @UiThread
  public ConfirmRecPersonActivity_ViewBinding(final ConfirmRecPersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.rec_img = Utils.findRequiredViewAsType(source, R.id.rec_img, "field 'rec_img'", CustomImageView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", CustomTextView.class);
    // Looked up once as a plain View, then cast for the field and reused for the listener, so the
    // field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onConfirmClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", CustomTextView.class);
    confirmView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap calls onConfirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modification, "field 'tv_modification' and method 'onUpdateInfoClick'");
    target.tv_modification = Utils.castView(view, R.id.tv_modification, "field 'tv_modification'", CustomTextView.class);
    modificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUpdateInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is copied into a local so this.target can be nulled first. A repeated unbind then
    // sees null and throws.
    ConfirmRecPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_img = null;
    target.tv_nick_name = null;
    target.tv_confirm = null;
    target.tv_modification = null;
    target.ivBack = null;

    // Listeners are removed through the kept views, because the activity fields were nulled just
    // above.
    confirmView.setOnClickListener(null);
    confirmView = null;
    modificationView.setOnClickListener(null);
    modificationView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
