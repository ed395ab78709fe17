/*
 * Holds one row of the CONVERSATION table as a plain mutable object that ConversationDao fills
 * from a cursor and reads back when binding statements. The Long id stays null until
 * ConversationDao writes back the row id assigned on insert, and every other field is copied to
 * and from the column of matching name. String fields may be null and map to NULL columns, while
 * the primitive fields always carry a value because their columns are NOT NULL.
 */
package com.calravo.imlib.core.db.autogen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity of table "CONVERSATION" (generated-style, written by hand).
 */
@Entity
public class Conversation {

    /**
     * Boxed so that null can mean not yet inserted; ConversationDao.hasKey tests exactly this.
     */
    @Id(autoincrement = true)
    private Long id;
    private String to_uid;
    private int type;
    /**
     * Stored as INTEGER 1 or 0 and read back as true for any nonzero value.
     */
    private boolean is_top;
    private String name;
    private String latest_message;
    private long unread_count;
    private long latest_message_time;

    public Conversation() {
    }

    /**
     * Argument order follows the column order, which is the order ConversationDao.readEntity
     * passes cursor values in; reordering parameters of the same type here would silently swap
     * fields.
     */
    public Conversation(Long id, String to_uid, int type, boolean is_top, String name, String latest_message, long unread_count, long latest_message_time) {
        this.id = id;
        this.to_uid = to_uid;
        this.type = type;
        this.is_top = is_top;
        this.name = name;
        this.latest_message = latest_message;
        this.unread_count = unread_count;
        this.latest_message_time = latest_message_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatest_message() {
        return latest_message;
    }

    public void setLatest_message(String latest_message) {
        this.latest_message = latest_message;
    }

    public long getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(long unread_count) {
        this.unread_count = unread_count;
    }

    public long getLatest_message_time() {
        return latest_message_time;
    }

    public void setLatest_message_time(long latest_message_time) {
        this.latest_message_time = latest_message_time;
    }

    @Override
    public String toString() {
        return "Conversation{" + "id=" + id + ", to_uid=" + to_uid + ", type=" + type + ", is_top=" + is_top + ", name=" + name + ", latest_message=" + latest_message + ", unread_count=" + unread_count + ", latest_message_time=" + latest_message_time + "}";
    }
}
