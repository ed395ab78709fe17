/*
 * A serializable type with no fields, so its instances carry no data.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class CommissionBean implements Serializable {
}
