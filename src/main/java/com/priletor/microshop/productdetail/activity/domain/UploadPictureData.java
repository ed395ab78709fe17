/*
 * Serializable result of an upload, holding one material id string that stays null until it is
 * set.
 */
package com.priletor.microshop.productdetail.activity.domain;

import java.io.Serializable;

/**
 * The material an upload created.
 */
public class UploadPictureData implements Serializable {

    private String material_id;

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }
}
