/*
 * Lazily created singleton around one greenDAO session on the im_chat.db file. The session opens
 * on first use through session(), so open need not be called, but ImManager.init must have stored
 * a context first; close drops the session and the next call reopens it. Messages are matched to a
 * peer by from and to uid in both directions, while conversations, drafts and users are matched by
 * uid, and lookups that expect one row take the first match. Deletes through query builders clear
 * the session afterwards so that its cache does not hand back removed rows.
 */
package com.calravo.imlib.core.db;

import com.calravo.imlib.core.ImManager;
import com.calravo.imlib.core.db.autogen.Conversation;
import com.calravo.imlib.core.db.autogen.ConversationDao;
import com.calravo.imlib.core.db.autogen.DaoMaster;
import com.calravo.imlib.core.db.autogen.DaoSession;
import com.calravo.imlib.core.db.autogen.Draft;
import com.calravo.imlib.core.db.autogen.DraftDao;
import com.calravo.imlib.core.db.autogen.Message;
import com.calravo.imlib.core.db.autogen.MessageDao;
import com.calravo.imlib.core.db.autogen.User;
import com.calravo.imlib.core.db.autogen.UserDao;
import com.calravo.imlib.core.message.ReadStatus;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Collections;
import java.util.List;

/**
 * The local IM store (greenDAO): messages, conversations, drafts and users.
 */
public class DatabaseManager {

    private static final String DB_NAME = "im_chat.db";
    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile DatabaseManager instance;

    private DaoMaster.DevOpenHelper helper;
    private DaoSession session;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public synchronized void open() {
        // Calling open again while a session exists does nothing.
        if (session != null) {
            return;
        }
        helper = new DaoMaster.DevOpenHelper(ImManager.getInstance().getContext(), DB_NAME);
        Database db = helper.getWritableDb();
        session = new DaoMaster(db).newSession();
    }

    public synchronized void close() {
        if (session != null) {
            // Empties the session's entity cache before the database is closed.
            session.clear();
            session = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    /**
     * Synchronized with open, so two threads cannot both create a session; after close it reopens.
     */
    private synchronized DaoSession session() {
        if (session == null) {
            open();
        }
        return session;
    }

    private MessageDao messages() {
        return session().getMessageDao();
    }

    private ConversationDao conversations() {
        return session().getConversationDao();
    }

    /**
     * Messages between the two users, in both directions.
     */
    private QueryBuilder<Message> between(String localId, String to) {
        QueryBuilder<Message> qb = messages().queryBuilder();
        // Example: localId "a" and to "b" match rows from a to b and from b to a, but not from a
        // to c.
        qb.whereOr(qb.and(MessageDao.Properties.From_uid.eq(localId), MessageDao.Properties.To_uid.eq(to)),
                qb.and(MessageDao.Properties.From_uid.eq(to), MessageDao.Properties.To_uid.eq(localId)));
        return qb;
    }

    public long insertMessage(Message message) {
        return messages().insert(message);
    }

    public void updateMessage(Message message) {
        // A message with no id was never inserted, so it is skipped rather than updated.
        if (message.getId() == null) {
            return;
        }
        messages().update(message);
    }

    public Message getMessage(long dbId) {
        return messages().load(dbId);
    }

    public Message getMessageByPacketId(long packetId) {
        // If several messages share a packet id, any one of them may come back, since no order is
        // set.
        List<Message> list = messages().queryBuilder().where(MessageDao.Properties.Package_id.eq(packetId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public void deleteMessage(long dbId) {
        messages().deleteByKey(dbId);
    }

    public void deleteMessages(String localId, String to) {
        // The bulk delete leaves cached entities in the session, so clear follows; without it,
        // loads could return the deleted messages.
        between(localId, to).buildDelete().executeDeleteWithoutDetachingEntities();
        session().clear();
    }

    /**
     * One page of messages older than upTime (all when upTime is 0), returned oldest first.
     */
    public List<Message> loadMessages(String localId, String to, long upTime, int pageSize) {
        QueryBuilder<Message> qb = between(localId, to);
        // A negative upTime also means no bound. The bound is strict, so messages created exactly
        // at upTime are left out.
        if (upTime > 0) {
            qb.where(MessageDao.Properties.Create_time.lt(upTime));
        }
        // Rows with the same create time are ordered by higher id first before the limit applies.
        // Example: with pageSize 20 the 20 newest rows are taken; for the next page, pass the
        // create time of this page's first message.
        List<Message> list = qb.orderDesc(MessageDao.Properties.Create_time, MessageDao.Properties.Id).limit(pageSize).list();
        Collections.reverse(list);
        return list;
    }

    public Message getLastMessage(String localId, String to) {
        // Uses the same order as loadMessages, so it equals the last row of the first page.
        List<Message> list = between(localId, to).orderDesc(MessageDao.Properties.Create_time, MessageDao.Properties.Id)
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public long getMessageCount(String localId, String to) {
        return between(localId, to).count();
    }

    /**
     * Marks the messages from the peer to the local user as read.
     */
    public void markAsRead(String localId, String to) {
        // Only unread messages sent by the peer to the local user change; messages the local user
        // sent are untouched.
        List<Message> list = messages().queryBuilder().where(MessageDao.Properties.From_uid.eq(to),
                MessageDao.Properties.To_uid.eq(localId),
                MessageDao.Properties.Read_status.eq(ReadStatus.UNREAD.getValue())).list();
        for (Message message : list) {
            message.setRead_status(ReadStatus.READ.getValue());
        }
        // One transaction for all changed rows; an empty list writes nothing.
        messages().updateInTx(list);
    }

    /**
     * Clears the unread count of the conversation with the peer.
     */
    public void markAsRead(String to) {
        // Only the conversation's unread count changes; the messages' read status is left alone,
        // which is what the other markAsRead overload changes.
        Conversation conversation = getConversation(to);
        // No conversation for the peer means there is nothing to clear.
        if (conversation != null) {
            conversation.setUnread_count(0);
            conversations().update(conversation);
        }
    }

    public long getTotalUnreadCount() {
        long total = 0;
        // Loads every conversation to sum the counts in memory; 0 when there are none.
        for (Conversation conversation : conversations().loadAll()) {
            total += conversation.getUnread_count();
        }
        return total;
    }

    public Conversation getConversation(String to) {
        List<Conversation> list = conversations().queryBuilder().where(ConversationDao.Properties.To_uid.eq(to)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Top conversations first, then the latest message first.
     */
    public List<Conversation> getConversations() {
        // Example: a top conversation from yesterday comes before an untopped one from today.
        return conversations().queryBuilder().orderDesc(ConversationDao.Properties.Is_top,
                ConversationDao.Properties.Latest_message_time).list();
    }

    public void insertConversation(Conversation conversation) {
        conversations().insert(conversation);
    }

    public void updateConversation(Conversation conversation) {
        conversations().update(conversation);
    }

    public void deleteConversation(String to) {
        // Removes every conversation row for the peer, then clears the cache for the same reason
        // as deleteMessages.
        conversations().queryBuilder().where(ConversationDao.Properties.To_uid.eq(to)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        session().clear();
    }

    public Draft getDraft(String toId) {
        List<Draft> list = session().getDraftDao().queryBuilder().where(DraftDao.Properties.To_uid.eq(toId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public void insertDraft(Draft draft) {
        session().getDraftDao().insert(draft);
    }

    public void updateDraft(Draft draft) {
        session().getDraftDao().update(draft);
    }

    public void deleteDraft(String toId) {
        session().getDraftDao().queryBuilder().where(DraftDao.Properties.To_uid.eq(toId)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        session().clear();
    }

    public User getUser(String userId) {
        List<User> list = session().getUserDao().queryBuilder().where(UserDao.Properties.User_id.eq(userId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public void insertUser(User user) {
        session().getUserDao().insert(user);
    }

    public void updateUser(User user) {
        session().getUserDao().update(user);
    }

    public void clearConversationTable() {
        // Deletes every row with no filter; messages, drafts and users stay.
        conversations().deleteAll();
    }

    public void clearMessageTable() {
        messages().deleteAll();
    }

    public void clearUserTable() {
        session().getUserDao().deleteAll();
    }

    public void clearDraftTable() {
        session().getDraftDao().deleteAll();
    }
}
