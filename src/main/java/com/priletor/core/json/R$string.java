/*
 * Holds the integer resource id of the application name string.
 */
package com.priletor.core.json;

public final class R$string {
  public static final int app_name = 2131689605;
  
  private R$string() {}
}
