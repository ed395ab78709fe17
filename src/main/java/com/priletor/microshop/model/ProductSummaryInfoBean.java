/*
 * Serializable class with no fields or methods, so its instances carry no data.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class ProductSummaryInfoBean implements Serializable {
}
