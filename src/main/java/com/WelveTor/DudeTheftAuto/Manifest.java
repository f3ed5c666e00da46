/*
 * Holds the one custom permission name string this app package uses.
 */
package com.WelveTor.DudeTheftAuto;

public final class Manifest {
  public static final class permission {
    /**
     * 穿山甲相关权限
     */
    public static final String TT_PANGOLIN = "com.pritatec.xsrsjzdmn.mi.openadsdk.permission.TT_PANGOLIN";
  }
}
