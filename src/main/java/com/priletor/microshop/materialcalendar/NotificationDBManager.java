/*
 * A process-wide singleton over the reminder table. The first getInstance opens notification.db
 * through DaoMaster.OpenHelper and keeps one DAO from a default session. Later calls return that
 * same instance, whatever context they pass.
 */
package com.priletor.microshop.materialcalendar;

import android.content.Context;

import java.util.List;

/**
 * Reads and writes the stored reminders (table "NotificationInfo").
 */
public class NotificationDBManager {

    private static final String DB_NAME = "notification.db";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile NotificationDBManager instance;

    private final NotificationDBInfoDao dao;

    private NotificationDBManager(Context context) {
        // Only the application context is handed to the helper, so the singleton holds no
        // activity.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME);
        dao = new DaoMaster(helper.getWritableDb()).newSession().getNotificationDBInfoDao();
    }

    public static NotificationDBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationDBManager.class) {
                if (instance == null) {
                    instance = new NotificationDBManager(context);
                }
            }
        }
        return instance;
    }

    public List<NotificationDBInfo> queryAll() {
        return dao.loadAll();
    }

    public NotificationDBInfo query(int adType, String notificationId) {
        List<NotificationDBInfo> list = dao.queryBuilder()
                .where(NotificationDBInfoDao.Properties.adType.eq(adType),
                        NotificationDBInfoDao.Properties.notificationId.eq(notificationId))
                .list();
        // Returns the first match, or null when there is none. Through insert, there is at most
        // one row per type and id.
        return list.isEmpty() ? null : list.get(0);
    }

    /** Stores the reminder, replacing one of the same type and id. */
    public void insert(NotificationDBInfo info) {
        NotificationDBInfo old = query(info.getAdType(), info.getNotificationId());
        if (old != null) {
            // Copying the old row's id makes insertOrReplace overwrite that row instead of adding
            // a second one.
            info.setId(old.getId());
        }
        dao.insertOrReplace(info);
    }

    public void delete(NotificationDBInfo info) {
        dao.delete(info);
    }
}
