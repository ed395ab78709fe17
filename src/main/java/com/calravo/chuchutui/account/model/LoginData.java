/*
 * Serializable bean for the login body. ConfirmRecPersonPresenter rebuilds it from the JSON stored
 * under user_info_key and reads guider_info from it.
 */
package com.calravo.chuchutui.account.model;

import java.io.Serializable;

/**
 * Data of the login answer: the session token, the user and the recommender ("guider").
 */
public class LoginData implements Serializable {

    /**
     * Fixed at 1 so stored or passed copies stay readable across rebuilds. Changing it makes older
     * serialized copies fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String token;
    private UserInfoBean user_info;
    /**
     * May be null. ConfirmRecPersonPresenter passes it on unchanged to showGuiderInfo, so the view
     * must cope with null.
     */
    private GuiderInfoBean guider_info;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public GuiderInfoBean getGuider_info() {
        return guider_info;
    }

    public void setGuider_info(GuiderInfoBean guider_info) {
        this.guider_info = guider_info;
    }

    /**
     * The recommender shown on the confirm screen.
     */
    public static class GuiderInfoBean implements Serializable {

        /**
         * The nested bean needs its own value because it is serialized as a separate class.
         */
        private static final long serialVersionUID = 1L;

        private String nick_name;
        private String head_img_url;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }
    }
}
