/*
 * Serializable class with no fields or methods, so its instances hold no data.
 */
package com.priletor.microshop.model;

import java.io.Serializable;

public class QuestionBean implements Serializable {
}
