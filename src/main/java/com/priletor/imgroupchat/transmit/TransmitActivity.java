/*
 * Lets the user pick a conversation to forward previously selected messages into. Registering on
 * EventBus in loadData delivers the sticky ChatSelectEvent that holds the selection; it is kept
 * and then removed from the bus. A later TransmitWrapper event opens a confirm dialog, and
 * confirming sends the selection to that conversation, opens the chat and closes this screen. The
 * contact row instead opens ContactActivity in its forwarding mode, while the embedded
 * TransmitFragment lists conversations.
 */
package com.priletor.imgroupchat.transmit;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.widget.ConfirmDialog;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.contact.view.ContactActivity;
import com.priletor.imgroupchat.groupchat.helper.ChatSelectEvent;
import com.priletor.imgroupchat.groupchat.helper.ConversationSender;
import com.priletor.imgroupchat.transmit.model.TransmitWrapper;
import com.priletor.imgroupchat.transmit.presenter.TransmitActivityContract;
import com.priletor.imgroupchat.transmit.presenter.TransmitActivityPresenter;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.tencent.imsdk.TIMConversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息转发Activity
 */
@Route(path = "/im/transmit")
public class TransmitActivity extends BaseActivity<TransmitActivityPresenter> implements View.OnClickListener, TransmitActivityContract.SelectionCallback {

    @BindView(R.id.template_title)
    TemplateTitle templateTitle;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    /**
     * Built once on the first TransmitWrapper and reused after that; dismissed and cleared in
     * onDestroy.
     */
    ConfirmDialog dialog;
    /**
     * Selection taken from the ChatSelectEvent; it stays null if no such event is delivered.
     */
    ChatSelectEvent chatSelectEvent;
    TransmitFragment transmitFragment;

    public static void start(Context context) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/im/transmit").navigation(context);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_transmit;
    }

    @Override
    public void initViews() {
        templateTitle.setTitleText("选择转发人");
        templateTitle.setCanBack(true);

        // 初始化Fragment
        transmitFragment = new TransmitFragment();
        // commitAllowingStateLoss lets the add go through even after state is saved, at the cost
        // of the transaction not being restored.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_contact, transmitFragment).commitAllowingStateLoss();
    }

    @Override
    public void initListeners() {
        rlContact.setOnClickListener(this);
        templateTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        // Registration is what delivers the sticky selection, so it must come before any
        // TransmitWrapper handling; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * 获取选中的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ChatSelectEvent event) {

        this.chatSelectEvent = event;   // 保存数据

        // Removing the sticky copy keeps the same selection from reaching later subscribers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 获取选中的目标Chat
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TransmitWrapper wrapper) {
        if (dialog == null) {
            dialog = new ConfirmDialog(getActivity());
            dialog.setMessage(getApplicationContext().getString(R.string.transmit_tip));
        }

        // The confirm listener is reset on every event so it captures the latest wrapper, not the
        // one from the first dialog.
        dialog.setPositiveButton("确定", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(View v) {
                transmitTo(wrapper.getmConversation(), chatSelectEvent);

            }
        });

        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.rl_contact) {   // 通讯录
            // 跳转到通讯录
            ContactActivity.startWithTransmit(this, true);
        }
    }

    /**
     * 转发
     */
    void transmitTo(TIMConversation conversation, ChatSelectEvent chatSelectEvent) {

        // Sends first and then opens the chat; finish afterwards takes this screen off the back
        // stack.
        ConversationSender.getInstance().send(getApplicationContext(), conversation, chatSelectEvent);

        ConversationSender.getInstance().openChat(conversation);

        finish();
    }

}
