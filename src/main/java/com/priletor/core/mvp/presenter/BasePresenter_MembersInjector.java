/*
 * Writes the presenter's protected context field from a provider; it lives in the presenter's
 * package so it can reach that field.
 */
package com.priletor.core.mvp.presenter;

import android.content.Context;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<L extends ModelCallback> {

    public static <L extends ModelCallback> void injectContext(BasePresenter<L> basePresenter, Provider<Context> provider) {
        basePresenter.mContext = provider.get();
    }
}
