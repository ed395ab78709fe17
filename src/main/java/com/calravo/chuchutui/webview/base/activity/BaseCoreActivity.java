/*
 * Abstract activity that runs a fixed setup sequence in onCreate and keeps an optional bridge,
 * supplied by the application when it implements BridgeProvider, informed of creation, new
 * intents, resume, pause and back presses. Intent extras are written into the saved state and
 * merged back into the intent on recreation, so after a restart the intent and the bundle passed
 * to initData carry the same values. Subclasses shape the window through isFullScreen and
 * shouldClearBackground and supply content through getLayoutId.
 */
package com.calravo.chuchutui.webview.base.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.calravo.chuchutui.utils.CompatUtils;
import com.calravo.chuchutui.view.ViewFinder;
import com.calravo.chuchutui.webview.base.fragment.LifecycleCallbacks;
import com.calravo.core.utils.log.Logger;

/**
 * 基础Activity类，不提供特殊逻辑 用于App 的Activity的基类
 */
public abstract class BaseCoreActivity extends FragmentActivity implements DialogInterface,
        LifecycleCallbacks {

    /**
     * Set in onDestroy; backs isDestroyed on platforms older than the framework method.
     */
    private boolean destroyed;

    /**
     * Stays null unless the application is a BridgeProvider.
     */
    private ActivityBridge bridge;

    protected ViewFinder loadingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the saved state is merged into the intent, so after recreation it sees only
        // the extras the intent came with; missing extras yield an empty Bundle.
        initArguments(getIntentBundle(savedInstanceState));

        loadingHelper = new ViewFinder(this);

        if (getApplication() instanceof BridgeProvider) {
            bridge = ((BridgeProvider) getApplication()).getBridge();
        }

        //把Activity对应的intent传递到bridge中
        if (null != bridge) {
            bridge.onCreate(getIntent());
        }

        // Orientation, background and full-screen flags are all set before setContentView runs
        // below.
        setupWindow();

        applyFullScreen();

        restoreIntentExtras(savedInstanceState);

        setupContentView();

        initView();
        initListener();

        // The bundle is read again here, after restoreIntentExtras, so it includes values put back
        // from the saved state.
        initData(getIntentBundle(savedInstanceState));
    }

    /**
     * 确认是否进行全屏设置
     */
    private void applyFullScreen() {
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 初始化window
     */
    private void setupWindow() {
        // 默认为强制竖屏
        this
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 根据shouldClearBackground()确定是否清除背景
        if (shouldClearBackground()) {
            getWindow().setBackgroundDrawable(null);
        }
    }

    protected void setupContentView() {
        // A non-positive id skips setContentView, leaving the subclass to set content itself.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    /**
     * 子类可重写以获取传入的参数
     *
     * @param bundle
     */
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (null != bridge) {
            bridge.onNewIntent(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Application app = getApplication();
        if (null != app && app instanceof BridgeProvider) {
            bridge.onPageResume(this, null);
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
        Application app = getApplication();
        // While in the foreground the activity is registered as current with the application;
        // onPause clears it.
        if (null != app && app instanceof BridgeProvider) {
            ((BridgeProvider) app).setCurrentActivity(this);
            bridge.onPageResume(this, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Application app = getApplication();
        if (null != app && app instanceof BridgeProvider) {

            ((BridgeProvider) app).setCurrentActivity(null);
            bridge.onPagePause(this, null);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();

            FragmentManager fragments = this.getSupportFragmentManager();
            int fragmentCount = fragments.getBackStackEntryCount();

            // Checked after super has handled the press, so it counts what remains; example: two
            // entries before, one after, and the bridge is notified with no data.
            if (fragmentCount <= 1) {
                notifyBridge();
            }
        } catch (Exception e) {

            // If handling the press throws, the error is logged, the activity is closed and the
            // bridge receives the message text.
            String msg = "Class:" + this.getClass().getName() + "  Msg:" + e.getMessage();

            Logger.error(msg);
            this.finish();
            notifyBridge(msg);
        }
    }

    protected void notifyBridge(Object... data) {
        if (null != bridge) {
            bridge.notifyEvent(data);
        }
    }

    @Override
    public boolean isDestroyed() {
        // The framework method exists from API 17; older platforms fall back to the destroyed
        // flag.
        if (CompatUtils.isAtLeastJellyBeanMr1()) {
            return super.isDestroyed();
        } else {
            return destroyed;
        }
    }

    /**
     * 保存instance信息，把intent中的extras添加到bundle中
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Extras go in before super, so the framework's own entries overwrite any extra with the
        // same key.
        if (null != getIntent().getExtras()) {
            outState.putAll(getIntent().getExtras());

            Logger.log("trace[BaseCoreActivity]",
                    "onSaveInstanceState-->" + getIntent());
        }
        super.onSaveInstanceState(outState);

    }

    private void restoreIntentExtras(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        } else {
            // Saved state, including the extras copied in onSaveInstanceState, is merged into the
            // current intent.
            getIntent().putExtras(savedInstanceState);

            Logger.log("trace[BaseCoreActivity]",
                    "restoreInstanceState-->" + getIntent());
        }
    }

    //如果没有传值，创建新的Bundle
    private Bundle getIntentBundle(Bundle savedInstanceState) {
        if (getIntent().getExtras() == null) {

            Logger.log("trace[BaseCoreActivity]",
                    "===============> Activity没有传递Bundle值 <=====================");

            return new Bundle();
        } else {
            return getIntent().getExtras();
        }
    }

    /**
     * 子类可以重写这个方法,指明Activity是否使用全屏
     *
     * @return
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * 是否需要清空Activity的背景图片
     *
     * @return
     */
    protected boolean shouldClearBackground() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
