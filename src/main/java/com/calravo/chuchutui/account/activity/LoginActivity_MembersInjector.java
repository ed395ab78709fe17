package com.calravo.chuchutui.account.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseActivityMembersInjector;
import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector;
import com.priletor.core.mvp.view.activity.BaseMVPActivityPresenterInjector;
import com.priletor.core.mvp.view.activity.DaggerActivityInjector;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.account.LoginModel;
import com.calravo.chuchutui.account.mvp.LoginPresenter;
import com.calravo.chuchutui.account.mvp.LoginView;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Injects the older login's LoginPresenter (with the placeholder LoginModel) and the screen as its view,
 * then the fragment injectors, the presenter and the preference store into LoginActivity.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RetrofitManager> networkProvider;
    private final Provider<PreferenceStore> sharedPrefsProvider;

    public LoginActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<Context> contextProvider,
            Provider<RetrofitManager> networkProvider,
            Provider<PreferenceStore> sharedPrefsProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    public static MembersInjector<LoginActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<Context> contextProvider,
            Provider<RetrofitManager> networkProvider,
            Provider<PreferenceStore> sharedPrefsProvider) {
        return new LoginActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider,
                contextProvider, networkProvider, sharedPrefsProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        LoginPresenter presenter = new LoginPresenter();
        ViewDelegate_MembersInjector.injectModel(presenter, InstanceFactory.create(new LoginModel()));
        ViewDelegate_MembersInjector.injectView(presenter, InstanceFactory.create((LoginView) instance));
        ViewDelegate_MembersInjector.injectApplicationContext(presenter, contextProvider);
        BasePresenterMembersInjector.injectSharedPreferences(presenter, sharedPrefsProvider);
        DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider);
        DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);
        BaseMVPActivityPresenterInjector.injectPresenter(instance, InstanceFactory.create(presenter));
        BaseActivityMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    }
}
