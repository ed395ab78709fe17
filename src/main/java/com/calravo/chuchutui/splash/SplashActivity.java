/*
 * Splash screen activity that waits for its presenter's permission check and config load, then
 * moves on to the next screen. The presenter's permission callbacks set the showPermissionTip
 * flag. onResume shows PermissionTipDialog while the flag is set, and onPause dismisses and drops
 * it, so a fresh dialog is built on each resume. After the presenter calls onSplashReady,
 * navigation happens one second later: the next activity is picked by login state and the stored
 * p_id, and the splash then finishes.
 */
package com.calravo.chuchutui.splash;

import android.databinding.DataBindingUtil;

import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.InviteCodeActivity;
import com.calravo.chuchutui.account.LoginActivity;
import com.calravo.chuchutui.account.session.UserSession;
import com.calravo.chuchutui.accounthlt.LoginHltActivity;
import com.calravo.chuchutui.databinding.SplashBinding;
import com.calravo.chuchutui.main.MainActivity;

/**
 * description: 闪屏页
 * <p>
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView{
    //是否展示权限提示弹窗（是否开启了主要权限）
    private boolean showPermissionTip;
    /**
     * Created lazily in showPermissionTip and set back to null in dismissPermissionTip.
     */
    private PermissionTipDialog permissionDialog;

    /**
     * Package-private so that SplashActivity_MembersInjector can assign it directly.
     */
    PreferenceStore sharedPrefs;

    private SplashBinding binding;

    @Override
    protected void initView() {
         binding = DataBindingUtil.setContentView(this, R.layout.splash);
    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {
        // Starts the permission check. The presenter answers through onPermissionGranted or
        // onPermissionDenied.
        presenter.checkPermissionsAndLoad();
    }

    @Override
    public void onSplashReady() {
        // Posted on the container view, so navigateNext runs on the main thread 1000 ms after the
        // presenter reports ready.
        binding.splashContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateNext();
            }
        }, 1000);

    }

    /**
     * 跳转下一页
     */
    public void navigateNext() {
        boolean logined = UserSession.isLoggedIn();
        // 按应用类型选择下一页
        if (logined) {
            // Both literals compare equal, so this branch is the one taken; the same holds for the
            // logged-out check below.
            if ("app_main".equals("app_main")) {
                String partId  = sharedPrefs.getString("p_id", "");
                // Example: a stored p_id of "0" leads to InviteCodeActivity, while an absent value
                // reads as "" and leads to MainActivity.
                if ("0".equals(partId)) {
                    InviteCodeActivity.launch(getActivity());
                } else {
                    MainActivity.start(getActivity());
                }
            } else if ("app_main".equals("app_alt")) {
                MainActivity.start(getActivity());
            }

        } else {
            if ("app_main".equals("app_main")) {
                LoginActivity.launch(getActivity());
            } else if ("app_main".equals("app_alt")) {
                LoginHltActivity.start(getActivity());
            }
        }
        overridePendingTransition(R.anim.stay, R.anim.alpha_out);
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }

    @Override
    public void onPermissionDenied() {
        //设置主要权限没有开启
        showPermissionTip = true;
    }

    @Override
    public void onPermissionGranted() {
        //设置主要权限开启了
        showPermissionTip = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (showPermissionTip) {
            showPermissionTip();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissPermissionTip();
    }

    private void showPermissionTip() {
        if (permissionDialog == null) {
            permissionDialog = new PermissionTipDialog();
            permissionDialog.setPresenter(presenter);
        }
        // Nothing is shown while the activity is finishing, but the dialog object is kept for the
        // next attempt.
        if (getActivity() != null && !getActivity().isFinishing()) {
            permissionDialog.show(getActivity().getSupportFragmentManager(), "alert_permission");
        }
    }

    public void dismissPermissionTip() {
        if (permissionDialog == null) {
            return;
        }
        // Nulling the field makes the next showPermissionTip build a new dialog and attach the
        // presenter again.
        permissionDialog.dismiss();
        permissionDialog = null;
    }

}
