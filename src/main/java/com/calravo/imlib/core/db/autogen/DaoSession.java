/*
 * Builds one DAO per table from the configs registered in DaoMaster and keeps them for the
 * session's life. Each config is cloned before its identity scope is set, so each session gets its
 * own entity cache rather than one held in DaoMaster's shared map. Every DAO is also registered
 * under its entity class, so the generic AbstractDaoSession methods can route an entity to its
 * DAO.
 */
package com.calravo.imlib.core.db.autogen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the IM schema (generated-style, written by hand).
 */
public class DaoSession extends AbstractDaoSession {

    private final MessageDao messageDao;
    private final ConversationDao conversationDao;
    private final DraftDao draftDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // get returns null for a class DaoMaster did not register, and the clone call then fails
        // here; every DAO built below must also be registered there.
        DaoConfig messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);
        messageDao = new MessageDao(messageDaoConfig, this);
        registerDao(Message.class, messageDao);
        DaoConfig conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        registerDao(Conversation.class, conversationDao);
        DaoConfig draftDaoConfig = daoConfigMap.get(DraftDao.class).clone();
        draftDaoConfig.initIdentityScope(type);
        draftDao = new DraftDao(draftDaoConfig, this);
        registerDao(Draft.class, draftDao);
        DaoConfig userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);
        userDao = new UserDao(userDaoConfig, this);
        registerDao(User.class, userDao);
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public DraftDao getDraftDao() {
        return draftDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    /** Drops the cached entities of every DAO. */
    public void clear() {
        // Only the caches are emptied; rows in the database are untouched, so later loads build
        // fresh objects.
        messageDao.detachAll();
        conversationDao.detachAll();
        draftDao.detachAll();
        userDao.detachAll();
    }
}
