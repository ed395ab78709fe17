/*
 * Factory that yields a UserCenterView. On each get() it fetches a UserCenterFragment from the
 * given provider and passes it through UserCenterModule.provideFragment, which returns the
 * fragment itself. A null result is rejected with the checkNotNull message rather than returned.
 */
package com.calravo.chuchutui.usercenter.di.module;

import com.calravo.chuchutui.usercenter.UserCenterFragment;
import com.calravo.chuchutui.usercenter.UserCenterView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCenterModuleProvideFragmentFactory implements Factory<UserCenterView> {
    private final UserCenterModule module;
    private final Provider<UserCenterFragment> fragmentProvider;

    public UserCenterModuleProvideFragmentFactory(
            UserCenterModule module, Provider<UserCenterFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public UserCenterView get() {
      // Throws a NullPointerException with this message if the provider or the module yields null.
      return Preconditions.checkNotNull(
          module.provideFragment(fragmentProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserCenterView> create(
            UserCenterModule module, Provider<UserCenterFragment> fragmentProvider) {
        return new UserCenterModuleProvideFragmentFactory(module, fragmentProvider);
    }
}
