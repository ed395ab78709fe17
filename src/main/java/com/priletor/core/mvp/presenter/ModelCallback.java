/*
 * Gives presenters a transformer that ties their Rx streams to a host lifecycle.
 */
package com.priletor.core.mvp.presenter;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface ModelCallback {

    <T> LifecycleTransformer<T> bindToLifecycle();
}
