/*
 * Holds the fields of WeChat's access token answer. The field and accessor names keep the answer's
 * snake_case keys, so a JSON mapper binds them by name. Because it is Serializable, it can travel
 * whole in an Intent or Bundle.
 */
package com.calravo.chuchutui.wxapi.domain;

import java.io.Serializable;

/**
 * Answer of WeChat's sns/oauth2/access_token.
 */
public class AccessToken implements Serializable {

    /**
     * A fixed version id; changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String access_token;
    /**
     * Stays 0 when the answer has no such key.
     */
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
