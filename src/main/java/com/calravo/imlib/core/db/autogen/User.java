/*
 * Plain data holder for one row of the USER table, read and written by UserDao. The nullable id is
 * the row key, and the three strings are copied to and from the columns of the same names. The
 * all-fields constructor takes its values in column order, which is the order UserDao.readEntity
 * passes them.
 */
package com.calravo.imlib.core.db.autogen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity of table "USER" (generated-style, written by hand).
 */
@Entity
public class User {

    /**
     * Stays null until the row is inserted, when UserDao writes the new row id back;
     * UserDao.hasKey uses null to tell an unsaved user from a stored one.
     */
    @Id(autoincrement = true)
    private Long id;
    private String user_id;
    private String nick_name;
    private String portrait_url;

    public User() {
    }

    public User(Long id, String user_id, String nick_name, String portrait_url) {
        this.id = id;
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.portrait_url = portrait_url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPortrait_url() {
        return portrait_url;
    }

    public void setPortrait_url(String portrait_url) {
        this.portrait_url = portrait_url;
    }

    @Override
    public String toString() {
        return "User{" + "id=" + id + ", user_id=" + user_id + ", nick_name=" + nick_name + ", portrait_url=" + portrait_url + "}";
    }
}
