/*
 * Read-only product line of an order. Having getters only, it is filled by JSON parsing that sets
 * the fields directly, so the field names must match the payload keys.
 */
package com.calravo.imlib.ui.bean;

import java.io.Serializable;

/**
 * One product of an order row ({@link OrderListBean#getProduct_list()}); field names follow the
 * snake_case keys of the payload.
 */
public class ProductListBean implements Serializable {

	/**
	 * A fixed value, so serialized forms stay readable after the class is rebuilt.
	 */
	private static final long serialVersionUID = 1L;

	private String product_title;
	private String product_img_url;
	private String product_price;
	private int product_count;
	private String sku_values;

	public String getProduct_title() {
		return product_title;
	}

	public String getProduct_img_url() {
		return product_img_url;
	}

	public String getProduct_price() {
		return product_price;
	}

	public int getProduct_count() {
		return product_count;
	}

	public String getSku_values() {
		return sku_values;
	}
}
