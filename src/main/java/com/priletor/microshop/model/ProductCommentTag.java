/*
 * Serializable tag with an int id, a name and a mutable selected flag.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class ProductCommentTag implements Serializable {
    private int id;
    private String name;
    /**
     * This starts as false, and only setSelected changes it, so a new tag is unselected.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
