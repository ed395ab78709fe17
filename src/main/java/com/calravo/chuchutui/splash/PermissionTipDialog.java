/*
 * Shows an alert that cannot be cancelled and asks the user to grant phone-state and storage
 * permissions, then reports the outcome to the SplashPresenter set through setPresenter. The OK
 * button runs a combined RxPermissions request. A full grant or a plain denial goes to
 * presenter.notifyPermissionResult, while a denial with no rationale opens this app's system
 * settings page. Each time the dialog resumes, it rechecks the permissions itself and, once they
 * are granted, dismisses and reports success. setPresenter has to be called before show, otherwise
 * no outcome is ever reported.
 */
package com.calravo.chuchutui.splash;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.calravo.chuchutui.R;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionTipDialog extends DialogFragment{

    /**
     * Receives every permission outcome, and each use is null-checked. With no presenter set, the
     * dialog reports nothing and never opens settings.
     */
    private SplashPresenter presenter;


    public void setPresenter(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back, touch outside and setCancelable are all disabled. The dialog closes through its
        // buttons, which AlertDialog dismisses after their listeners run, or through dismiss().
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.lack_permission_lab)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPhonePermissions();
                    }
                })
                .setNeutralButton(R.string.lab_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens a web page in WebViewActivity without sending a permission result.
                        // The activity's tip flag stays set, so the tip appears again on the next
                        // resume.
                        WebViewActivity.start(getActivity(), "https://h5.example/static/userCenter/privacy.html");
                    }
                })
                .create();

        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) { //监听键盘按钮
                if (keyCode == KeyEvent.KEYCODE_BACK) { //屏蔽返回键
                    return true;
                }
                return false;
            }
        });

        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    /**
     * 请求权限
     */
    private void requestPhonePermissions() {
        // Requests phone state plus both storage permissions; one combined answer reaches the presenter.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // RxPermissions emits one Permission for the whole set. It is granted only if all three
        // are granted, and it carries shouldShowRequestPermissionRationale if any denied one may
        // still be asked again.
        rxPermissions
                .requestEachCombined(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (presenter != null) {
                                presenter.notifyPermissionResult(true);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            if (presenter != null) {
                                presenter.notifyPermissionResult(false);
                            }
                        } else {
                            // Denied with no rationale means the system will not show the prompt
                            // again, so the app's settings page is the remaining way to grant.
                            openAppSettings();
                        }
                    }
                });
    }

    private void openAppSettings() {
        // Needs the presenter, its activity and its application context; if any of them is null,
        // nothing opens.
        if (presenter == null || presenter.getActivity() == null || presenter.getApplicationContext() == null) {
            return;
        }
        Intent intent = new Intent();
        // This action string opens the system app details screen, and the package URI built below
        // selects this app.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", presenter.getApplicationContext().getPackageName(), null));
        presenter.getActivity().startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null) {
            return;
        }
        // Checks the same pair as SplashPresenter.checkPermissionsAndLoad. READ_EXTERNAL_STORAGE
        // is requested by the button but not required here.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
                // The dialog is dismissed first. Then notifyPermissionResult(true) runs
                // loadConfig, which ends in the view's onSplashReady.
                dismiss();
                presenter.notifyPermissionResult(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // If this instance is already attached, it is removed first so show can add it again
            // under the tag. Any Exception from either step is swallowed.
            if (isAdded()) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            super.show(manager, tag);
        } catch (Exception ignore) {

        }
    }

}
