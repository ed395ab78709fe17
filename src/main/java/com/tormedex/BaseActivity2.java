/*
 * Base for second-level screens built on SwipeBackActivity, with a helper for a fade transition.
 */
package com.tormedex;

import android.app.Activity;

import com.tormedex.view.swipeBack.SwipeBackActivity;

/**
 * 二级页面基类
 */
public class BaseActivity2 extends SwipeBackActivity {

    /**
     * 打开页面的转场动画
     */
    public static void showActivity(Activity activity) {
        // Must be called right after startActivity or finish for the fade to apply.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
