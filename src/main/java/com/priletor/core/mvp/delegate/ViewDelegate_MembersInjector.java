/*
 * Static helpers that fill the delegate's fields from javax.inject providers, each calling get()
 * once per injection. They sit in the delegate's package so they can reach the package-private
 * applicationContext field.
 */
package com.priletor.core.mvp.delegate;

import android.content.Context;

import com.priletor.core.mvp.presenter.PresenterContract;
import com.priletor.core.mvp.view.MvpView;
import javax.inject.Provider;

public final class ViewDelegate_MembersInjector<V extends MvpView, M extends PresenterContract> {

    public static <V extends MvpView, M extends PresenterContract> void injectApplicationContext(ViewDelegate<V, M> baseLazyFragment, Provider<Context> provider) {
        baseLazyFragment.applicationContext = provider.get();
    }

    public static <V extends MvpView, M extends PresenterContract> void injectModel(ViewDelegate<V, M> baseLazyFragment, Provider<M> presenter) {
        baseLazyFragment.model = presenter.get();
    }

    /**
     * Must run before initDelegate, which chooses the lifecycle provider by testing the type of
     * this view.
     */
    public static <V extends MvpView, M extends PresenterContract> void injectView(ViewDelegate<V, M> viewDelegate, Provider<V> modelProvider) {
        viewDelegate.view = modelProvider.get();
    }
}
