/*
 * Base activity that runs a fixed setup sequence in onCreate and forwards intent, lifecycle and
 * back-navigation events to a LifecycleDelegate taken from the Application when it implements
 * ActivityHost. onCreate first hands the intent extras to onArgumentsReady. It then configures the
 * window and merges any saved state back into the intent. Next it sets the layout and calls the
 * CoreView hooks initViews, initListeners and initData in that order. Saved state round-trips
 * through the intent: onSaveInstanceState copies the extras into the bundle, and
 * restoreInstanceState puts them back. onResume and onPause also set and clear the host's current
 * activity.
 */
package com.calravo.chuchutui.webview.base;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.calravo.chuchutui.utils.DeviceUtils;
import com.calravo.core.utils.log.DebugLog;
import com.calravo.core.utils.ui.ViewFinder;

/**
 * BaseCoreActivity
 * <p>
 */
public abstract class BaseCoreActivity extends FragmentActivity implements CoreView,
        DialogInterface {

    private LifecycleDelegate lifecycleDelegate;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 准备好了，可以解析参数了
        onArgumentsReady(getIntentExtras(savedInstanceState));

        new ViewFinder(this);

        if (getApplication() instanceof ActivityHost) {
            // The delegate is fetched once and cached in the field; it stays null when the
            // Application is not an ActivityHost, and onNewIntent and dispatchParams skip
            // forwarding in that case.
            lifecycleDelegate = ((ActivityHost) getApplication()).getLifecycleDelegate();
        }
        if (null != lifecycleDelegate) {
            lifecycleDelegate.handleIntent(this.getIntent());
        }
        setupWindow();
        applyImmersiveMode();
        // Restoring runs after onArgumentsReady but before initData, so only initData sees extras
        // merged back from the saved bundle; onArgumentsReady gets the extras the intent already
        // carried.
        restoreInstanceState(savedInstanceState);
        setContentLayout();


        initViews();
        initListeners();
        initData(getIntentExtras(savedInstanceState));
    }

    /**
     * 根据 isFullScreen() 设置全屏或普通的窗口显示
     */
    private void applyImmersiveMode() {
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                    .LayoutParams.FLAG_FULLSCREEN);
            // The window flag and the decor view's system UI flag are both set, so the status bar
            // is hidden at the window level and in the view's visibility state.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears any system UI visibility flags on the
            // decor view.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    private void setupWindow() {

        // Portrait is forced for every subclass; no hook here lets a subclass change it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (shouldRemoveWindowBackground()) {
            // Passing null removes the window's background drawable, leaving only the content
            // layout to paint; subclasses keep it by overriding shouldRemoveWindowBackground.
            getWindow().setBackgroundDrawable(null);
        }
    }

    protected boolean isFullScreen() {
        return false;
    }

    /**
     * activity是否需要移除window的背景，默认是true<br>
     *
     * @return 是否移除window的背景
     */
    protected boolean shouldRemoveWindowBackground() {
        return true;
    }

    protected void setContentLayout() {
        // A layout id of 0 or below skips setContentView, so such a subclass gets no content view
        // from this method.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    /**
     * Called when activity arguments are ready, please read args here.
     */
    protected void onArgumentsReady(Bundle args) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (lifecycleDelegate != null) {
            lifecycleDelegate.handleNewIntent(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Application application = this.getApplication();
        if (application == null) {
            return;
        }
        if (application instanceof ActivityHost) {
            // Restart, resume and pause are forwarded with a null fragment, marking them as
            // activity-level events.
            lifecycleDelegate.onActivityRestarted(this, null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Application application = this.getApplication();
        if (application == null) {
            return;
        }
        // The host records this activity before the delegate is told of the resume; onPause sets
        // it back to null, as ActivityHost's contract asks.
        if (application instanceof ActivityHost) {
            ((ActivityHost) application).setCurrentActivity(this);
            lifecycleDelegate.onActivityResumed(this, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Application application = this.getApplication();
        if (application == null) {
            return;
        }
        if (application instanceof ActivityHost) {
            ((ActivityHost) application).setCurrentActivity(null);
            lifecycleDelegate.onActivityPaused(this, null);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // The count is read after super has popped, so with two entries the pop leaves one and
            // params are dispatched, while with three it leaves two and nothing is dispatched.
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count <= 1) {
                dispatchParams();
            }
        } catch (Exception e) {
            // On failure the activity finishes and the delegate receives this message as its only
            // parameter, instead of the empty call made on a normal back.
            String msg = "Class:" + this.getClass().getName() + "  Msg:" + e.getMessage();
            DebugLog.e(msg);
            this.finish();
            dispatchParams(msg);
        }
    }

    protected void dispatchParams(Object... params) {
        if (null != lifecycleDelegate) {
            lifecycleDelegate.dispatchParams(params);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDestroyed() {
        // When hasJellyBeanMr1() is true the framework answers; otherwise the flag set in
        // onDestroy is returned.
        if (DeviceUtils.hasJellyBeanMr1()) {
            return super.isDestroyed();
        }
        return destroyed;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (getIntent().getExtras() != null) {
            // The extras go in before super writes its own state into the same bundle, so
            // restoreInstanceState can later put them back into the intent.
            outState.putAll(getIntent().getExtras());
            DebugLog.d("jdoe[BaseCoreActivity]", "onSaveInstanceState-->" + getIntent());
        }
        super.onSaveInstanceState(outState);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // putExtras merges the saved keys into the intent's extras, overwriting any extras with
        // the same keys.
        getIntent().putExtras(savedInstanceState);
        DebugLog.d("jdoe[BaseCoreActivity]", "restoreInstanceState-->" + getIntent());
    }

    /**
     * 获取 Intent Extras 值，为空则new 一个新的值
     */
    private Bundle getIntentExtras(Bundle bundle) {
        // A new empty bundle is returned instead of null, so onArgumentsReady and initData always
        // receive a bundle.
        if (getIntent().getExtras() == null) {
            DebugLog.d("jdoe[BaseCoreActivity]", "===============> Activity没有传递Bundle值 <=====================");
            return new Bundle();
        } else {
            return getIntent().getExtras();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
