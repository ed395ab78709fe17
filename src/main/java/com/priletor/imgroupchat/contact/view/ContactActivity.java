/*
 * Shows the contact list and makes sure the user is signed in before any contacts are loaded. If
 * no token is stored, it routes to the login page. If a token exists but the chat SDK session is
 * not active, it logs into the SDK first. It then asks the presenter to load contacts, and the
 * presenter answers through showContacts and scrollToPosition. Touches on the side letter bar show
 * a letter bubble and scroll the list. Share or view intents leave a Uri that the presenter takes
 * once through consumePendingUri. The EventBus registration made in initViews lasts until
 * onDestroy.
 */
package com.priletor.imgroupchat.contact.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.basebusiness.view.emptyview.EmptyView;
import com.priletor.basebusiness.view.emptyview.OnRetryListener;
import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;
import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.contact.adapter.ContactAdapter;
import com.priletor.imgroupchat.contact.event.ContactEvent;
import com.priletor.imgroupchat.contact.presenter.OnContactClickListener;
import com.priletor.imgroupchat.login.LoginHelper;
import com.priletor.imgroupchat.ui.TemplateTitle;
import com.priletor.imgroupchat.utils.LoginManager;
import com.priletor.imgroupchat.view.SlideBar;
import com.calravo.core.utils.log.Logger;
import com.calravo.core.utils.string.StringUtils;
import com.tencent.imsdk.TIMCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @功能
 *
 * 联系人界面
 * --------------------
 */
@Route(path = "/im/contact")
public class ContactActivity extends BaseActivity<OnContactClickListener> implements OnRetryListener, ContactContract.ContactView, SlideBar.OnTouchLetterChangeListener {

    private static final String LOG_TAG = "ContactActivity";

    public static void start(Context context){
        ARouter.getInstance().build("/im/contact").navigation(context);
    }

    /**
     * With REORDER_TO_FRONT an existing instance is brought forward, so onNewIntent runs with this
     * intent instead of a new create.
     */
    public static void startWithTransmit(Context context,boolean isTransmit){
        ARouter.getInstance().build("/im/contact").withBoolean("transmit", isTransmit).withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).navigation(context);
    }
    @BindView(R.id.ac_contact_list_titlelayout)
    TemplateTitle mTitleTemplate;
    @BindView(R.id.ac_contact_list_rv_contact)
    RecyclerView mRvContact;
    @BindView(R.id.ac_contact_list_sidebar)
    SlideBar mSideBar;
    @BindView(R.id.ac_contact_list_tv_letter)
    TextView tvLetter;
    @BindView(R.id.contact_empty_view)
    EmptyView mEmptyView;

    RetrofitManager retrofitClient;
    PreferenceStore storage;

    /**
     * Reported through isTransmit. It is read from the bundle given to onInit and reset to false
     * in onDestroy.
     */
    boolean transmit;
    /**
     * Set by handleIntent from a share or view intent and handed out only once by
     * consumePendingUri.
     */
    Uri pendingUri;

    ContactAdapter contactAdapter;
    LinearLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void onInit(Bundle bundle, boolean fromOnRestoreInstanceState) {
        super.onInit(bundle, fromOnRestoreInstanceState);
        // A null bundle leaves transmit at its default of false.
        if (bundle != null)
            transmit = bundle.getBoolean("transmit", false);
        handleIntent(getIntent());
    }

    @Override
    public void initViews() {
        mTitleTemplate.setTitleText("");
        mTitleTemplate.setCanBack(true);
        mTitleTemplate.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        //创建默认的线性LayoutManager
        layoutManager = new LinearLayoutManager(this);
        mRvContact.setLayoutManager(layoutManager);
        // Registered for ContactEvent delivery; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListeners() {
        mSideBar.setOnTouchLetterChangeListenner(this);
        mEmptyView.setEmptyViewCallBack(this);
    }

    @Override
    public void loadData() {
        // Loading always goes through the login check rather than straight to the presenter.
        checkLoginAndLoad();
    }

    /**
     * The first call creates the adapter with the presenter as click listener; later calls swap
     * the items and notify. A null letter list, or one equal to the bar's current letters, leaves
     * the side bar alone. An empty list hides the bar. For example, ["A","B"] shows the bar with
     * those two letters.
     */
    @Override
    public void showContacts(List<Object> contacts, List<String> letters) {
        mEmptyView.showStatus(EmptyView.ViewStatus.CONTENT);
        if (contactAdapter == null) {
            contactAdapter = new ContactAdapter(this, contacts);
            contactAdapter.setItemClickListener(presenter);
            mRvContact.setAdapter(contactAdapter);
        } else {
            contactAdapter.setItems(contacts);
            refreshAdapter();
        }
        if (letters != null && !letters.equals(mSideBar.getLetters())) {
            if (letters.size() == 0) {
                mSideBar.setVisibility(View.GONE);
            } else {
                mSideBar.setVisibility(View.VISIBLE);
                mSideBar.setLetters(letters.toArray(new String[letters.size()]));
            }
        }
    }

    public void refreshAdapter() {
        // Letter or refresh requests can arrive before any contacts are shown, when no adapter
        // exists yet.
        if (null == contactAdapter) return;
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToPosition(int position) {
        // An offset of 0 puts the item's top at the top of the list, not just somewhere in view.
        if (layoutManager != null) layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Re-runs the login check and reload, then replaces the pending Uri with whatever the new
     * intent carries.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkLoginAndLoad();
        handleIntent(intent);
    }

    /**
     * Clears the field before returning, so a second call returns null until another intent sets
     * it.
     */
    @Override
    public Uri consumePendingUri() {
        if (this.pendingUri != null) {
            Uri pendingUri = this.pendingUri;
            this.pendingUri = null;
            return pendingUri;
        }
        return null;
    }

    @Override
    public void showServerError() {
        mEmptyView.showStatus(EmptyView.ViewStatus.SERVER_ERROR);
    }

    @Override
    public boolean isTransmit() {
        return this.transmit;
    }

    @Override
    public void showToast(boolean isLong, String msg) {
        presenter.showToast(msg);
    }

    /**
     * SlideBar callback. While a letter is touched, the bubble sits at marginTop and the presenter
     * scrolls to that letter; otherwise the bubble is hidden.
     */
    @Override
    public void showLetter(boolean toShow, String letter, int marginTop) {
        if (toShow) {
            showLetterAt(letter, marginTop);
            if (presenter != null) presenter.scrollToLetter(letter);
        } else {
            hideLetter();
        }
    }

    void showLetterAt(String str, int topMargin) {
        // The cast requires the letter view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvLetter.getLayoutParams();
        if (lp != null) {
            lp.topMargin = topMargin;
            tvLetter.setLayoutParams(lp);
        }
        tvLetter.setVisibility(View.VISIBLE);
        tvLetter.setText(str);
    }

    void hideLetter() {
        tvLetter.setVisibility(View.GONE);
    }

    void handleIntent(Intent intent) {
        // Cleared first, so an intent without share or view data drops any Uri not yet consumed.
        pendingUri = null;
        if (intent == null)
            return;
        // ACTION_SEND carries the Uri in EXTRA_STREAM, while ACTION_VIEW carries it as data; other
        // actions leave it null.
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            pendingUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            pendingUri = intent.getData();
        }
    }

    void loadContacts() {
        // Nothing loads while no presenter is attached.
        if (presenter != null) presenter.loadContacts();
    }

    @Override
    public void onRetry() {
        checkLoginAndLoad();
    }

    /**
     * Three outcomes: with no stored token it opens the login page; with a token but no SDK
     * session it logs in with the stored uid and loads on success or shows the server error on
     * failure; otherwise it loads at once.
     */
    void checkLoginAndLoad() {
        // 若还没有登录聊天SDK,则登录
        if (StringUtils.isEmpty(storage.getString("token", ""))) {
            Bundle extras = new Bundle();
            extras.putBoolean("DEST_PAGE_FINISH", true);
            ARouter.getInstance().build("/user/login").with(extras).navigation();
        } else if (!LoginManager.getInstance().isLoggedIn(this)) {
            Logger.e(LOG_TAG, "");
            LoginHelper.login(getApplicationContext(), storage.getString("uid", ""), retrofitClient, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    mEmptyView.showStatus(EmptyView.ViewStatus.SERVER_ERROR);
                }

                @Override
                public void onSuccess() {
                    loadContacts();
                }
            });
        } else {
            loadContacts();
        }
    }

    /**
     * Delivered on the main thread, so it can change views directly. A successful event reloads
     * the contacts; a failed one shows the server error state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContactEvent event) {
        if (event == null)
            return;
        if (event.isSuccess())
            loadContacts();
        else
            mEmptyView.showStatus(EmptyView.ViewStatus.SERVER_ERROR);
    }

    void closeActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset so isTransmit no longer reports the flag once the screen is gone.
        transmit = false;
        EventBus.getDefault().unregister(this);
    }
}
