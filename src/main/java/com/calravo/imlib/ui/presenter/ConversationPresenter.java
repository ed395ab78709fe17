/*
 * Keeps a conversation list for a view in step with the IM service. A load first checks that the
 * client has a service handler and is logged in. If not, it records a pending load and connects,
 * and a successful connect runs the load again. The load only registers a callback with the
 * handler. Stored conversations arrive through that callback, are converted and replace the list,
 * and the view is redrawn. Incoming messages reload the list, and connection changes toggle the
 * view's connect-state indicator.
 */
package com.calravo.imlib.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.calravo.core.mvp.BaseView;
import com.calravo.core.presenter.BasePresenter;
import com.calravo.core.utils.log.Logger;
import com.calravo.imlib.ILoadConversationCallback;
import com.calravo.imlib.core.IMClient;
import com.calravo.imlib.core.IMConversationService;
import com.calravo.imlib.core.callback.ResultCallback;
import com.calravo.imlib.core.conversation.Conversation;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list: logs in to the IM service when the page opens, then keeps the list in step
 * with the service's store and the connection state.
 */
public class ConversationPresenter extends BasePresenter<ConversationPresenter.ConversationView> {

    public interface ConversationView extends BaseView {
        void showConnectState(boolean show);

        void updateList();

        void goBack();

        void initHeaderView();

        void showLoginDialog(String message);

        void showMessageDialog(String message, boolean forceLogout);

        void showReLoginDialog(String message);

        void showLoading();

        void hideLoading();
    }

    /**
     * Both getters hand out this live list. Its contents are replaced in place on the main thread
     * when stored conversations arrive, so callers see the new entries by the time updateList
     * runs.
     */
    private final List<Conversation> conversations = new ArrayList<>();
    /**
     * Moves service callbacks onto the main thread before the list or the view is touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when a load is asked for before login has completed. A successful connect reads it and
     * loads. A failed connect leaves it set, so a later reLogin still finishes the load.
     */
    private boolean loadPending;

    private final IMClient.ReceiveListener receiveListener = new IMClient.ReceiveListener() {
        @Override
        public void onMessage(Message message, User user) {
            // Any incoming message reloads the whole list rather than patching one entry.
            loadConversations();
        }

        @Override
        public void onConnectionChanged(boolean connected) {
            if (getView() != null) {
                // The indicator is shown while disconnected, hence the negation.
                getView().showConnectState(!connected);
            }
        }
    };

    private final ILoadConversationCallback loadCallback = new ILoadConversationCallback.Stub() {
        @Override
        public void onConversations(final List<com.calravo.imlib.core.db.autogen.Conversation> stored) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    // Clear then addAll keeps the same list object that the getters returned.
                    conversations.clear();
                    conversations.addAll(IMConversationService.getInstance().toConversations(stored));
                    getView().updateList();
                    getView().initHeaderView();
                }
            });
        }

        @Override
        public void onError(int errorCode, final String errorInfo) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    getView().showMessageDialog(errorInfo, false);
                }
            });
        }
    };

    /**
     * Stops a second connect from starting while one is running. It is reset on both success and
     * error.
     */
    private boolean loggingIn;

    public ConversationPresenter(ConversationView view) {
        super(view);
        // Paired with the removal in onDestroy, so the client stops calling this presenter once it
        // is destroyed.
        IMClient.getInstance().addReceiveListener(receiveListener);
    }

    @Override
    public void onDestroy() {
        IMClient.getInstance().removeReceiveListener(receiveListener);
        super.onDestroy();
    }

    private void login() {
        // The view must be a Context, or this cast throws ClassCastException. Login also assumes
        // getView() is not null.
        Context context = ((Context) getView()).getApplicationContext();
        loggingIn = true;
        getView().showLoading();
        IMClient.getInstance().connect(context, IMClient.appKeyInfo(context), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loggingIn = false;
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showConnectState(false);
                if (loadPending) {
                    loadConversations();
                }
            }

            @Override
            public void onError(int returnCode, String errorMsg) {
                loggingIn = false;
                if (getView() == null) {
                    return;
                }
                getView().hideLoading();
                getView().showConnectState(true);
                // 8004: the server knows no such user, i.e. nobody is logged in to the app
                if (returnCode == 8004) {
                    getView().showLoginDialog("请先登录");
                } else {
                    getView().showReLoginDialog("连接客服失败，请重新登录");
                }
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * Shows the stored conversations; before the service is bound this logs in first.
     */
    public void loadConversations() {
        // Either there is no service handler yet or the client is not logged in. The load is
        // queued and a connect starts, unless one is already running; that connect's success will
        // pick up the pending flag.
        if (IMClient.getInstance().getHandler() == null || !IMClient.getInstance().isLogin()) {
            loadPending = true;
            if (!loggingIn) {
                login();
            }
            return;
        }
        loadPending = false;
        try {
            // Results come back through loadCallback's onConversations or onError, not from this
            // call.
            IMClient.getInstance().getHandler().setLoadConversationCallback(loadCallback);
        } catch (RemoteException e) {
            Logger.error("IM_CHAT", "load conversations failed:" + e.getMessage());
        }
    }

    public List<Conversation> getConversations() {
        return conversations;
    }

    /**
     * Returns the same list as getConversations.
     */
    public List<Conversation> getConversationList() {
        return conversations;
    }

    /**
     * Used after a failed connect. A load still pending from earlier runs once this connect
     * succeeds.
     */
    public void reLogin() {
        login();
    }

    public void quit() {
        getView().goBack();
    }
}
