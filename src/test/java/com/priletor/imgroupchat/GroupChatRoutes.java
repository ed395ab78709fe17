package com.priletor.imgroupchat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.AppManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * The parts of the app's start that Robolectric does not run (main-process onPostInit): the HTTP
 * stack and ARouter with its route tables.
 */
public final class GroupChatRoutes {
    private GroupChatRoutes() {
    }

    public static void init() throws Exception {
        AppManager.getInstance().init(RuntimeEnvironment.getApplication());
        Method register = RuntimeEnvironment.getApplication().getClass().getDeclaredMethod("registerRouteTables");
        register.setAccessible(true);
        register.invoke(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
    }
}
