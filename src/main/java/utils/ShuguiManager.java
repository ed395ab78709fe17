/*
 * Shared instance whose init passes the context on to the book SDK's initBookOperate; it keeps no
 * state of its own.
 */
package utils;

import android.content.Context;

/**
 * 书归：启动后的后台初始化（书籍预置）
 */
public class ShuguiManager {

    private static final ShuguiManager INSTANCE = new ShuguiManager();

    public static ShuguiManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        com.tormedex.sdk.SDKAlternately.getInstance().initBookOperate(context);
    }
}
