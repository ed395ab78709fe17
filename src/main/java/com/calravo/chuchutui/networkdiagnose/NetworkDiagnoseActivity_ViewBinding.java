/*
 * Connects NetworkDiagnoseActivity's view fields to the inflated layout and routes button clicks
 * back to the activity. The constructor looks up each required view in source by id, assigns it to
 * the target's field, then puts one debouncing listener on five of those views, all forwarding to
 * target.onViewClicked. unbind reverses this and may run only once; afterwards the target's view
 * fields are null.
 */
package com.calravo.chuchutui.networkdiagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calravo.chuchutui.R;

/**
 * Binds the diagnosis screen's views and sends clicks on back, clear host, clear log, share and start
 * to onViewClicked.
 */
public class NetworkDiagnoseActivity_ViewBinding implements Unbinder {
  private NetworkDiagnoseActivity target;

  /**
   * Views that received a click listener, kept so unbind detaches exactly those listeners.
   */
  private View[] clickViews;

  @UiThread
  public NetworkDiagnoseActivity_ViewBinding(final NetworkDiagnoseActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id makes the library throw, and the field description
    // string names the culprit in the message.
    target.mStart = Utils.findRequiredViewAsType(source, R.id.start, "field 'mStart'", Button.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", Button.class);
    target.mClearLog = Utils.findRequiredViewAsType(source, R.id.clear_log, "field 'mClearLog'", Button.class);
    target.mClearHost = Utils.findRequiredViewAsType(source, R.id.clear_host, "field 'mClearHost'", Button.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mButtonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'mButtonContainer'", LinearLayout.class);
    target.mDiagnoseResult = Utils.findRequiredViewAsType(source, R.id.diagnose_result, "field 'mDiagnoseResult'", TextView.class);
    target.mDiagnoseHost = Utils.findRequiredViewAsType(source, R.id.diagnose_host, "field 'mDiagnoseHost'", EditText.class);
    clickViews = new View[]{target.mBack, target.mClearHost, target.mClearLog, target.mShare, target.mStart};
    for (View view : clickViews) {
      // Debouncing suppresses clicks arriving in quick succession, so a double tap on start or
      // share reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkDiagnoseActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the closures that capture the activity, so the views no longer
    // keep it reachable.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    target.mStart = null;
    target.mShare = null;
    target.mClearLog = null;
    target.mClearHost = null;
    target.mBack = null;
    target.mTitle = null;
    target.mScrollView = null;
    target.mButtonContainer = null;
    target.mDiagnoseResult = null;
    target.mDiagnoseHost = null;
  }
}
