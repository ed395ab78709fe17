/*
 * Support fragment base that runs Dagger Android injection on attach and exposes its injector for
 * child fragments.
 */
package com.priletor.core.mvp.view.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

public abstract class DaggerFragment extends Fragment implements HasSupportFragmentInjector {

  /**
   * Filled by DaggerFragmentInjector; child fragments get their injector from this field.
   */
  DispatchingAndroidInjector<Fragment> childFragmentInjector;

  @Override
  public void onAttach(Context context) {
    // Injection runs before super.onAttach, so a subclass overriding onAttach sees injected fields
    // once its super call returns.
    if (shouldInject()) {
      AndroidSupportInjection.inject(this);
    }
    super.onAttach(context);
  }

  @Override public AndroidInjector<Fragment> supportFragmentInjector() {
    return childFragmentInjector;
  }

  public boolean shouldInject() {
    return true;
  }
}
