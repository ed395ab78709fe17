/*
 * Holds a session's one NotificationDBInfoDao, built from a copy of the master's config with the
 * requested identity scope.
 */
package com.priletor.microshop.materialcalendar;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig notificationDBInfoDaoConfig;

    private final NotificationDBInfoDao notificationDBInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so the identity scope set next belongs to this session only, not to
        // the master's shared map. A master without this DAO registered would throw here on the
        // null entry.
        notificationDBInfoDaoConfig = daoConfigMap.get(NotificationDBInfoDao.class).clone();
        notificationDBInfoDaoConfig.initIdentityScope(type);

        notificationDBInfoDao = new NotificationDBInfoDao(notificationDBInfoDaoConfig, this);

        // Maps NotificationDBInfo entities to this DAO for the session's generic entity calls.
        registerDao(NotificationDBInfo.class, notificationDBInfoDao);
    }

    public NotificationDBInfoDao getNotificationDBInfoDao() {
        return notificationDBInfoDao;
    }

}
