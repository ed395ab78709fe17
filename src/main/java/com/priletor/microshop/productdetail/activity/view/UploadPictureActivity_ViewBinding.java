/*
 * Binds UploadPictureActivity's views by id and attaches click listeners that call onUploadClick
 * on the upload button and onRootViewClick on the root layout. Both listeners are
 * DebouncingOnClickListener instances from ButterKnife. unbind clears the fields and listeners and
 * can run only once; a second call throws IllegalStateException.
 */
package com.priletor.microshop.productdetail.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priletor.microshop.R;
import com.calravo.core.fonts.CustomTextView;

public class UploadPictureActivity_ViewBinding implements Unbinder {
  private UploadPictureActivity target;

  /**
   * Kept so their listeners can be removed in unbind.
   */
  private View uploadPicView;
  private View rootClickView;

  @UiThread
  public UploadPictureActivity_ViewBinding(final UploadPictureActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or the view has another type; the quoted text names
    // the field in the error.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mBackBtn'", ImageView.class);
    target.tv_upload_pic = Utils.findRequiredViewAsType(source, R.id.tv_upload_pic, "field 'tv_upload_pic'", EditText.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.material_add_pic_girdview, "field 'mGridView'", RecyclerView.class);
    // One lookup serves both the field and the click listener for this view.
    view = Utils.findRequiredView(source, R.id.upload_pic, "field 'upload_pic' and method 'onUploadClick'");
    target.upload_pic = Utils.castView(view, R.id.upload_pic, "field 'upload_pic'", CustomTextView.class);
    uploadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_pic_rootView, "field 'rootView' and method 'onRootViewClick'");
    target.rootView = Utils.castView(view, R.id.upload_pic_rootView, "field 'rootView'", RelativeLayout.class);
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeat unbind hits the check above.
    this.target = null;

    target.mBackBtn = null;
    target.tv_upload_pic = null;
    target.mGridView = null;
    target.upload_pic = null;
    target.rootView = null;

    // Removing the listeners drops their references to the activity.
    uploadPicView.setOnClickListener(null);
    uploadPicView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
