package com.telravo.chinesehome;

public final class Manifest {
  /**
   * Custom permission name used by the Xiaomi push service.
   */
  public static final class permission {
    /** Permission required by XIAO_MI push service */
    public static final java.lang.String MIPUSH_RECEIVE = "com.telravo.chinesehome.permission.MIPUSH_RECEIVE";
  }
}
