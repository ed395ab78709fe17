/*
 * Minimal presenter contract: accept a lifecycle callback, then read initial arguments from a
 * Bundle.
 */
package com.priletor.core.mvp.presenter;

import android.os.Bundle;

public interface PresenterContract<L extends ModelCallback> {

    void setModelCallback(L l);

    boolean onInitArguments(Bundle bundle);
}
