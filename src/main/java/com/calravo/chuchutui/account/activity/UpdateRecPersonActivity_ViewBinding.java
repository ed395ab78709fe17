/*
 * Wires UpdateRecPersonActivity's annotated view fields and click handlers to views found under a
 * layout root, and undoes the wiring in unbind. The constructor looks up each id through
 * ButterKnife's Utils, which throws when a required view is missing or has the wrong type. Every
 * view with a click handler is also kept in a field of this class, so unbind can remove its
 * listener. unbind works only once.
 */
package com.calravo.chuchutui.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.chuchutui.R;

public class UpdateRecPersonActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind checks this and fails.
   */
  private UpdateRecPersonActivity target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View nextView;

  private View rulesDetailView;

  private View backView;

  private View skipView;

  private View loginAgainView;

  @UiThread
  public UpdateRecPersonActivity_ViewBinding(final UpdateRecPersonActivity target, View source) {
    this.target = target;

    View view;
    // The edit field has no click handler, so it is not kept for unbinding.
    target.et_rec_code = Utils.findRequiredViewAsType(source, R.id.et_rec_code, "field 'et_rec_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    nextView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its re-enable post has
    // run after an earlier click, across all bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rec_rules_detail, "field 'll_rec_rules_detail' and method 'onDetailRulesClick'");
    target.ll_rec_rules_detail = Utils.castView(view, R.id.ll_rec_rules_detail, "field 'll_rec_rules_detail'", LinearLayout.class);
    rulesDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDetailRulesClick();
      }
    });
    // The rule text has no click handler; its row ll_rec_rules_detail handles the toggle.
    target.tv_rec_rule_detail = Utils.findRequiredViewAsType(source, R.id.tv_rec_rule_detail, "field 'tv_rec_rule_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onSkipClicked'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_again, "field 'tv_login_again' and method 'onLoginAgainClick'");
    target.tv_login_again = Utils.castView(view, R.id.tv_login_again, "field 'tv_login_again'", TextView.class);
    loginAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginAgainClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateRecPersonActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call sees the bindings as already cleared.
    this.target = null;

    target.et_rec_code = null;
    target.tv_next = null;
    target.ll_rec_rules_detail = null;
    target.tv_rec_rule_detail = null;
    target.ivBack = null;
    target.tv_skip = null;
    target.tv_login_again = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    nextView.setOnClickListener(null);
    nextView = null;
    rulesDetailView.setOnClickListener(null);
    rulesDetailView = null;
    backView.setOnClickListener(null);
    backView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    loginAgainView.setOnClickListener(null);
    loginAgainView = null;
  }
}
