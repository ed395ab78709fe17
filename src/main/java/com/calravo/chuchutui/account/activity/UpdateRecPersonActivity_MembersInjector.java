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
import com.calravo.chuchutui.account.InviteCodeModel;
import com.calravo.chuchutui.account.InviteCodeModelMembersInjector;
import com.calravo.chuchutui.account.mvp.RecPersonView;
import com.calravo.chuchutui.account.mvp.UpdateRecPersonPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Injects an UpdateRecPersonPresenter with an InviteCodeModel (the bind-invite request) and the screen as
 * its view, then the fragment injectors, the presenter and the preference store into UpdateRecPersonActivity.
 */
public final class UpdateRecPersonActivity_MembersInjector implements MembersInjector<UpdateRecPersonActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RetrofitManager> networkProvider;
    private final Provider<PreferenceStore> sharedPrefsProvider;

    public UpdateRecPersonActivity_MembersInjector(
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

    public static MembersInjector<UpdateRecPersonActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<Context> contextProvider,
            Provider<RetrofitManager> networkProvider,
            Provider<PreferenceStore> sharedPrefsProvider) {
        return new UpdateRecPersonActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider,
                contextProvider, networkProvider, sharedPrefsProvider);
    }

    @Override
    public void injectMembers(UpdateRecPersonActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        InviteCodeModel model = new InviteCodeModel();
        InviteCodeModelMembersInjector.create(contextProvider, networkProvider, sharedPrefsProvider).injectMembers(model);
        UpdateRecPersonPresenter presenter = new UpdateRecPersonPresenter();
        ViewDelegate_MembersInjector.injectModel(presenter, InstanceFactory.create(model));
        ViewDelegate_MembersInjector.injectView(presenter, InstanceFactory.create((RecPersonView) instance));
        ViewDelegate_MembersInjector.injectApplicationContext(presenter, contextProvider);
        BasePresenterMembersInjector.injectSharedPreferences(presenter, sharedPrefsProvider);
        DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider);
        DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);
        BaseMVPActivityPresenterInjector.injectPresenter(instance, InstanceFactory.create(presenter));
        BaseActivityMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    }
}
