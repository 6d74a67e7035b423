/*
 * Holds the name of a C2D_MESSAGE permission as a string constant.
 */
package com.zaltarix;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.zaltarix.permission.C2D_MESSAGE";
  }
}
