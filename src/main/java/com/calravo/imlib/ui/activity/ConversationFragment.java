package com.calravo.imlib.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.webview.WebViewParams;
import com.priletor.core.util.UidUtils;
import com.priletor.core.widget.swiperecyclerview.SwipeMenu;
import com.priletor.core.widget.swiperecyclerview.SwipeMenuBridge;
import com.priletor.core.widget.swiperecyclerview.SwipeMenuCreator;
import com.priletor.core.widget.swiperecyclerview.SwipeMenuItem;
import com.priletor.core.widget.swiperecyclerview.SwipeMenuItemClickListener;
import com.priletor.core.widget.swiperecyclerview.SwipeMenuRecyclerView;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.mvp.BaseView;
import com.calravo.core.utils.date.DateUtils;
import com.calravo.core.utils.prefs.PrefsUtil;
import com.calravo.core.utils.toast.ToastUtils;
import com.calravo.core.widget.CustomImageView;
import com.calravo.emoji.view.EmojiTextView;
import com.calravo.imlib.R;
import com.calravo.imlib.core.ChatManager;
import com.calravo.imlib.core.base.BaseCoreMVPFragment;
import com.calravo.imlib.core.base.BasePresenter;
import com.calravo.imlib.core.callback.ResultCallback;
import com.calravo.imlib.core.conversation.Conversation;
import com.calravo.imlib.core.logistics.LogisticsInfo;
import com.calravo.imlib.ui.adapter.ConversationListAdapter;
import com.calravo.imlib.ui.presenter.ConversationPresenter;

import java.util.List;

/**
 * 会话列表Fragment
 */
public abstract class ConversationFragment extends BaseCoreMVPFragment implements
        ConversationPresenter.ConversationView, ConversationListAdapter.OnItemClickListener {

    //用于显示会话的RecyView
    protected SwipeMenuRecyclerView menuRecyclerView;
    //顶部连接状态栏
    private TextView connectStateView;
    //用于此时不显示RecycleView 而显示为emptyView
    private View emptyView;
    public ConversationListAdapter conversationAdapter;

    // 订单物流信息
    private RelativeLayout logisticsLayout;
    // 消息信息
    private EmojiTextView messageView;
    // 时间View
    private CustomTextView timeView;
    // 提醒小红点
    private CustomImageView logisticsDot;

    private String webUrl;

    // RecyclerView的左右滑动部分创建
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.im_item_height);

            // MATCH_PARENT 自适应高度，保持和内容一样高；也可以指定菜单具体高度，也可以用WRAP_CONTENT。

            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()).setBackground(R.drawable.im_swipe_menu_color)
                        .setText("删除").setTextSize(18).setTextColor(Color.WHITE)
                        .setWidth(width).setHeight(-1);
                rightMenu.addMenuItem(deleteItem);// 1. MATCH_PARENT 自适应高度，保持和Item一样高;2. 指定具体的高，比如80;3. WRAP_CONTENT，自身高度，不推荐
            }


        }
    };

    // RecyclerView的左右滑菜单项点击事件
    private SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int direction, int menuPosition) {

            // The click is handled only when the presenter list exists and the swiped position is
            // inside it. The inner null check always passes after the outer one.
            if (null != ((ConversationPresenter) getPresenter()).getConversations()
                    && (null == ((ConversationPresenter) getPresenter()).getConversations() || ((ConversationPresenter) getPresenter()).getConversations().size
                    () > adapterPosition)) {
                // The menu is closed before the asynchronous removal so the item's open state does
                // not get mixed up when views are recycled.
                menuBridge.closeMenu(); // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                final Conversation conversation = (Conversation) ((ConversationPresenter) getPresenter()).getConversations().get(adapterPosition);
                // 点击事件
                ChatManager.getInstance().removeConversation(conversation.getTargetId(), new ResultCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // The stored unread count drops by this conversation's unread count and is
                        // clamped at 0. For example, total 3 minus conversation 5 is stored as 0.
                        long unreadCount = ChatManager.getInstance().getTotalUnreadCount() - ChatManager.getInstance()
                                .getUnreadCount(conversation.getTargetId());
                        if (unreadCount < 0) {
                            unreadCount = 0;
                        }
                        PrefsUtil.putLong(getActivity()
                                .getApplicationContext(), "im_spkeys_unread_message_count", unreadCount);
                        ((ConversationPresenter) getPresenter()).getConversations().remove(conversation);
                        conversationAdapter.notifyItemRemoved(adapterPosition);
                        showList();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.show(getActivity(), msg);
                    }

                    @Override
                    public void onCancel(int code) {
                    }
                });
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createConversationPresenter();
    }

    protected ConversationPresenter createConversationPresenter() {
        // The presenter is kept in a field so setupViews can reach it directly.
        presenter2 = new ConversationPresenter(getConversationView(), getContext());
        return presenter2;
    }

    /**
     * 查询Logistics信息后，显示物流信息
     */
    @Override
    public void showLogistics(LogisticsInfo logisticsInfo, boolean read) {
        if (logisticsInfo != null && logisticsInfo.getShipInfo() != null) {
            // The summary uses the ship description if present, then the status, and otherwise is
            // left empty.
            String summary = "";
            if(!TextUtils.isEmpty(logisticsInfo.getShipInfo().getDesc())){
                summary = logisticsInfo.getShipInfo().getDesc();
            }else if(!TextUtils.isEmpty(logisticsInfo.getShipInfo().getStatus())) {
                summary = logisticsInfo.getShipInfo().getStatus();
            }
            messageView.setText("订单【" + logisticsInfo.getOrderSn() + "】" + summary);
            // The send time is parsed as seconds and multiplied by 1000L for millisecond
            // formatting. The long literal keeps the product from overflowing int.
            timeView.setText(DateUtils.formatTime(UidUtils.parseTimestamp(logisticsInfo.getSendTime())*1000L));
            // The red dot is visible only while the logistics update is unread.
            ViewUtils.setHidden(logisticsDot, !read);
            webUrl = logisticsInfo.getWebUrl();
        }
    }

    @Override
    public void onLogisticsError() {
        ViewUtils.setHidden(logisticsDot, true);
        ToastUtils.show(getActivity(), getResources().getString(R.string.im_logistics_failed));
    }

    @Override
    public void onLogisticsEmpty() {
        ViewUtils.setHidden(logisticsDot, true);
        messageView.setText(getResources().getString(R.string.im_logistics_no_message));
    }

    @Override
    public void setConnectStateVisible(boolean visible) {
        if (visible) {
            connectStateView.setVisibility(View.VISIBLE);
        } else {
            connectStateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onListUpdated() {
        conversationAdapter.setConversations(((ConversationPresenter) getPresenter()).getConversations());
        refreshList();
    }

    @Override
    public void onBack() {
        getActivity().onBackPressed();
    }

    /**
     * 刷新ConversationList
     */
    public void refreshList() {
        if (conversationAdapter == null) {
            return;
        }
        conversationAdapter.notifyDataSetChanged();
        showList();
    }

    /**
     * 显示List，隐藏EmptyView
     */
    public void showList() {

        // The list is shown no matter how many conversations it has; the empty view is only turned
        // on by setEmptyViewVisible.
        emptyView.setVisibility(View.GONE);
        menuRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置EmptyView的显示以及隐藏
     */
    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_conversationlist;
    }

    @Override
    public void initViews() {
        setupViews();
    }

    public ImageView productConsultButton;

    protected void setupViews() {
        menuRecyclerView = (SwipeMenuRecyclerView) view.findView(R.id.swipe_menu_recycle_view);
        emptyView = view.findView(R.id.emptyView);
        connectStateView = (TextView) view.findView(R.id.connect_state);
        productConsultButton = (ImageView) view.findView(R.id.button_product_consult);
        logisticsLayout = (RelativeLayout) view.findView(R.id.logistics_layout);
        messageView = (EmojiTextView) view.findView(R.id.message);
        logisticsDot = (CustomImageView) view.findView(R.id.logistics_dot);
        timeView = (CustomTextView) view.findView(R.id.time);

        // The empty view starts visible until the first list update calls showList.
        setEmptyViewVisible(true);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator() {
            // Returning true lets the animator reuse the same view holder on updates instead of
            // cross-fading a copy, so changed rows do not flicker.
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                                     @NonNull List<Object> payloads) {
                return true;
            }
        };
        if (presenter2 != null) {
            presenter2.release();
        }
        menuRecyclerView.setItemAnimator(itemAnimator);

        conversationAdapter = new ConversationListAdapter(getActivity());
        conversationAdapter.setOnItemClickListener(this);
        menuRecyclerView.setAdapter(conversationAdapter);

        logisticsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until logistics data has provided a web URL.
                if(TextUtils.isEmpty(webUrl)){
                    return;
                }
                Bundle bundle = new Bundle();
                WebViewParams webViewParams = new WebViewParams();
                webViewParams.setUrl(webUrl);
                // The web view parameters are passed as a JSON string under the "query" key.
                bundle.putSerializable("query", com.priletor.core.json.JsonUtils.toJson(webViewParams));
                com.alibaba.android.arouter.b.a_2.a().a(RouteUtils.getPathOrDefault("WEB", "/web/")).a(bundle).j();
                // After opening the logistics page the dot is hidden, and it stays hidden until
                // new logistics data arrives.
                ViewUtils.setHidden(logisticsDot, true);
            }
        });
    }

    @Override
    public void initEvents() {
        initSwipeMenu();
    }

    // RecyclerView的左右滑菜单
    protected void initSwipeMenu() {
        // 创建菜单：
        menuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);

        // 侧滑菜单点击监听。
        menuRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        ((ConversationPresenter) getPresenter()).loadConversations();
    }

    private ConversationPresenter presenter2;

    @Override
    protected BaseView getPresenterView() {
        return getConversationView();
    }

    protected ConversationPresenter.ConversationView getConversationView() {
        return this;
    }
}
