/*
 * Serializable class with no fields or methods, so its instances hold nothing.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class SimpleEditInfoBean implements Serializable {
}
