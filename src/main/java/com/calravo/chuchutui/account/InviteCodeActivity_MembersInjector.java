package com.calravo.chuchutui.account;

import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.core.mvp.view.activity.BaseMVPActivityPresenterInjector;
import com.priletor.core.mvp.view.activity.DaggerActivityInjector;
import com.priletor.core.prefs.PreferenceStore;

import dagger.android.DispatchingAndroidInjector;

/**
 * Injects the fragment injectors, presenter and preference store into InviteCodeActivity.
 */
public final class InviteCodeActivity_MembersInjector
        implements c.b_2<InviteCodeActivity> {
    private final d.a.a_2<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

    private final d.a.a_2<DispatchingAndroidInjector<android.app.Fragment>>
            frameworkFragmentInjectorProvider;

    private final d.a.a_2<InviteCodePresenter> presenterProvider;

    private final d.a.a_2<PreferenceStore> sharedPrefsProvider;

    public InviteCodeActivity_MembersInjector(
            d.a.a_2<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            d.a.a_2<DispatchingAndroidInjector<android.app.Fragment>>
                    frameworkFragmentInjectorProvider,
            d.a.a_2<InviteCodePresenter> mPProvider,
            d.a.a_2<PreferenceStore> mSharedPrefsProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.presenterProvider = mPProvider;
        this.sharedPrefsProvider = mSharedPrefsProvider;
    }

    public static c.b_2<InviteCodeActivity> create(
            d.a.a_2<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            d.a.a_2<DispatchingAndroidInjector<android.app.Fragment>>
                    frameworkFragmentInjectorProvider,
            d.a.a_2<InviteCodePresenter> mPProvider,
            d.a.a_2<PreferenceStore> mSharedPrefsProvider) {
        return new InviteCodeActivity_MembersInjector(
                supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider,
                mPProvider,
                mSharedPrefsProvider);
    }

    @Override
    public void injectMembers(InviteCodeActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider);
        DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);
        // The presenter is set before the preference store, the order in which the injectors are
        // called.
        BaseMVPActivityPresenterInjector.injectPresenter(instance, presenterProvider);
        BaseActivityMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    }
}
