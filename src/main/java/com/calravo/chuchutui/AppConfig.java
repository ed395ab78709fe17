package com.calravo.chuchutui;

public final class AppConfig {
  /**
   * Parses the literal "true", so DEBUG is always true here.
   */
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  /** The older login screen shows its build description under the logo in debug builds. */
  public static boolean showPartDescription() { return DEBUG; }
}
