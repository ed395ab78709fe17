/*
 * Serializable class with no fields or methods, so its instances carry nothing.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class ShopSignInfoBean implements Serializable {
}
