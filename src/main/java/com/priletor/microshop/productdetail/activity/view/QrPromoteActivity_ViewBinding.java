/*
 * Binds the QR promotion screen. Four views each get a field and a click handler that calls the
 * matching activity method, and the promoted image gets only a field. Each clickable view is kept
 * in a private field so unbind can remove its listener after clearing the activity's fields.
 */
package com.priletor.microshop.productdetail.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.widget.CustomImageView;
import com.priletor.microshop.R;

/**
 * ButterKnife binder: fills QrPromoteActivity's view fields and its click handlers, and clears them
 * on unbind.
 */
public class QrPromoteActivity_ViewBinding implements Unbinder {
  private QrPromoteActivity target;

  /**
   * Held only so unbind can detach the listeners, because unbind nulls the activity's own fields
   * before it removes them.
   */
  private View view_img_back;
  private View view_tv_weichat;
  private View view_tv_moment;
  private View view_tv_download;

  @UiThread
  public QrPromoteActivity_ViewBinding(QrPromoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrPromoteActivity_ViewBinding(final QrPromoteActivity target, View source) {
    this.target = target;

    // Each view is looked up once as a plain View and then cast, so the same object gets both the
    // field and the listener. A missing id or a wrong type throws, naming the field and the
    // method.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'backClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view_img_back = view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive before its posted reset runs,
    // so a quick double tap calls backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weichat, "field 'tv_weichat' and method 'onWeiChatClick'");
    target.tv_weichat = Utils.castView(view, R.id.tv_weichat, "field 'tv_weichat'", CustomTextView.class);
    view_tv_weichat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moment, "field 'tv_moment' and method 'onMomentClick'");
    target.tv_moment = Utils.castView(view, R.id.tv_moment, "field 'tv_moment'", CustomTextView.class);
    view_tv_moment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMomentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onDownloadClick'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", CustomTextView.class);
    view_tv_download = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
    // Display only. No click is bound, so there is no saved view to clean up.
    target.iv_promote_content = Utils.findRequiredViewAsType(source, R.id.iv_promote_content, "field 'iv_promote_content'", CustomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrPromoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.tv_weichat = null;
    target.tv_moment = null;
    target.tv_download = null;
    target.iv_promote_content = null;

    // Removing the listeners drops the anonymous handlers, each of which holds the activity, so a
    // view that outlives the screen does not keep the activity alive.
    view_img_back.setOnClickListener(null);
    view_img_back = null;
    view_tv_weichat.setOnClickListener(null);
    view_tv_weichat = null;
    view_tv_moment.setOnClickListener(null);
    view_tv_moment = null;
    view_tv_download.setOnClickListener(null);
    view_tv_download = null;
  }
}
