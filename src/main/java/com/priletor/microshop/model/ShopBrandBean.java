/*
 * Holds a shop brand's name, the link it opens and its header image url, each a string that stays
 * null until set; there is no logic beyond the getters and setters.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class ShopBrandBean implements Serializable {
    private static final long serialVersionUID = 3701382859854554139L;
    private String name;//店铺名字
    private String jump_url;//店铺跳转的链接
    private String header_image_url;//店铺头像

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getHeader_image_url() {
        return header_image_url;
    }

    public void setHeader_image_url(String header_image_url) {
        this.header_image_url = header_image_url;
    }

}
