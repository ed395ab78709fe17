/*
 * greenDAO mapping between NotificationDBInfo and the NotificationInfo SQLite table. Properties
 * gives each field a column ordinal and name, and createTable builds the columns in that same
 * order. bindValues writes an entity into an insert or update statement, while readEntity and
 * readKey turn a cursor row back into an entity. The framework calls these hooks. One invariant
 * ties them together: column ordinal n is read at cursor offset plus n and bound at statement
 * index n plus one.
 */
package com.priletor.microshop.materialcalendar;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "NotificationInfo".
 */
public class NotificationDBInfoDao extends org.greenrobot.greendao.AbstractDao<NotificationDBInfo, Long> {

    /**
     * Must match the table name in the CREATE TABLE statement below.
     */
    public static final String TABLENAME = "NotificationInfo";

    /**
     * Properties of entity NotificationDBInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make id the entity key. Its column is named _id, not
         * in the upper-case style of the other fields.
         */
        public final static org.greenrobot.greendao.Property id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property adType = new org.greenrobot.greendao.Property(1, Integer.class, "adType", false, "AD_TYPE");
        public final static org.greenrobot.greendao.Property notificationId = new org.greenrobot.greendao.Property(2, String.class, "notificationId", false, "NOTIFICATION_ID");
        public final static org.greenrobot.greendao.Property startTime = new org.greenrobot.greendao.Property(3, Long.class, "startTime", false, "START_TIME");
        public final static org.greenrobot.greendao.Property endTime = new org.greenrobot.greendao.Property(4, Long.class, "endTime", false, "END_TIME");
        public final static org.greenrobot.greendao.Property notificationTime = new org.greenrobot.greendao.Property(5, Long.class, "notificationTime", false, "NOTIFICATION_TIME");
        public final static org.greenrobot.greendao.Property ticker = new org.greenrobot.greendao.Property(6, String.class, "ticker", false, "TICKER");
        public final static org.greenrobot.greendao.Property title = new org.greenrobot.greendao.Property(7, String.class, "title", false, "TITLE");
        public final static org.greenrobot.greendao.Property text = new org.greenrobot.greendao.Property(8, String.class, "text", false, "TEXT");
        public final static org.greenrobot.greendao.Property template = new org.greenrobot.greendao.Property(9, String.class, "template", false, "TEMPLATE");
        public final static org.greenrobot.greendao.Property query = new org.greenrobot.greendao.Property(10, String.class, "query", false, "QUERY");
        public final static org.greenrobot.greendao.Property backTemplate = new org.greenrobot.greendao.Property(11, String.class, "backTemplate", false, "BACK_TEMPLATE");
        public final static org.greenrobot.greendao.Property backQuery = new org.greenrobot.greendao.Property(12, String.class, "backQuery", false, "BACK_QUERY");
        public final static org.greenrobot.greendao.Property notificationSwitch = new org.greenrobot.greendao.Property(13, Integer.class, "notificationSwitch", false, "NOTIFICATION_SWITCH");
        public final static org.greenrobot.greendao.Property statUrl = new org.greenrobot.greendao.Property(14, String.class, "statUrl", false, "STAT_URL");
        public final static org.greenrobot.greendao.Property extraInfo = new org.greenrobot.greendao.Property(15, String.class, "extraInfo", false, "EXTRA_INFO");
        /**
         * Ordinal 16 is the last column. readEntity, both bindValues overloads and createTable all
         * end at this index.
         */
        public final static org.greenrobot.greendao.Property msgImgUrl = new org.greenrobot.greendao.Property(16, String.class, "msgImgUrl", false, "MSG_IMG_URL");
    }


    /**
     * The DaoConfig and DaoSession come from greenDAO's session setup, and this class keeps no
     * state of its own.
     */
    public NotificationDBInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS and does not
        // fail on an existing table. When it is false, the statement fails if the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must equal the Property ordinals. AUTOINCREMENT on _id lets SQLite
        // pick a new key, never reused, whenever id is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"NotificationInfo\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AD_TYPE\" INTEGER," + // 1: adType
                "\"NOTIFICATION_ID\" TEXT," + // 2: notificationId
                "\"START_TIME\" INTEGER," + // 3: startTime
                "\"END_TIME\" INTEGER," + // 4: endTime
                "\"NOTIFICATION_TIME\" INTEGER," + // 5: notificationTime
                "\"TICKER\" TEXT," + // 6: ticker
                "\"TITLE\" TEXT," + // 7: title
                "\"TEXT\" TEXT," + // 8: text
                "\"TEMPLATE\" TEXT," + // 9: template
                "\"QUERY\" TEXT," + // 10: query
                "\"BACK_TEMPLATE\" TEXT," + // 11: backTemplate
                "\"BACK_QUERY\" TEXT," + // 12: backQuery
                "\"NOTIFICATION_SWITCH\" INTEGER," + // 13: notificationSwitch
                "\"STAT_URL\" TEXT," + // 14: statUrl
                "\"EXTRA_INFO\" TEXT," + // 15: extraInfo
                "\"MSG_IMG_URL\" TEXT);"); // 16: msgImgUrl
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, NotificationDBInfo entity) {
        // The statement is reused across entities, so old bindings are cleared first. A skipped
        // null field then binds as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Bind indices are one-based, so each property binds at its ordinal plus one. For example,
        // id (ordinal 0) binds at 1, adType (1) at 2 and msgImgUrl (16) at 17.
        Long id = entity.getId();
        // A null id is left unbound, so an insert gets its key from SQLite and
        // updateKeyAfterInsert copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer adType = entity.getAdType();
        if (adType != null) {
            // Integer columns bind through bindLong, and the int widens without loss.
            stmt.bindLong(2, adType);
        }
 
        String notificationId = entity.getNotificationId();
        // String columns bind through bindString. A null string is skipped, not bound as empty
        // text.
        if (notificationId != null) {
            stmt.bindString(3, notificationId);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(4, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            // endTime is stored as the given number of seconds, and nothing here converts units.
            stmt.bindLong(5, endTime);
        }
 
        Long notificationTime = entity.getNotificationTime();
        if (notificationTime != null) {
            stmt.bindLong(6, notificationTime);
        }
 
        String ticker = entity.getTicker();
        if (ticker != null) {
            stmt.bindString(7, ticker);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(9, text);
        }
 
        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(10, template);
        }
 
        String query = entity.getQuery();
        if (query != null) {
            stmt.bindString(11, query);
        }
 
        String backTemplate = entity.getBackTemplate();
        if (backTemplate != null) {
            stmt.bindString(12, backTemplate);
        }
 
        String backQuery = entity.getBackQuery();
        if (backQuery != null) {
            stmt.bindString(13, backQuery);
        }
 
        Integer notificationSwitch = entity.getNotificationSwitch();
        if (notificationSwitch != null) {
            stmt.bindLong(14, notificationSwitch);
        }
 
        String statUrl = entity.getStatUrl();
        if (statUrl != null) {
            stmt.bindString(15, statUrl);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(16, extraInfo);
        }
 
        String msgImgUrl = entity.getMsgImgUrl();
        if (msgImgUrl != null) {
            stmt.bindString(17, msgImgUrl);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationDBInfo entity) {
        // Same mapping as the DatabaseStatement overload above, but for the plain SQLiteStatement
        // type. The indices in the two overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer adType = entity.getAdType();
        if (adType != null) {
            stmt.bindLong(2, adType);
        }
 
        String notificationId = entity.getNotificationId();
        if (notificationId != null) {
            stmt.bindString(3, notificationId);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(4, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(5, endTime);
        }
 
        Long notificationTime = entity.getNotificationTime();
        if (notificationTime != null) {
            stmt.bindLong(6, notificationTime);
        }
 
        String ticker = entity.getTicker();
        if (ticker != null) {
            stmt.bindString(7, ticker);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(9, text);
        }
 
        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(10, template);
        }
 
        String query = entity.getQuery();
        if (query != null) {
            stmt.bindString(11, query);
        }
 
        String backTemplate = entity.getBackTemplate();
        if (backTemplate != null) {
            stmt.bindString(12, backTemplate);
        }
 
        String backQuery = entity.getBackQuery();
        if (backQuery != null) {
            stmt.bindString(13, backQuery);
        }
 
        Integer notificationSwitch = entity.getNotificationSwitch();
        if (notificationSwitch != null) {
            stmt.bindLong(14, notificationSwitch);
        }
 
        String statUrl = entity.getStatUrl();
        if (statUrl != null) {
            stmt.bindString(15, statUrl);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(16, extraInfo);
        }
 
        String msgImgUrl = entity.getMsgImgUrl();
        if (msgImgUrl != null) {
            stmt.bindString(17, msgImgUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0. The offset lets the entity's columns begin partway through a longer
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotificationDBInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order in NotificationDBInfo. Each isNull check keeps a
        // NULL column as null instead of reading 0.
        NotificationDBInfo entity = new NotificationDBInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // adType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // notificationId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // startTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // endTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // notificationTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ticker
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // text
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // template
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // query
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // backTemplate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // backQuery
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // notificationSwitch
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // statUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // extraInfo
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // msgImgUrl
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NotificationDBInfo entity, long rowId) {
        // In a table with an INTEGER PRIMARY KEY, SQLite's rowid is the _id value, so the returned
        // row id becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NotificationDBInfo entity) {
        // A null entity has no key, so null is returned instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public void readEntity(Cursor cursor, NotificationDBInfo entity, int offset) {
        // Refills an existing instance. Every field is overwritten, including with null, so
        // nothing from the instance's previous contents survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setNotificationId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setNotificationTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTicker(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTemplate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQuery(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBackTemplate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBackQuery(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNotificationSwitch(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setStatUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExtraInfo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMsgImgUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }

    @Override
    public boolean hasKey(NotificationDBInfo entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update rows of this table by key.
        return true;
    }
    
}
