/*
 * An abstract activity that shows conversations in a swipe-to-delete list and implements the
 * ConversationView callbacks itself. The base class builds the presenter through
 * createBasePresenter, which calls createPresenter, a hook subclasses may override. It then runs
 * initViewsCallback and initListenersCallback. initListeners uses views found in initViews, so
 * initViews must run first. initListeners also starts loading the conversations. A swipe-delete
 * asks IMConversationService to remove the conversation, then drops it from the presenter's list
 * and refreshes the empty state.
 */
package com.calravo.imlib.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravo.core.activity.BaseCoreMVPActivity;
import com.calravo.core.presenter.BasePresenter;
import com.calravo.core.mvp.BaseView;
import com.calravo.core.utils.toast.ToastUtils;
import com.calravo.core.utils.screen.ScreenUtils;
import com.calravo.imlib.R;
import com.calravo.imlib.core.IMConversationService;
import com.calravo.imlib.core.callback.ResultCallback;
import com.calravo.imlib.core.conversation.Conversation;
import com.calravo.imlib.ui.presenter.ConversationPresenter;
import com.calravo.imlib.ui.adapter.ConversationAdapter;
import com.calravo.imlib.ui.swipemenu.SwipeMenu;
import com.calravo.imlib.ui.swipemenu.SwipeMenuCreator;
import com.calravo.imlib.ui.swipemenu.SwipeMenuItem;
import com.calravo.imlib.ui.swipemenu.SwipeMenuListView;
import com.calravo.imlib.ui.view.IMTopBarView;

abstract public class ConversationActivity extends BaseCoreMVPActivity  implements AdapterView.OnItemClickListener,
        ConversationPresenter.ConversationView, SwipeMenuListView.OnMenuItemClickListener, SwipeMenuListView.OnLastItemVisibleListener {


    protected SwipeMenuListView swipeMenuListView;
    private View emptyView;
    public ConversationAdapter adapter;
    private ImageView emptySearchImage;
    private TextView emptySearchText;
    private IMTopBarView topBarView;
    private TextView connectStateText;
    @Override
    protected BasePresenter createBasePresenter() {
        // Delegates to createPresenter so subclasses can override the typed factory instead of the
        // base one.
        return createPresenter();
    }

    @Override
    protected BaseView createBaseView() {
        return createViewCallback();
    }

    /**
     * Every view id looked up here must exist in im_conversationlist, since the casts and later
     * calls assume they were found.
     */
    protected void initViews() {

        swipeMenuListView = (SwipeMenuListView) viewFinder.findView(R.id.swipeMenuListView);
        emptyView = viewFinder.findView(R.id.emptyView);
        emptySearchImage = (ImageView) viewFinder.findView(R.id.emptySearchImage);
        emptySearchText = (TextView) viewFinder.findView(R.id.emptySearchText);

        topBarView = (IMTopBarView) viewFinder.findView(R.id.conversation_topbar);
        connectStateText = (TextView) viewFinder.findView(R.id.connect_state);
        topBarView.setIMTopBarStyle(IMTopBarView.IMTopBarStyle.CONVERSATION_STYLE);
        topBarView.getMiddleTextView().setText(R.string.im_conversationTitle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    protected void initListeners() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                // Each row gets one red delete item, 80dp wide. onMenuItemClick ignores its index,
                // so any menu item deletes.
                SwipeMenuItem item = new SwipeMenuItem(
                        getApplicationContext());
                item.setBackground(R.color.color_red);
                item.setWidth(ScreenUtils.toPx(getApplicationContext(), 80.0F));
                item.setTitle("删除");
                item.setTitleSize(18);
                item.setTitleColor(Color.WHITE);
                menu.addMenuItem(item);
            }
        };
        swipeMenuListView.setMenuCreator(creator);

        swipeMenuListView.setOnItemClickListener(this);
        swipeMenuListView.setOnMenuItemClickListener(this);
        swipeMenuListView.setOnLastItemVisibleListener(this);

        ((ConversationPresenter) getPresenter()).loadConversations();
        topBarView.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConversationActivity.this.onBackPressed();
            }
        });
    }

    protected ConversationPresenter createPresenter() {
        return new ConversationPresenter(createViewCallback());
    }

    protected ConversationPresenter.ConversationView createViewCallback() {
        return this;
    }


    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {

        // 判断空？ 越界？
        if (((ConversationPresenter) getPresenter()).getConversations() == null || ((ConversationPresenter) getPresenter()).getConversations() != null && ((ConversationPresenter) getPresenter()).getConversations().size() <= position) return false;
        // Reached only when the list exists and position is below its size; with 3 conversations,
        // position 3 was rejected above.
        final Conversation conversation = ((ConversationPresenter) getPresenter()).getConversations().get(position);

        IMConversationService.getInstance().deleteConversation(conversation.getId(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String rawData) {
                ((ConversationPresenter) getPresenter()).getConversations().remove(conversation);
                updateEmptyState();
            }

            @Override
            public void onError(int returnCode, String errorMsg) {
                ToastUtils.show(ConversationActivity.this, errorMsg);
            }

            @Override
            public void onProgress(int progress) {

            }
        });
        return false;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void showConnectState(boolean show) {
        if (show) {
            connectStateText.setVisibility(View.VISIBLE);
        } else {
            connectStateText.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateList() {
        if (adapter == null) {
            // Built only on the first call, over the presenter's conversation list.
            adapter = new ConversationAdapter(getApplicationContext(), ((ConversationPresenter) getPresenter()).getConversations(), new int[] {R.layout.im_chat_history_item});
        }
        // updateList never attaches the adapter to swipeMenuListView; it calls notify only once
        // the list already has an adapter.
        if (swipeMenuListView.getAdapter() != null) {
            adapter.notifyDataSetChanged();
        }
    }


    public void updateEmptyState() {
        if (adapter != null) {
            // The empty view shows only when there are no conversations and no header views, so a
            // header keeps the list visible even when it is empty. Nothing changes until
            // updateList has created the adapter.
            if (((ConversationPresenter) getPresenter()).getConversations().size() <= 0 && swipeMenuListView.getHeaderViewsCount() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                swipeMenuListView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                swipeMenuListView.setVisibility(View.VISIBLE);

                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void goBack() {
        // Same effect as the top bar's left image, which also calls onBackPressed.
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_conversationlist;
    }

    @Override
    public void initViewsCallback() {
        initViews();
    }

    @Override
    public void initListenersCallback() {
        initListeners();
    }
}
