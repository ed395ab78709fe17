package com.priletor.core.base.presenter;

import com.priletor.core.mvp.delegate.ExtendedLifecycleCallbacks;

/**
 * The presenter a BaseMVPActivity / BaseMVPFragment forwards its lifecycle to (ViewDelegate).
 */
public interface MvpPresenter extends ExtendedLifecycleCallbacks {
}
