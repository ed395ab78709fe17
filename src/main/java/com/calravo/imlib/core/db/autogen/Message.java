/*
 * Holds one row of the MESSAGE table as a mutable object that MessageDao binds into statements and
 * fills from cursors. The Long id is null until MessageDao writes back the inserted row id. The
 * three String fields may be null and map to NULL columns, while package_id, create_time and the
 * three status ints always carry a value because their columns are NOT NULL. No status value is
 * checked here; any int is stored as given.
 */
package com.calravo.imlib.core.db.autogen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity of table "MESSAGE" (generated-style, written by hand).
 */
@Entity
public class Message {

    /**
     * Boxed so that null marks an entity not yet inserted, which MessageDao.hasKey tests.
     */
    @Id(autoincrement = true)
    private Long id;
    private long package_id;
    private String from_uid;
    private String to_uid;
    private String content;
    private long create_time;
    private int send_status;
    private int receive_status;
    private int read_status;

    public Message() {
    }

    /**
     * Parameter order follows MESSAGE's column order and is what MessageDao.readEntity passes. The
     * three adjacent String parameters and the three adjacent int status parameters can be swapped
     * without a compile error.
     */
    public Message(Long id, long package_id, String from_uid, String to_uid, String content, long create_time, int send_status, int receive_status, int read_status) {
        this.id = id;
        this.package_id = package_id;
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.content = content;
        this.create_time = create_time;
        this.send_status = send_status;
        this.receive_status = receive_status;
        this.read_status = read_status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPackage_id() {
        return package_id;
    }

    public void setPackage_id(long package_id) {
        this.package_id = package_id;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public int getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(int receive_status) {
        this.receive_status = receive_status;
    }

    public int getRead_status() {
        return read_status;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }

    @Override
    public String toString() {
        return "Message{" + "id=" + id + ", package_id=" + package_id + ", from_uid=" + from_uid + ", to_uid=" + to_uid + ", content=" + content + ", create_time=" + create_time + ", send_status=" + send_status + ", receive_status=" + receive_status + ", read_status=" + read_status + "}";
    }
}
