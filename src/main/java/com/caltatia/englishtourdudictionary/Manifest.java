/*
 * Holds one permission name, scoped to the app package, as a string constant.
 */
package com.caltatia.englishtourdudictionary;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.caltatia.englishtourdudictionary.permission.C2D_MESSAGE";
  }
}
