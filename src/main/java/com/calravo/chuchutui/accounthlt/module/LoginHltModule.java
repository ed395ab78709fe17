/*
 * Module that supplies LoginHltActivity itself as the LoginHltView.
 */
package com.calravo.chuchutui.accounthlt.module;

import com.calravo.chuchutui.accounthlt.LoginHltActivity;
import com.calravo.chuchutui.accounthlt.LoginHltView;

public class LoginHltModule {

    LoginHltView provideView(LoginHltActivity activity) {
        return activity;
    }
}
