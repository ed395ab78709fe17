/*
 * Serializable holder of a single string field that nothing here parses, so null or non-numeric
 * values pass through unchanged.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class TimeLimitedBuyingBean implements Serializable {
    private String restriction_max_number_add_cart;

    public String getRestriction_max_number_add_cart() {
        return restriction_max_number_add_cart;
    }

    public void setRestriction_max_number_add_cart(String restriction_max_number_add_cart) {
        this.restriction_max_number_add_cart = restriction_max_number_add_cart;
    }
}
