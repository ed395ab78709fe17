/*
 * Looks up the fragment's two required entry views by id, failing if either is missing, and
 * assigns them to its fields. unbind nulls both fields and forgets the fragment.
 */
package com.priletor.imgroupchat.conversation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priletor.imgroupchat.R;

public class FriendMsgFragment_ViewBinding implements Unbinder {
  private FriendMsgFragment target;

  @UiThread
  public FriendMsgFragment_ViewBinding(FriendMsgFragment target, View source) {
    this.target = target;

    target.imSysNotification = Utils.findRequiredView(source, R.id.im_sys_notification, "field 'imSysNotification'");
    target.imBusinessCollege = Utils.findRequiredView(source, R.id.im_business_college, "field 'imBusinessCollege'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendMsgFragment target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imSysNotification = null;
    target.imBusinessCollege = null;
  }
}
