/*
 * Turns a list of chat messages into RecyclerView rows. getItemViewType picks an int from the
 * message direction and type, createMessageViewHolder maps that int to a MessageView subclass, and
 * bindViewHolder passes the message and the previous message's time to that view. The list is held
 * by reference and shared with MessageRemoverImpl, which deletes from it and refreshes every row.
 * setMessages does not notify the adapter, so the caller must do so after changing the list.
 */
package com.calravo.imlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calravo.imlib.core.message.MessageContent;
import com.calravo.imlib.core.message.OrderMessage;
import com.calravo.imlib.core.message.ProductMessage;
import com.calravo.imlib.ui.callback.MessageCallback;
import com.calravo.imlib.ui.view.ConversationEndView;
import com.calravo.imlib.ui.view.MarkCustomerView;
import com.calravo.imlib.ui.view.ImageMessageView;
import com.calravo.imlib.ui.view.MessageView;
import com.calravo.imlib.ui.view.OrderMessageView;
import com.calravo.imlib.ui.view.ProductMessageView;
import com.calravo.imlib.ui.view.RichContentView;
import com.calravo.imlib.ui.view.RobotMenuView;
import com.calravo.imlib.ui.view.TextMessageView;
import com.calravo.imlib.ui.view.ImageSentView;
import com.calravo.imlib.ui.view.OrderSentCardView;
import com.calravo.imlib.ui.view.OrderCardView;
import com.calravo.imlib.ui.view.ProductSentCardView;
import com.calravo.imlib.ui.view.ProductCardView;
import com.calravo.imlib.ui.view.UnknownMessageView;
import com.calravo.imlib.ui.view.DefaultMessageView;
import com.calravo.imlib.ui.view.SystemCommandView;
import com.calravo.imlib.ui.view.ConversationStartView;

import java.util.List;

/**
 * 聊天窗口列表适配器
 */
public class ChatAdapter extends RecyclerView.Adapter {

    /**
     * Passed to every MessageView created in createMessageViewHolder.
     */
    private Context context;

    /**
     * Stores the caller's list as given, so removals made by MessageRemoverImpl also change the
     * caller's list.
     */
    private List<MessageContent> messages;

    private MessageCallback messageCallback;

    /**
     * Does not refresh the rows; call notifyDataSetChanged or a similar method afterwards.
     */
    public void setMessages(List<MessageContent> messages) {
        this.messages = messages;
    }

    /**
     * Reaches only views created after this call, because createMessageViewHolder hands the
     * callback to each new view and existing holders keep the old one.
     */
    public void setMessageCallback(MessageCallback messageCallback) {
        this.messageCallback = messageCallback;
    }

    public ChatAdapter(Context context) {
        this.context = context;
    }

    /**
     * A direction other than SEND or RECEIVE falls back to the base adapter's type 0, which
     * createMessageViewHolder shows as a TextMessageView.
     */
    @Override
    public int getItemViewType(int position) {
        if (messages == null || messages.size() == 0) {
            return super.getItemViewType(position);
        }
        MessageContent messageContent = messages.get(position);
        switch (messageContent.getDirection()) {
            case SEND:
                return sendViewType(messageContent);
            case RECEIVE:
                return receiveViewType(messageContent);
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Maps received message types to view types; any type not listed gets 0, the text view.
     */
    private int receiveViewType(MessageContent messageContent) {
        switch (messageContent.type()) {
            case TXT:
                return 0;
            case IMAGE:
                return 2;
            case ORDER:
                return 4;
            case PRODUCT:
                return 16;
            case SYS_CMD:
                return 7;
            case RECEIVE_ROBOT_MENU:
                return 9;
            case CONVERSATION_START:
                return 10;
            case CONVERSATION_END:
                return 11;
            case MARK_CUSTOMER:
                return 12;
            case RICH_CONTENT:
                return 15;
            default:
                return 0;
        }
    }

    /**
     * Because the cases are ordinals, reordering the message type enum changes which view a sent
     * message gets. A ProductMessage with displayType 1 gets 13 and one with displayType 0 gets 5.
     * Any other product case has no return, so it falls into case 9. There the OrderMessage check
     * fails and the result is 8, the unknown view. An OrderMessage gets 14 for displayType 1, 6
     * for 0 and 8 otherwise.
     */
    private int sendViewType(MessageContent messageContent) {
        // switches on the ordinal of the message type
        switch (messageContent.type().ordinal()) {
            case 0:
                return 1;
            case 1:
                return 3;
            case 4:
                return 8;
            case 8:
                if (messageContent instanceof ProductMessage) {
                    ProductMessage productMessage = (ProductMessage) messageContent;
                    if (productMessage.getDisplayType() == 1) {
                        return 13;
                    } else if (productMessage.getDisplayType() == 0) {
                        return 5;
                    }
                }
            case 9:
                if (messageContent instanceof OrderMessage) {
                    OrderMessage orderMessage = (OrderMessage) messageContent;
                    if (orderMessage.getDisplayType() == 1) {
                        return 14;
                    } else if (orderMessage.getDisplayType() == 0) {
                        return 6;
                    }
                }
                return 8;
            default:
                return 1;
        }
    }

    /**
     * Both view type 1 and any unmatched view type build a DefaultMessageView. Each new view gets
     * its own MessageRemoverImpl and the callback that is set at this moment.
     */
    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        MessageView messageView;
        switch (viewType) {
            case 0:
                messageView = new TextMessageView(context, parent);
                break;
            case 1:
                messageView = new DefaultMessageView(context, parent);
                break;
            case 2:
                messageView = new ImageMessageView(context, parent);
                break;
            case 3:
                messageView = new ImageSentView(context, parent);
                break;
            case 4:
                messageView = new OrderMessageView(context, parent);
                break;
            case 5:
                messageView = new ProductCardView(context, parent);
                break;
            case 6:
                messageView = new OrderCardView(context, parent);
                break;
            case 7:
                messageView = new SystemCommandView(context, parent);
                break;
            case 8:
                messageView = new UnknownMessageView(context, parent);
                break;
            case 9:
                messageView = new RobotMenuView(context, parent);
                break;
            case 10:
                messageView = new ConversationStartView(context, parent);
                break;
            case 11:
                messageView = new ConversationEndView(context, parent);
                break;
            case 12:
                messageView = new MarkCustomerView(context, parent);
                break;
            case 13:
                messageView = new ProductSentCardView(context, parent);
                break;
            case 14:
                messageView = new OrderSentCardView(context, parent);
                break;
            case 15:
                messageView = new RichContentView(context, parent);
                break;
            case 16:
                messageView = new ProductMessageView(context, parent);
                break;
            default:
                messageView = new DefaultMessageView(context, parent);
                break;
        }

        // The remover is an inner class, so it works on this adapter's current messages list.
        messageView.setMessageRemover(new MessageRemoverImpl());
        messageView.setMessageCallback(messageCallback);
        return new MessageViewHolder(messageView.getView(), messageView);
    }

    /**
     * If the message at this position is null, the method returns without binding, and a recycled
     * holder keeps showing its old content.
     */
    public void bindViewHolder(MessageViewHolder holder, int position) {
        MessageContent messageContent = messages.get(position);
        if (messageContent == null) {
            return;
        }
        // At position 0 the "previous" message is the message itself, so preTime equals its own
        // time. At position 3 it is the time of the message at position 2. A null previous message
        // gives 0.
        int preIndex = (position - 1) >= 0 ? position - 1 : 0;
        MessageContent preMessage = messages.get(preIndex);
        long preTime = 0;
        if (preMessage != null) {
            preTime = preMessage.getTime();
        }
        holder.contentView.bind(messageContent, preTime);
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MessageViewHolder) holder, position);
    }

    /**
     * The ids are just positions, so they shift when a message is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface MessageRemover {

        public void removeMessageById(long id);
    }

    /**
     * Removes the first message whose id matches, after a linear scan. If no message matches,
     * nothing changes. A match is followed by a full notifyDataSetChanged, which rebinds every
     * row.
     */
    class MessageRemoverImpl implements MessageRemover {

        @Override
        public void removeMessageById(long id) {
            int removeId = -1;
            for (int i = 0; i < messages.size(); i++) {
                MessageContent messageContent = messages.get(i);
                if (id == messageContent.getId()) {
                    removeId = i;
                    break;
                }
            }
            if (removeId != -1) {
                messages.remove(removeId);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Only the two-argument constructor sets contentView, and bindViewHolder calls bind on it, so
     * holders must be built through that constructor.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        private MessageView contentView;

        public MessageViewHolder(View itemView, MessageView contentView) {
            this(itemView);
            this.contentView = contentView;
        }

        public MessageViewHolder(View itemView) {
            super(itemView);
        }

    }
}
