/*
 * Declares an injector for the invite-code activity, plus an abstract builder type through which
 * that injector is created.
 */
package com.calravo.chuchutui.account.di.subcomponent;

import com.calravo.chuchutui.account.InviteCodeActivity;

import dagger.android.AndroidInjector;

public interface InviteCodeActivitySubcomponent extends AndroidInjector<InviteCodeActivity> {

    abstract class InviteCodeActivitySubcomponentBuilder extends AndroidInjector.Builder<InviteCodeActivity> {
    }
}
