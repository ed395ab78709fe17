/*
 * Sets up the app for group-chat screen tests in a fixed order: AppManager first, then the
 * application's private registerRouteTables by reflection, then ARouter.init, so the router starts
 * with those tables.
 */
package com.priletor.imgroupchat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.account.session.UserSession;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * The parts of the app's start that Robolectric does not run (main-process onPostInit): the HTTP
 * stack and ARouter with its route tables (a no-op under HostRunner, which runs it), and a logged-in user.
 */
public final class GroupChatRoutes {
    private GroupChatRoutes() {
    }

    public static void init() throws Exception {
        AppManager.getInstance().init(RuntimeEnvironment.getApplication());
        // getDeclaredMethod only sees methods declared on the runtime application class itself,
        // not inherited ones; if it is missing, NoSuchMethodException fails the test.
        Method register = RuntimeEnvironment.getApplication().getClass().getDeclaredMethod("registerRouteTables");
        register.setAccessible(true);
        register.invoke(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        // Logged in to the app: the login interceptor lets the group-chat routes through.
        UserSession.saveToken("token_g");
    }
}
