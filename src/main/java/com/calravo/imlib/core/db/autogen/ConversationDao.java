/*
 * Maps Conversation objects to the CONVERSATION table through the hooks greenDAO's AbstractDao
 * calls on insert, update and load. Three orderings must agree: the Properties ordinals, the
 * column order in createTable, and the positions used in bindValues (1-based) and readEntity
 * (0-based from offset). Writes go from entity to statement through bindValues, reads go from
 * cursor to entity through readEntity, and after an insert updateKeyAfterInsert stores the new row
 * id on the entity.
 */
package com.calravo.imlib.core.db.autogen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONVERSATION" (generated-style, written by hand).
 */
public class ConversationDao extends AbstractDao<Conversation, Long> {

    public static final String TABLENAME = "CONVERSATION";

    /**
     * Each Property carries its ordinal, Java type, field name, primary-key flag and column name;
     * the ordinal must equal the column's zero-based position, so Is_top is column 3.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property To_uid = new Property(1, String.class, "to_uid", false, "TO_UID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Is_top = new Property(3, boolean.class, "is_top", false, "IS_TOP");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Latest_message = new Property(5, String.class, "latest_message", false, "LATEST_MESSAGE");
        public final static Property Unread_count = new Property(6, long.class, "unread_count", false, "UNREAD_COUNT");
        public final static Property Latest_message_time = new Property(7, long.class, "latest_message_time", false, "LATEST_MESSAGE_TIME");
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement does nothing when the table exists; with false it fails
     * on an existing table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TO_UID\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL," +
                "\"IS_TOP\" INTEGER NOT NULL," +
                "\"NAME\" TEXT," +
                "\"LATEST_MESSAGE\" TEXT," +
                "\"UNREAD_COUNT\" INTEGER NOT NULL," +
                "\"LATEST_MESSAGE_TIME\" INTEGER NOT NULL" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // The statement is reused, and a null field skips its bind, so without this clear the
        // previous entity's value would stay in that slot instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves position 1 NULL, so SQLite's AUTOINCREMENT picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String to_uid = entity.getTo_uid();
        if (to_uid != null) {
            stmt.bindString(2, to_uid);
        }
        stmt.bindLong(3, entity.getType());
        // Booleans become 1 or 0 for the NOT NULL IS_TOP column.
        stmt.bindLong(4, entity.getIs_top() ? 1L : 0L);
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        String latest_message = entity.getLatest_message();
        if (latest_message != null) {
            stmt.bindString(6, latest_message);
        }
        stmt.bindLong(7, entity.getUnread_count());
        stmt.bindLong(8, entity.getLatest_message_time());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String to_uid = entity.getTo_uid();
        if (to_uid != null) {
            stmt.bindString(2, to_uid);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getIs_top() ? 1L : 0L);
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        String latest_message = entity.getLatest_message();
        if (latest_message != null) {
            stmt.bindString(6, latest_message);
        }
        stmt.bindLong(7, entity.getUnread_count());
        stmt.bindLong(8, entity.getLatest_message_time());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column within the cursor, so the key is at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Reads column offset + i for the i-th constructor argument; with offset 2, LATEST_MESSAGE
        // comes from cursor column 7. NOT NULL columns are read without a null check.
        return new Conversation(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getShort(offset + 3) != 0,
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getLong(offset + 6),
                cursor.getLong(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTo_uid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setIs_top(cursor.getShort(offset + 3) != 0);
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLatest_message(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnread_count(cursor.getLong(offset + 6));
        entity.setLatest_message_time(cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // The row id becomes the entity's id so later updates and deletes find the row, and it is
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Conversation entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // True once the entity has an id, set by hand or written back after insert; the entity
        // itself must be non-null, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
