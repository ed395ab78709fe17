/*
 * Builds a fresh presenter and GroupChatModel for every fragment it injects and wires them
 * together by hand with Dagger's member-injection helpers. The model gets its context, network and
 * preferences first; the presenter then receives the fragment as its view, the model, the
 * application context and the preferences. Only the finished presenter is handed to the fragment,
 * followed by its child fragment injector. The presenter type comes from the factory passed in, so
 * one injector class serves any group-chat fragment.
 */
package com.priletor.imgroupchat.di;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.priletor.basebusiness.mvp.BaseFragment;
import com.priletor.basebusiness.mvp.BasePresenter;
import com.priletor.basebusiness.mvp.BasePresenterMembersInjector;
import com.priletor.basebusiness.mvp.RequestPresenterMembersInjector;
import com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector;
import com.priletor.core.mvp.presenter.BasePresenter_MembersInjector;
import com.priletor.core.mvp.view.fragment.BaseMVPFragmentPresenterInjector;
import com.priletor.core.mvp.view.fragment.DaggerFragmentInjector;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.http.GroupChatModel;

import com.priletor.basebusiness.mvp.ScreenInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Injects a group-chat fragment as ScreenInjector injects a screen: a new presenter with a
 * new GroupChatModel and the fragment as its view, and the child fragment injector.
 */
public class GroupChatFragmentInjector<T extends BaseFragment> implements MembersInjector<T> {

    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RetrofitManager> networkProvider;
    private final Provider<PreferenceStore> sharedPrefsProvider;
    /**
     * Called once per injection, so no two fragments share a presenter.
     */
    private final ScreenInjector.PresenterFactory presenterFactory;

    public GroupChatFragmentInjector(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
            Provider<Context> contextProvider,
            Provider<RetrofitManager> networkProvider,
            Provider<PreferenceStore> sharedPrefsProvider,
            ScreenInjector.PresenterFactory presenterFactory) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.presenterFactory = presenterFactory;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void injectMembers(T instance) {
        // Fails before any presenter or model is created.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BasePresenter presenter = presenterFactory.create();
        // Each injection gets its own model, configured completely before any presenter can use
        // it.
        GroupChatModel model = new GroupChatModel();
        BasePresenter_MembersInjector.injectContext(model, contextProvider);
        RequestPresenterMembersInjector.injectRetrofitManager(model, networkProvider);
        RequestPresenterMembersInjector.injectSharedPreferences(model, sharedPrefsProvider);
        // InstanceFactory wraps the already built objects as providers, because the injector
        // helpers take providers.
        ViewDelegate_MembersInjector.injectView(presenter, InstanceFactory.create(instance));
        ViewDelegate_MembersInjector.injectModel(presenter, InstanceFactory.create(model));
        ViewDelegate_MembersInjector.injectApplicationContext(presenter, contextProvider);
        BasePresenterMembersInjector.injectSharedPreferences(presenter, sharedPrefsProvider);
        // The presenter is handed over last, so the fragment never receives a half-wired one.
        BaseMVPFragmentPresenterInjector.injectPresenter(instance, InstanceFactory.create(presenter));
        // Child fragment injection does not depend on the presenter and comes from the shared
        // provider.
        DaggerFragmentInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider);
    }
}
