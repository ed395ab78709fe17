/*
 * Carries one row of the DRAFT table: a Long id that stays null until DraftDao writes back the
 * inserted row id, plus to_uid and content, both of which may be null and then map to NULL
 * columns.
 */
package com.calravo.imlib.core.db.autogen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity of table "DRAFT" (generated-style, written by hand).
 */
@Entity
public class Draft {

    @Id(autoincrement = true)
    private Long id;
    private String to_uid;
    private String content;

    public Draft() {
    }

    /**
     * Parameter order matches DRAFT's column order, which DraftDao.readEntity relies on.
     */
    public Draft(Long id, String to_uid, String content) {
        this.id = id;
        this.to_uid = to_uid;
        this.content = content;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "Draft{" + "id=" + id + ", to_uid=" + to_uid + ", content=" + content + "}";
    }
}
