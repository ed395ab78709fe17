/*
 * Base MVP activity that adds a reused toast, page tracking with the statistics agent, and a back
 * rule for screens opened from a push. parseBundle reads back_template, back_query and
 * is_from_push from the bundle it is given. When fromPush is set, pressing back on at most one
 * back-stack entry first routes to the page resolved from backTemplate, passing template and
 * query, and then closes the screen.
 */
package com.calravo.chuchutui.business.mvp;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.core.mvp.view.activity.BaseMVPActivity;
import com.calravo.chuchutui.business.router.RouteResolver;
import com.calravo.chuchutui.statistic.agent.StatisticsAgent;

public abstract class BaseActivity<P extends BasePresenter> extends BaseMVPActivity<P> {
    /**
     * A single Toast is reused, so rapid calls replace its text instead of queueing several
     * toasts.
     */
    private Toast toast;
    private String backTemplate;
    private String backQuery;
    private boolean fromPush;

    @Override
    public void parseBundle(Bundle savedInstanceState) {
        // A null bundle leaves fromPush false and the templates null, so back stays the default.
        if (savedInstanceState != null) {
            backTemplate = savedInstanceState.getString("back_template", "");
            backQuery = savedInstanceState.getString("back_query", "");
            fromPush = savedInstanceState.getBoolean("is_from_push");
        }
    }


    public void showToast(@StringRes int resId) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }


    @Override
    public void onBackPressed() {
        if (!fromPush) {
            super.onBackPressed();
        } else {
            try {
                // Redirects only when at most one back-stack entry is left and a back template
                // exists, e.g. a count of 1 with a template set.
                if (getSupportFragmentManager().getBackStackEntryCount() <= 1 && !TextUtils.isEmpty(backTemplate)) {
                    String targetPagePath = RouteResolver.resolvePath(backTemplate);
                    if (!TextUtils.isEmpty(targetPagePath)) {
                        ARouter.getInstance().build(targetPagePath).withString("template", backTemplate)
                                .withString("query", backQuery).navigation(BaseActivity.this);
                    }
                }
                // Runs after any routing, whether or not a path resolved, so the current screen
                // still closes.
                super.onBackPressed();
            } catch (Exception e) {
                // Any exception while resolving or navigating falls back to a plain back press.
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are keyed by the concrete subclass's simple name, so each resume
        // pairs with the pause of the same page.
        StatisticsAgent.onPageStart(getClass().getSimpleName());
        StatisticsAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsAgent.onPageEnd(getClass().getSimpleName());
        StatisticsAgent.onPause(this);
    }
}
