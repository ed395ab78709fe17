/*
 * Injector contract for UserCenterFragment, with a nested Builder that extends the library's
 * AndroidInjector builder for that fragment.
 */
package com.calravo.chuchutui.usercenter.di.component;

import com.calravo.chuchutui.usercenter.UserCenterFragment;

import dagger.android.AndroidInjector;

public interface UserCenterComponent extends AndroidInjector<UserCenterFragment> {

    abstract class Builder extends AndroidInjector.Builder<UserCenterFragment> {
    }
}
