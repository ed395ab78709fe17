/*
 * Chat screen routed at "/native_customer/" that fills in the chat base class's UI hooks. It reads
 * the user name and avatar from shared preferences, shows login, message, re-login and
 * connection-failure prompts in one reused CommonDialog, shows a lazily built loading dialog, and
 * opens links in WebViewActivity. The dialog buttons call the ChatPresenter to quit, retry or
 * re-login. onCreate reads back-navigation extras from the launching intent, and onBackPressed
 * uses them to route through RouteUtils to the page for backTemplate before closing when the
 * screen came from a push.
 */
package com.calravo.chuchutui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.calravo.chuchutui.AppManager;
import com.calravo.chuchutui.account.activity.LoginActivity;
import com.priletor.basebusiness.route.RouteUtils;
import com.calravo.chuchutui.view.CommonDialog;
import com.priletor.basebusiness.widget.LoadingDialogHelper;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.imlib.ui.activity.ChatActivity;
import com.calravo.imlib.ui.presenter.ChatPresenter;

@Route(path = "/native_customer/")
public class ChuChuTuiChatActivity extends ChatActivity {
    /**
     * One instance is shared by every prompt; each show call overwrites its message and buttons,
     * so a newer prompt replaces one that is still open.
     */
    private CommonDialog commonDialog;
    private LoadingDialogHelper loadingDialog;
    private String backTemplate;
    private String backQuery;
    private boolean fromPush;

    /**
     * Creates the dialog lazily, makes it non-cancelable so only its buttons close it, and shows
     * it. Callers then set buttons on the returned instance.
     */
    public CommonDialog showDialog(String message) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
        }
        commonDialog.setMessage(message);
        commonDialog.setCancelable(false);
        commonDialog.show();
        return commonDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras the fields keep their defaults: fromPush is false, so back behaves
        // normally.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            backTemplate = bundle.getString("back_template", "");
            backQuery = bundle.getString("back_query", "");
            fromPush = bundle.getBoolean("is_from_push");
        }
    }

    @Override
    public boolean shouldShowRightButton() {
        return false;
    }

    @Override
    public void onTitleLongClick() {

    }

    @Override
    public String getUserName() {
        // Returns an empty string when no user name is stored.
        return AppManager.getInstance().getSharedPreferences().getString("username", "");
    }

    @Override
    public String getUserAvatar() {
        return AppManager.getInstance().getSharedPreferences().getString("head_image_url", "");
    }

    @Override
    public void showLoginDialog(String message) {
        // The login button opens LoginActivity and leaves the dialog showing; cancel dismisses it
        // and quits the chat through the presenter.
        final CommonDialog dialog = showDialog(message);
        dialog.showCancelButton();
        dialog.setCommitButton("登录", new CommonDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(View view) {
                LoginActivity.openLogin(ChuChuTuiChatActivity.this);
            }
        });
        dialog.setCancelButton("取消", new CommonDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(View view) {
                dialog.dismiss();
                ((ChatPresenter) getPresenter()).quit();
            }
        });
    }

    @Override
    public void showMessageDialog(String message, final boolean forceLogout) {
        final CommonDialog dialog = showDialog(message);
        // OK always dismisses the dialog, and it also quits the chat only when forceLogout is
        // true.
        dialog.setCommitButton("确定", new CommonDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(View view) {
                if (forceLogout) {
                    dialog.dismiss();
                    ((ChatPresenter) getPresenter()).quit();
                } else {
                    dialog.dismiss();
                }
            }
        });
        // The shared dialog may still carry a cancel button from an earlier prompt, so it is
        // hidden here, leaving OK as the only way out.
        dialog.hideCancelButton();
    }

    @Override
    public void showReLoginDialog(String message) {
        final CommonDialog dialog = showDialog(message);
        dialog.showCancelButton();
        // The re-login button calls the presenter without dismissing the dialog, while cancel
        // dismisses it and quits.
        dialog.setCommitButton("重新登陆", new CommonDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(View view) {
                ((ChatPresenter) getPresenter()).reLogin();
            }
        });
        dialog.setCancelButton("取消", new CommonDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(View view) {
                dialog.dismiss();
                ((ChatPresenter) getPresenter()).quit();
            }
        });
    }

    @Override
    public void showConnectFailedDialog() {
        // Retry dismisses the dialog and asks the presenter to reconnect; cancel dismisses it and
        // quits.
        final CommonDialog dialog = showDialog("联系客服失败，请重试");
        dialog.showCancelButton();
        dialog.setCommitButton("重试", new CommonDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(View view) {
                dialog.dismiss();
                ((ChatPresenter) getPresenter()).retry();
            }
        });
        dialog.setCancelButton("取消", new CommonDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(View view) {
                dialog.dismiss();
                ((ChatPresenter) getPresenter()).quit();
            }
        });
    }


    /**
     * Built on first use and reused by showLoading and hideLoading.
     */
    public LoadingDialogHelper getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper(this);
        }
        return loadingDialog;
    }

    @Override
    public void showLoading() {
        getLoadingDialog().show(false, "加载中...");
    }

    @Override
    public void hideLoading() {
        getLoadingDialog().dismiss();
    }


    @Override
    public void openUrl(String title, String url) {
        // The title is not used; only the URL is passed to the web view screen.
        WebViewActivity.start(this, url);
    }

    /**
     * Builds extras with template "NATIVE_CUSTOMER" and a JSON query, e.g. toId "42" gives
     * {"targetId":"42"}. REORDER_TO_FRONT brings an existing instance of this activity forward
     * instead of stacking a new one.
     */
    public static Intent createIntent(Context context, String toId) {
        Intent intent = new Intent(context, ChuChuTuiChatActivity.class);
        Bundle bundle = new Bundle();
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        bundle.putString("template", "NATIVE_CUSTOMER");
        JSONObject jsonobj = new JSONObject();
        jsonobj.put("targetId", toId);
        bundle.putString("query", jsonobj.toJSONString());
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so its window does not outlive the destroyed
        // activity.
        if (commonDialog != null && commonDialog.dialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (!fromPush) {
            super.onBackPressed();
        } else {
            try {
                // Routes back to the page for backTemplate only when at most one back-stack entry
                // is left and a template exists. The screen then closes either way, and any
                // exception falls back to a plain back press.
                if (getSupportFragmentManager().getBackStackEntryCount() <= 1 && !TextUtils.isEmpty(backTemplate)) {
                    String targetPagePath = RouteUtils.getPath(backTemplate);
                    if (!TextUtils.isEmpty(targetPagePath)) {
                        ARouter.getInstance().build(targetPagePath).withString("template", backTemplate)
                                .withString("query", backQuery).navigation(ChuChuTuiChatActivity.this);
                    }
                }
                super.onBackPressed();
            } catch (Exception e) {
                super.onBackPressed();
            }
        }
    }
}
