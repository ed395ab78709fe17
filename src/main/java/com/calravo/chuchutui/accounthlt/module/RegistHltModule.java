/*
 * Module that supplies RegistHltActivity itself as the LoginHltView.
 */
package com.calravo.chuchutui.accounthlt.module;

import com.calravo.chuchutui.accounthlt.LoginHltView;
import com.calravo.chuchutui.accounthlt.RegistHltActivity;

public class RegistHltModule {
    LoginHltView provideView(RegistHltActivity activity) {
        return activity;
    }
}
