package com.calravo.chuchutui.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.account.activity.LoginActivity;
import com.calravo.core.utils.collection.CollectionUtils;
import com.priletor.basebusiness.route.RouteUtils;
import com.calravo.chuchutui.view.CommonDialog;
import com.priletor.basebusiness.widget.LoadingDialogHelper;
import com.calravo.chuchutui.utils.ActivityUtils;
import com.calravo.core.utils.prefs.PrefsUtil;
import com.calravo.imlib.core.IMConversationService;
import com.calravo.imlib.core.conversation.Conversation;
import com.calravo.imlib.ui.activity.ConversationActivity;
import com.calravo.imlib.ui.presenter.ConversationPresenter;

public class ChuChuTuiConversationActivity extends ConversationActivity implements View.OnClickListener {
    private CommonDialog commonDialog;
    private LoadingDialogHelper loadingDialog;
    private ShopLocatedDialogFragment shopLocatedDialog;
    private String backTemplate;
    private String backQuery;
    private boolean fromPush;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back routing comes from the launch intent; without extras fromPush stays false.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            backTemplate = bundle.getString("back_template", "");
            backQuery = bundle.getString("back_query", "");
            fromPush = bundle.getBoolean("is_from_push");
        }
    }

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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if (position != 0) {
            // List positions are offset by one header row, so position 1 maps to conversation 0.
            int cIndex = position - 1;
            // The bounds check guards against a click on a row that a list refresh has since
            // removed.
            if (!CollectionUtils.isEmpty(((ConversationPresenter) getPresenter()).getConversationList())
                    && ((ConversationPresenter) getPresenter()).getConversationList().size() > cIndex) {
                Conversation conversation = ((ConversationPresenter) getPresenter()).getConversationList().get(cIndex);
                // The stored badge count leaves out this conversation's unread messages, clamped
                // at zero. For example, 10 total minus 3 for this chat stores 7.
                long count = IMConversationService.getInstance().getTotalUnreadCount()
                        - IMConversationService.getInstance().getUnreadCount(conversation.getTargetId());
                count = count > 0 ? count : 0;
                PrefsUtil.putLong(getApplicationContext(), "im_spkeys_unread_message_count", count);
                // Unread counts are cleared before the chat opens so the list redraws without this
                // conversation's badge.
                IMConversationService.getInstance().clearUnreadCount(conversation.getTargetId());
                adapter.notifyDataSetChanged();
                ActivityUtils.startActivity(ChuChuTuiConversationActivity.this, ChuChuTuiChatActivity.createIntent(ChuChuTuiConversationActivity.this, conversation.getTargetId()));
            }
        }
    }

    @Override
    public void showLoginDialog(String message) {
        final CommonDialog dialog = showDialog(message);
        dialog.showCancelButton();
        dialog.setCommitButton("登录", new CommonDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(View view) {
                LoginActivity.openLogin(ChuChuTuiConversationActivity.this);
            }
        });
        dialog.setCancelButton("取消", new CommonDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(View view) {
                dialog.dismiss();
                ((ConversationPresenter) getPresenter()).quit();
            }
        });
    }

    @Override
    public void showMessageDialog(String message, final boolean forceLogout) {
        final CommonDialog dialog = showDialog(message);
        dialog.setCommitButton("确定", new CommonDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(View view) {
                if (forceLogout) {
                    dialog.dismiss();
                    ((ConversationPresenter) getPresenter()).quit();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.hideCancelButton();
    }

    @Override
    public void showReLoginDialog(String message) {
        final CommonDialog dialog = showDialog(message);
        dialog.showCancelButton();
        dialog.setCommitButton("重新登陆", new CommonDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(View view) {
                ((ConversationPresenter) getPresenter()).reLogin();
            }
        });
        dialog.setCancelButton("取消", new CommonDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(View view) {
                dialog.dismiss();
                ((ConversationPresenter) getPresenter()).quit();
            }
        });
    }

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
    public void initHeaderView() {
        // The header-count guard stops the header from being added again when the view is
        // re-initialized.
        if (swipeMenuListView.getHeaderViewsCount() == 0) {
            View convertView = View.inflate(this, R.layout.activity_conversation_header, null);
            RelativeLayout productConsultRL = (RelativeLayout) convertView.findViewById(R.id.product_consult_rl);
            RelativeLayout vipRL = (RelativeLayout) convertView.findViewById(R.id.vip_rl);
            RelativeLayout shopLocatedRL = (RelativeLayout) convertView.findViewById(R.id.shop_located_rl);
            swipeMenuListView.addHeaderView(convertView);
            productConsultRL.setOnClickListener(this);
            vipRL.setOnClickListener(this);
            shopLocatedRL.setOnClickListener(this);
            // The adapter is set after addHeaderView so the list includes the header row, which
            // the position offset in onItemClick depends on.
            swipeMenuListView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commonDialog != null && commonDialog.dialog.isShowing()) {
            commonDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_consult_rl:
                // Fixed chat target ids are chosen per header row.
                ActivityUtils.startActivity(ChuChuTuiConversationActivity.this, ChuChuTuiChatActivity.createIntent(ChuChuTuiConversationActivity.this, "18270"));
                break;
            case R.id.vip_rl:
                ActivityUtils.startActivity(ChuChuTuiConversationActivity.this, ChuChuTuiChatActivity.createIntent(ChuChuTuiConversationActivity.this, "18188"));
                break;
            case R.id.shop_located_rl:
                if (shopLocatedDialog == null) {
                    shopLocatedDialog = new ShopLocatedDialogFragment();
                }
                // This check stops the same fragment from being shown twice through quick taps.
                if (!shopLocatedDialog.isVisible() && !shopLocatedDialog.isRemoving()) {
                    shopLocatedDialog.show(getSupportFragmentManager(), "shopLocatedDialogFragment");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!fromPush) {
            super.onBackPressed();
        } else {
            try {
                // Reroute only when this is the last fragment entry and a template is present.
                if (getSupportFragmentManager().getBackStackEntryCount() <= 1 && !TextUtils.isEmpty(backTemplate)) {
                    String targetPagePath = RouteUtils.getPath(backTemplate);
                    if (!TextUtils.isEmpty(targetPagePath)) {
                        ARouter.getInstance().build(targetPagePath).withString("template", backTemplate)
                                .withString("query", backQuery).navigation(ChuChuTuiConversationActivity.this);
                    }
                }
                super.onBackPressed();
            } catch (Exception e) {
                super.onBackPressed();
            }
        }
    }
}
