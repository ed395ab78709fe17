/*
 * Dagger MembersInjector for LoginHltActivity. It stores four providers, and injectMembers passes
 * them to base-class helpers that fill the support and framework fragment injectors, the presenter
 * and the preference store. create is a static factory that does the same as the constructor.
 */
package com.calravo.chuchutui.accounthlt;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.mvp.view.activity.BaseMVPActivityPresenterInjector;
import com.priletor.core.mvp.view.activity.DaggerActivityInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LoginHltActivityInjector  implements MembersInjector<LoginHltActivity> {
        private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
        private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
        /**
         * Must yield LoginHltPresenter2, because that is the type argument LoginHltActivity gives
         * BaseActivity and the type its presenter field holds.
         */
        private final Provider<LoginHltPresenter2> mPProvider;
        private final Provider<PreferenceStore> mSharedPrefsProvider;

        public LoginHltActivityInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
                                     Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
                                     Provider<LoginHltPresenter2> mPProvider,
                                     Provider<PreferenceStore> mSharedPrefsProvider) {
                this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
                this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
                this.mPProvider = mPProvider;
                this.mSharedPrefsProvider = mSharedPrefsProvider;
        }

        public static MembersInjector<LoginHltActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
                                                                Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
                                                                Provider<LoginHltPresenter2> mPProvider, Provider<PreferenceStore> mSharedPrefsProvider) {

                return new LoginHltActivityInjector(supportFragmentInjectorProvider,
                        frameworkFragmentInjectorProvider,
                        mPProvider,
                        mSharedPrefsProvider);
        }

        @Override
        public void injectMembers(LoginHltActivity instance) {
                // A null target fails fast with NullPointerException before any provider is passed
                // on.
                if (instance == null) {
                        throw new NullPointerException("Cannot inject members into a null reference");
                }
                // Fills the fragment injectors first, then the presenter, then preferences. Each
                // helper receives the provider itself rather than a resolved instance.
                DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider);
                DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);
                BaseMVPActivityPresenterInjector.injectPresenter(instance, mPProvider);
                BaseActivityMembersInjector.injectSharedPreferences(instance, mSharedPrefsProvider);
        }


}
