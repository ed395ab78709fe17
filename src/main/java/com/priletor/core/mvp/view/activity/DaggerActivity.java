/*
 * Activity base that runs Dagger Android injection and exposes the injected dispatching injectors,
 * so fragments hosted here can be injected.
 */
package com.priletor.core.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;
import dagger.android.support.HasSupportFragmentInjector;

public class DaggerActivity extends AppCompatActivity implements HasFragmentInjector, HasSupportFragmentInjector {

  /**
   * Set by DaggerActivityInjector and handed to support fragments that ask this activity for their
   * injector.
   */
  DispatchingAndroidInjector<Fragment> supportFragmentInjector;

  DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {

    // Injection runs before super.onCreate, so the fields are ready before any fragment restored
    // by the parent asks for them.
    if (shouldInject()) {
      AndroidInjection.inject(this);
    }
    super.onCreate(savedInstanceState);
  }

  @Override public AndroidInjector<Fragment> supportFragmentInjector() {
    return supportFragmentInjector;
  }

  @Override public AndroidInjector<android.app.Fragment> fragmentInjector() {
    return frameworkFragmentInjector;
  }

  /**
   * A subclass can return false to skip injection; the injector and presenter fields are then not
   * filled here.
   */
  public boolean shouldInject() {
    return true;
  }
}
