package com.calravo.chuchutui;

public final class AppConfig {
  /**
   * Parses the literal "true", so DEBUG is always true here.
   */
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
