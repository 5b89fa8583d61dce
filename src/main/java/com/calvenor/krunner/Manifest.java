/*
 * Holds the app's custom permission name as a string constant.
 */
package com.calvenor.krunner;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.calvenor.krunner.permission.JPUSH_MESSAGE";
  }
}
