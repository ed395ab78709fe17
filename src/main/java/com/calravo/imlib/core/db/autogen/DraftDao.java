/*
 * Maps Draft objects to the DRAFT table for greenDAO: bindValues copies an entity into a
 * statement, readEntity rebuilds one from a cursor, and updateKeyAfterInsert stores the assigned
 * row id back. The column order in createTable, the Properties ordinals, the bind positions and
 * the cursor offsets must all agree.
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
 * DAO for table "DRAFT" (generated-style, written by hand).
 */
public class DraftDao extends AbstractDao<Draft, Long> {

    public static final String TABLENAME = "DRAFT";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property To_uid = new Property(1, String.class, "to_uid", false, "TO_UID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }

    public DraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id is constrained; both TEXT columns accept NULL, matching the nullable String
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"DRAFT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TO_UID\" TEXT," +
                "\"CONTENT\" TEXT" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAFT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Draft entity) {
        // Cleared first because the statement is reused; a null to_uid or content skips its bind
        // and must leave NULL, not the previous draft's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id binds nothing, so position 1 stays NULL and AUTOINCREMENT chooses the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String to_uid = entity.getTo_uid();
        if (to_uid != null) {
            stmt.bindString(2, to_uid);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Draft entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String to_uid = entity.getTo_uid();
        if (to_uid != null) {
            stmt.bindString(2, to_uid);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Draft readEntity(Cursor cursor, int offset) {
        // Column offset + i supplies the i-th constructor argument; with offset 0, CONTENT is read
        // from column 2. Every column is null-checked because none is NOT NULL.
        return new Draft(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, Draft entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTo_uid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Draft entity, long rowId) {
        // Gives the entity the row id SQLite assigned, so later updates and deletes by key reach
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Draft entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Draft entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
