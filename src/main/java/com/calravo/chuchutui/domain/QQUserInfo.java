/*
 * Plain bean of four string fields with matching getters and setters. The snake-case figureurl_2
 * field and its accessors keep that exact spelling, so anything that fills or reads this class by
 * field or accessor name must use it as written.
 */
package com.calravo.chuchutui.domain;

/**
 * QQ user info read after a QQ login: nickname, gender, avatar url and open id.
 */
public class QQUserInfo {

    private String nickname;
    private String gender;
    private String figureurl_2;
    private String openid;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFigureurl_2() {
        return figureurl_2;
    }

    public void setFigureurl_2(String figureurl_2) {
        this.figureurl_2 = figureurl_2;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
