package com.calravo.chuchutui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.calravo.chuchutui.ChuChuTuiApp;
import com.calravo.chuchutui.account.activity.LoginActivity;
import com.calravo.chuchutui.business.router.RouteResolver;
import com.calravo.chuchutui.view.CommonDialog;
import com.calravo.chuchutui.widget.LoadingDialog;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.imlib.ui.activity.ChatActivity;
import com.calravo.imlib.ui.presenter.ChatPresenter;

public class ChuChuTuiChatActivity extends ChatActivity {
    private CommonDialog commonDialog;
    private LoadingDialog loadingDialog;
    private String backTemplate;
    private String backQuery;
    private boolean fromPush;

    /**
     * One dialog instance is reused for every message and made non-cancelable, so the user must
     * pick a button. Each show method sets new listeners and replaces the old ones.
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
        // Back routing is read from the launch intent extras. Without extras fromPush stays false
        // and back is the default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            backTemplate = bundle.getString("back_template", "");
            backQuery = bundle.getString("back_query", "");
            fromPush = bundle.getBoolean("is_from_push");
        }
    }

    @Override
    public boolean hasTitleMenu() {
        return false;
    }

    @Override
    public void onTitleMenuClick() {

    }

    @Override
    public String getUserName() {
        return ChuChuTuiApp.getInstance().getPreferences().getString("username", "");
    }

    @Override
    public String getUserAvatar() {
        return ChuChuTuiApp.getInstance().getPreferences().getString("head_image_url", "");
    }

    @Override
    public void showLoginDialog(String message) {
        final CommonDialog dialog = showDialog(message);
        dialog.showBothButtons();
        // This listener does not dismiss the dialog, so it stays up behind the login screen.
        dialog.setPositiveButton("登录", new CommonDialog.DialogButtonListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.start(ChuChuTuiChatActivity.this);
            }
        });
        dialog.setNegativeButton("取消", new CommonDialog.DialogButtonListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((ChatPresenter) getPresenter()).quit();
            }
        });
    }

    @Override
    public void showMessageDialog(String message, final boolean forceLogout) {
        final CommonDialog dialog = showDialog(message);
        dialog.setPositiveButton("确定", new CommonDialog.DialogButtonListener() {
            @Override
            public void onClick(View view) {
                // Both branches dismiss; only a forced logout also quits the presenter.
                if (forceLogout) {
                    dialog.dismiss();
                    ((ChatPresenter) getPresenter()).quit();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.showSingleButton();
    }

    @Override
    public void showReLoginDialog(String message) {
        final CommonDialog dialog = showDialog(message);
        dialog.showBothButtons();
        dialog.setPositiveButton("重新登陆", new CommonDialog.DialogButtonListener() {
            // The dialog is not dismissed before reLogin, so it stays visible until it is replaced
            // or the activity is destroyed.
            @Override
            public void onClick(View view) {
                ((ChatPresenter) getPresenter()).reLogin();
            }
        });
        dialog.setNegativeButton("取消", new CommonDialog.DialogButtonListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((ChatPresenter) getPresenter()).quit();
            }
        });
    }

    @Override
    public void showConnectFailedDialog() {
        final CommonDialog dialog = showDialog("联系客服失败，请重试");
        dialog.showBothButtons();
        dialog.setPositiveButton("重试", new CommonDialog.DialogButtonListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((ChatPresenter) getPresenter()).retry();
            }
        });
        dialog.setNegativeButton("取消", new CommonDialog.DialogButtonListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ((ChatPresenter) getPresenter()).quit();
            }
        });
    }


    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    @Override
    public void showLoading() {
        getLoadingDialog().showLoading(false, "加载中...");
    }

    @Override
    public void hideLoading() {
        getLoadingDialog().dismissLoading();
    }


    @Override
    public void openUrl(String title, String url) {
        WebViewActivity.start(this, url);
    }

    /**
     * The target id goes into the query as JSON of the form {"targetId": toId} under the
     * NATIVE_CUSTOMER template. REORDER_TO_FRONT brings an existing chat instance forward instead
     * of stacking a new one.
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
        // Dismissing a dialog that is still showing on destroy avoids leaking its window.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (!fromPush) {
            super.onBackPressed();
        } else {
            try {
                // Reroute only when this is the last fragment entry and a template is present;
                // routing is tried before the normal back.
                if (getSupportFragmentManager().getBackStackEntryCount() <= 1 && !TextUtils.isEmpty(backTemplate)) {
                    String targetPagePath = RouteResolver.resolvePath(backTemplate);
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
