/*
 * Base screen for the MVP activities. After creation it reads the push-return extras and locks
 * portrait, then lets the subclass read its own extras. View setup runs a fixed sequence of
 * overridable hooks that ends in loadData. When the screen was opened from a notification, the
 * back key first routes to a page named by the extras before finishing. A helper checks whether
 * the top task belongs to this app and opens the home route if it does not.
 */
package com.priletor.basebusiness.mvp;

import android.app.ActivityManager;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.basebusiness.widget.LoadingDialogHelper;
import com.priletor.core.mvp.view.state.ViewStateCallbacks;
import com.priletor.core.mvp.view.activity.BaseMVPActivity;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.core.utils.collection.CollectionUtils;
import com.calravo.core.utils.string.StringUtils;

import java.util.List;

import butterknife.ButterKnife;

public abstract class BaseActivity<P extends BasePresenter> extends BaseMVPActivity<P> {

    /**
     * Set by BaseActivityMembersInjector; it is package-private so that injector, in the same
     * package, can assign it.
     */
    PreferenceStore sharedPreferences;

    /**
     * 是否来自NotificationBar
     */
    private boolean fromPush;
    /**
     * Template key read from the "back_template" extra; onBackPressed maps it to a router path
     * through RouteUtils and also passes it on as the "template" extra.
     */
    private String backTemplate;
    private String backQuery;

    /**
     * Reads the push-return target, then hands the bundle to the screen's {@link #onInit}.
     */
    @Override
    public void onPostCreate(Bundle bundle, boolean restoreSavedInstanceState) {
        // initBundle runs first so the push-return fields are set before the subclass hook sees
        // the bundle.
        initBundle(bundle, restoreSavedInstanceState);
        onInit(bundle, restoreSavedInstanceState);
    }

    public void initBundle(Bundle bundle, boolean restoreSavedInstanceState) {
        // With a null bundle the fields keep their defaults (false and null) and portrait is not
        // requested, so the back key takes the default path.
        if (bundle == null) {
            return;
        }
        backTemplate = bundle.getString("back_template", "");
        backQuery = bundle.getString("back_query", "");
        fromPush = bundle.getBoolean("is_from_push");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 读取启动参数
     */
    public void onInit(Bundle bundle, boolean restoreSavedInstanceState) {
    }

    /**
     * 布局资源id, 0 表示由子类自行设置内容
     */
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // A layout id of 0 skips setContentView and view binding and leaves the content to the
        // subclass; the hooks below still run in this order.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        setStatusBarStyle();
        initFragment();
        initViews();
        initListeners();
        loadData();
    }

    public void initViews() {
    }

    public void setStatusBarStyle() {
    }

    public void initFragment() {
    }

    public void initListeners() {
    }

    public void loadData() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showContent() {
    }

    public void hideContent() {
    }

    @Override
    protected ViewStateCallbacks createLoadingView() {
        return new LoadingDialogHelper(this);
    }

    @Override
    public void onBackPressed() {
        if (fromPush) {
            try {
                // The redirect happens only when at most one fragment back-stack entry remains, so
                // earlier presses just pop fragments.
                if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                    // 是Push类启动时,在返回键时增加扭转到指定页
                    if (!TextUtils.isEmpty(backTemplate)) {
                        String routerPath = RouteUtils.getPath(backTemplate);
                        if (!TextUtils.isEmpty(routerPath)) {
                            ARouter.getInstance().build(routerPath).withString("template", backTemplate).withString("query", backQuery).navigation(this);
                        }
                    }
                }
                super.onBackPressed();
            } catch (Exception e) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
    protected void navigateHomeIfNotForeground(){
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Only the single top task is requested; an empty result returns without navigating.
        List<ActivityManager.RunningTaskInfo> activitys = am.getRunningTasks(1);

        if (CollectionUtils.isEmpty(activitys)) {
            return;
        }

        // get the info from the currently running task
        ActivityManager.RunningTaskInfo taskInfo =  activitys.get(0);
        // True when the top task's base activity comes from this package; an empty own package
        // name also counts as a match, so no home navigation follows.
        boolean backsIsCurrentApp = taskInfo != null && taskInfo.baseActivity != null && (StringUtils.isEmpty(this.getPackageName()) || this.getPackageName().equals(taskInfo.baseActivity.getPackageName()));

        if (!backsIsCurrentApp) {
            ARouter.getInstance()
                    .build("/home/")
                    .navigation();
        }
    }

}
