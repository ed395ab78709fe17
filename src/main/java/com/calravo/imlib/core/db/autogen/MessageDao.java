/*
 * Maps Message objects to the MESSAGE table for greenDAO's AbstractDao, which calls bindValues on
 * insert and update, readEntity and readKey on load, and updateKeyAfterInsert after an insert. The
 * nine columns keep one order across the Properties ordinals, createTable, 1-based bind positions
 * and 0-based cursor offsets; changing one without the others shifts every later field. Only the
 * three TEXT columns are nullable, and all numeric columns are NOT NULL.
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
 * DAO for table "MESSAGE" (generated-style, written by hand).
 */
public class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Each ordinal must equal the column's zero-based position; Content is ordinal 4 and is read
     * at offset + 4.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Package_id = new Property(1, long.class, "package_id", false, "PACKAGE_ID");
        public final static Property From_uid = new Property(2, String.class, "from_uid", false, "FROM_UID");
        public final static Property To_uid = new Property(3, String.class, "to_uid", false, "TO_UID");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Create_time = new Property(5, long.class, "create_time", false, "CREATE_TIME");
        public final static Property Send_status = new Property(6, int.class, "send_status", false, "SEND_STATUS");
        public final static Property Receive_status = new Property(7, int.class, "receive_status", false, "RECEIVE_STATUS");
        public final static Property Read_status = new Property(8, int.class, "read_status", false, "READ_STATUS");
    }

    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists true makes the call do nothing on an existing table; DaoMaster's onCreate passes
     * false, so a clash there fails.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PACKAGE_ID\" INTEGER NOT NULL," +
                "\"FROM_UID\" TEXT," +
                "\"TO_UID\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"CREATE_TIME\" INTEGER NOT NULL," +
                "\"SEND_STATUS\" INTEGER NOT NULL," +
                "\"RECEIVE_STATUS\" INTEGER NOT NULL," +
                "\"READ_STATUS\" INTEGER NOT NULL" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Reused statements keep earlier bindings, so clearing is what turns a skipped null String
        // into NULL instead of the last message's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves position 1 NULL, and SQLite's AUTOINCREMENT assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // package_id and the other numeric fields are bound unconditionally, filling the NOT NULL
        // columns; the int statuses widen to long here.
        stmt.bindLong(2, entity.getPackage_id());
        String from_uid = entity.getFrom_uid();
        if (from_uid != null) {
            stmt.bindString(3, from_uid);
        }
        String to_uid = entity.getTo_uid();
        if (to_uid != null) {
            stmt.bindString(4, to_uid);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getCreate_time());
        stmt.bindLong(7, entity.getSend_status());
        stmt.bindLong(8, entity.getReceive_status());
        stmt.bindLong(9, entity.getRead_status());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPackage_id());
        String from_uid = entity.getFrom_uid();
        if (from_uid != null) {
            stmt.bindString(3, from_uid);
        }
        String to_uid = entity.getTo_uid();
        if (to_uid != null) {
            stmt.bindString(4, to_uid);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getCreate_time());
        stmt.bindLong(7, entity.getSend_status());
        stmt.bindLong(8, entity.getReceive_status());
        stmt.bindLong(9, entity.getRead_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, so the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Column offset + i feeds the i-th constructor argument; with offset 0, a row whose column
        // 6 holds 2 gives send_status 2. Numeric columns are read without a null check because the
        // table forbids NULL there.
        return new Message(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getLong(offset + 5),
                cursor.getInt(offset + 6),
                cursor.getInt(offset + 7),
                cursor.getInt(offset + 8));
    }

    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackage_id(cursor.getLong(offset + 1));
        entity.setFrom_uid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTo_uid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreate_time(cursor.getLong(offset + 5));
        entity.setSend_status(cursor.getInt(offset + 6));
        entity.setReceive_status(cursor.getInt(offset + 7));
        entity.setRead_status(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Stores SQLite's new row id on the entity so later updates and deletes by key reach this
        // row, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Message entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Message entity) {
        // Requires a non-null entity, while getKey returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
