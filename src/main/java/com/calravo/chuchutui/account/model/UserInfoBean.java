/*
 * Serializable user record carried inside LoginData. All fields are plain strings with getters and
 * setters, and each stays null until set.
 */
package com.calravo.chuchutui.account.model;

import java.io.Serializable;

/**
 * The user record inside the login answer.
 */
public class UserInfoBean implements Serializable {

    /**
     * Fixed at 1 so serialized copies stay readable when the class is rebuilt.
     */
    private static final long serialVersionUID = 1L;

    private String user_id;
    private String nike_name;
    private String head_image;
    private String phone_number;
    /**
     * Id of the inviting user; "0" when none is bound yet.
     */
    private String p_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNike_name() {
        return nike_name;
    }

    public void setNike_name(String nike_name) {
        this.nike_name = nike_name;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    /**
     * Returned as raw text, so callers compare it as a string rather than as a number.
     */
    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }
}
