/*
 * Runs the home screen: a ViewPager of tab pages driven by a bottom bar, with the presenter
 * building the tabs and checking for a newer app version once the layout is bound. A tap on the
 * bar goes to the presenter, which moves the pager. A page change only updates currentTab, which
 * is saved across recreation and replayed as a bar click in loadData. Routed intents that carry a
 * template switch tabs through the presenter, and activity results are passed on to the visible
 * web page. The update dialog and the two-press exit each keep their own small state.
 */
package com.calravo.chuchutui.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.calravo.core.utils.collection.CollectionUtils;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.core.widget.bottombar.BottomBarView;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.databinding.MainActivityBinding;
import com.calravo.chuchutui.home.HomeWebFragment;
import com.calravo.chuchutui.home.model.VersionUpdateResponse;
import com.calravo.chuchutui.view.UpdateDialogFragment;
import com.calravo.chuchutui.webview.activity.WebViewFragment;
import com.calravo.core.utils.string.StringUtils;
import com.calravo.core.utils.uri.UriUtil;

import java.util.List;

/**
 * 首页界面
 */
@Route(path = "/home/")
public class MainActivity extends BaseActivity<MainPresenter> implements ViewPager.OnPageChangeListener, BottomBarView.OnCheckedChangeListener,MainView {
    /**
     * Times of the last two back presses, in uptime milliseconds. Each press shifts the newer
     * entry into slot 0, so slot 0 holds the previous press. Both start at 0, so the first press
     * never counts as recent.
     */
    private long[] backPressTimes = new long[2];

    PreferenceStore sharedPrefs;
    private MainActivityBinding binding;
    /**
     * Index of the shown tab: kept by onPageSelected, written to the saved state, and clicked
     * again on restore.
     */
    private int currentTab = 0;

    public static void start(Context context) {
        Bundle extras = new Bundle();
        start(context, extras);
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes the activities already in the task, so this screen
     * becomes its root; the caller's extras travel with the route.
     */
    public static void start(Context context, Bundle extras) {
        ARouter.getInstance().build("/home/").with(extras)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(context);
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this,R.layout.main_activity);
        // The base chain (initViews, initListeners, loadData) runs once the binding is set.
        super.initView();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // destroy and reload their web content.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.viewPager.addOnPageChangeListener(this);
        binding.bottomBar.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see this routed intent rather than
        // the one that first started the activity.
        setIntent(intent);
        // Only a non-empty template extra triggers a tab switch; the extras are then non-null,
        // which navigateToQuery relies on when it reads query from them.
        if (intent != null && !StringUtils.isEmpty(intent.getStringExtra("template"))) {
            // 解析query，选择对应的tab
            presenter.navigateToQuery(intent.getStringExtra("template"), intent.getExtras());
        }
    }

    @Override
    public void loadData() {
        // Tabs must exist before the bar click below, since that click reaches onTabSelected and
        // the pager adapter built in initialize.
        presenter.initialize();
        presenter.checkAppVersion();

        // 恢复底部Tab现场
        if (restored) {
            // If the bar has no child at currentTab, for example because no tabs were built,
            // getChildAt gives null and the click throws; the restore is then skipped and the
            // default tab stays.
            try {
                binding.bottomBar.getChildAt(currentTab).performClick();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState,
                             boolean restored) {
        super.onPostCreate(savedInstanceState, restored);

        // Reads back the index that onSaveInstanceState writes under the same key; without saved
        // state currentTab stays 0.
        if (restored) {
            if (savedInstanceState != null) {
                currentTab = savedInstanceState.getInt("current_selected_tab_index", 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the tabs' pages start their choosers, camera and upload screen on this activity; the result
        // goes to the page of the tab shown (the home tab adds its page under the tag "ddd")
        Fragment tab = ((MainPagerAdapter) binding.viewPager.getAdapter()).getItem(binding.viewPager.getCurrentItem());
        Fragment page = tab instanceof HomeWebFragment ? getSupportFragmentManager().findFragmentByTag("ddd") : tab;
        // Pages of any other type do not receive the result.
        if (page instanceof WebViewFragment) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_selected_tab_index", currentTab);
    }

    @Override
    public BottomBarView getBottomBar() {
        return binding.bottomBar;
    }

    @Override
    public ViewPager getViewPager(){
        return binding.viewPager;
    }

    @Override
    public void updateStatusBarColor(int position) {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Index 2 is the tab that getTabIndex maps USER_CENTER to; it gets its own colour, and
            // every other index gets the primary dark colour.
            if (position == 2) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.getback_pwd_top));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.app_component_primary_dark));
            }
        }
    }

    /**
     * 显示更新弹窗
     */
    @Override
    public void showUpdateDialog(final VersionUpdateResponse response) {

        final boolean isForce = response.getData().isIs_force();//是否强制更新
        boolean updateLater = sharedPrefs.getBoolean("update_later",  false);//本次会话是否已有稍后更新操作
            // 已有稍后更新并且非强制更新的，本次会话内不再弹出
            if (!isForce && updateLater) {
                return;
            }

             UpdateDialogFragment.Builder builder = new UpdateDialogFragment.Builder();
             builder.setVersionInfo(response);

             builder.setUpdateListener(new UpdateDialogFragment.UpdateListener() {
                @Override
                public void onUpdate() {
                    // Choosing update also sets the flag, so a non-forced prompt does not return
                    // while the flag stays set.
                    sharedPrefs.putBoolean("update_later", true);
                }
             });

            builder.setCancelListener(new UpdateDialogFragment.CancelListener() {
                @Override
                public void onCancel() {
                    sharedPrefs.putBoolean("update_later", true);
                    // The cancel path opens the download link in the browser when the response has
                    // one; for a forced update it then closes this screen.
                    String url = response.getData().getUrl();
                    if (!StringUtils.isEmpty(url)) {
                        openDownloadUrl(url);
                    }
                    if (isForce) {
                        finish();
                    }
                }
            });

            builder.show(getSupportFragmentManager(), "update");
            // The flag is set as soon as the dialog is shown, so a non-forced prompt appears at
            // most once while the flag stays true, even if neither listener fires; forced updates
            // ignore the flag and show every time.
            sharedPrefs.putBoolean("update_later", true);
    }

    /**
     * 打开系统浏览器进行下载
     */
    void openDownloadUrl(final String downloadUrl) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(UriUtil.parseUri(downloadUrl));
        try {
            // NEW_TASK lets the viewer open in its own task. Any exception from startActivity,
            // such as no app handling the URI, is printed and the request is dropped.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both swipes and bar clicks end here, so the saved index follows either way of changing
        // tabs.
        currentTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(BottomBarView bottomBarView, @IdRes int checkedId, int position) {
        presenter.onTabSelected(bottomBarView, checkedId, position);
    }

    /**
     * 处理双击退出
     */
    @Override
    public void onBackPressed() {
        // Shifts the window left and stamps the current time in the last slot. Example: [3000,
        // 4500] with a press at 6000 becomes [4500, 6000].
        System.arraycopy(backPressTimes, 1,
                backPressTimes, 0,
                backPressTimes.length - 1);
        backPressTimes[backPressTimes.length - 1] = SystemClock.uptimeMillis();

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningTaskInfo> activitys = am.getRunningTasks(1);
            // The screen is left only when the previous press falls within 1200 ms, or when the
            // task holds more than one activity. Continuing the example: 4500 is not below 6000 -
            // 1200 = 4800, so super.onBackPressed runs. With a previous press at 4000 and a single
            // activity, only the toast shows. An empty task list passes this check but shows no
            // toast.
            if ((backPressTimes[0] < SystemClock.uptimeMillis() - 1200) &&
                    (CollectionUtils.isEmpty(activitys) || activitys.get(0).numActivities <= 1)) {
                // 两次返回间隔超过1200ms时只提示，不退出
                if (!CollectionUtils.isEmpty(activitys) && activitys.get(0).numActivities == 1) {
                    showMessage(getResources().getString(R.string.toast_click_again_exit));
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            // If reading the running tasks fails, back behaves as usual rather than blocking exit.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
