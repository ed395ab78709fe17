package com.calravo.chuchutui.usercenter.di.module;

import com.calravo.chuchutui.usercenter.UserCenterFragment;
import com.calravo.chuchutui.usercenter.UserCenterView;

/**
 * Module that binds UserCenterView to the fragment, so anything injected with the view receives
 * the same fragment instance.
 */
public class UserCenterModule {

    // the fragment itself serves as the user center view
    UserCenterView provideFragment(UserCenterFragment fragment) {
        return fragment;
    }
}
