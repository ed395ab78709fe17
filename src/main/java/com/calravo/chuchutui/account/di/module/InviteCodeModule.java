/*
 * Binds the invite-code view contract to the activity passed in by returning that same instance.
 */
package com.calravo.chuchutui.account.di.module;

import com.calravo.chuchutui.account.InviteCodeActivity;
import com.calravo.chuchutui.account.InviteCodeContract;

public class InviteCodeModule {

    InviteCodeContract provideInviteCodeView(InviteCodeActivity activity) {
        return activity;
    }
}
