/*
 * Fills an activity's dependencies by hand, the way a generated Dagger members injector would.
 * injectMembers asks presenterFactory for a presenter. When one comes back, it builds a model,
 * gives the model the context (plus network manager and preference store for a RequestPresenter),
 * then gives the presenter the activity as view, the model, the application context and the store,
 * and only then hands the finished presenter to the activity. Fragment injectors and the store go
 * into every activity, with or without a presenter.
 */
package com.priletor.basebusiness.mvp;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.priletor.core.mvp.delegate.ViewDelegate_MembersInjector;
import com.priletor.core.mvp.presenter.BasePresenter_MembersInjector;
import com.priletor.core.mvp.view.activity.BaseMVPActivityPresenterInjector;
import com.priletor.core.mvp.view.activity.DaggerActivityInjector;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Injects a screen as Dagger's generated injectors do: a new presenter with a new model (given the
 * context, and for a request model the network and the preference store) and the screen as its view,
 * the fragment injectors, and the preference store.
 */
public class ScreenInjector<T extends BaseActivity> implements MembersInjector<T> {

    /** Creates the screen's presenter (null for a screen without one). */
    public interface PresenterFactory {
        BasePresenter create();
    }

    /** Creates the presenter's model. */
    public interface ModelFactory {
        com.priletor.core.mvp.presenter.BasePresenter create();
    }

    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RetrofitManager> networkProvider;
    private final Provider<PreferenceStore> sharedPrefsProvider;
    private final PresenterFactory presenterFactory;
    private final ModelFactory modelFactory;

    /**
     * Providers are kept, not their values, so each injection asks them afresh.
     */
    public ScreenInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<Context> contextProvider,
            Provider<RetrofitManager> networkProvider,
            Provider<PreferenceStore> sharedPrefsProvider,
            PresenterFactory presenterFactory,
            ModelFactory modelFactory) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.presenterFactory = presenterFactory;
        this.modelFactory = modelFactory;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void injectMembers(T instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A null factory, or one that returns null, leaves the screen with no presenter and no
        // model.
        BasePresenter presenter = presenterFactory == null ? null : presenterFactory.create();
        if (presenter != null) {
            // modelFactory must be non-null whenever a presenter is made, or this call throws
            // NullPointerException.
            com.priletor.core.mvp.presenter.BasePresenter model = modelFactory.create();
            BasePresenter_MembersInjector.injectContext(model, contextProvider);
            // Any other model gets only the context.
            if (model instanceof RequestPresenter) {
                RequestPresenterMembersInjector.injectRetrofitManager((RequestPresenter) model, networkProvider);
                RequestPresenterMembersInjector.injectSharedPreferences((RequestPresenter) model, sharedPrefsProvider);
            }
            // InstanceFactory wraps an already built object as a Provider, since these injector
            // methods take providers.
            ViewDelegate_MembersInjector.injectView(presenter, InstanceFactory.create(instance));
            ViewDelegate_MembersInjector.injectModel(presenter, InstanceFactory.create(model));
            ViewDelegate_MembersInjector.injectApplicationContext(presenter, contextProvider);
            BasePresenterMembersInjector.injectSharedPreferences(presenter, sharedPrefsProvider);
            // The presenter reaches the activity last, after every field it needs is set.
            BaseMVPActivityPresenterInjector.injectPresenter(instance, InstanceFactory.create(presenter));
        }
        // Runs even when no presenter was made, so fragment injection works on every screen.
        DaggerActivityInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider);
        DaggerActivityInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider);
        BaseActivityMembersInjector.injectSharedPreferences(instance, sharedPrefsProvider);
    }
}
