package com.priletor.core.mvp.presenter;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Field injector for BasePresenter. It writes the protected mContext directly, so it must stay in
 * the same package.
 */
public final class BasePresenter_MembersInjector<L extends ModelCallback> implements MembersInjector<BasePresenter<L>> {

    /**
     * Resolves the provider once at injection time. Later changes behind the provider are not
     * seen.
     */
    public static <L extends ModelCallback> void injectMContext(BasePresenter<L> basePresenter, Provider<Context> provider) {
        basePresenter.mContext = provider.get();
    }
}
