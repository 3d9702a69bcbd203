package com.syvero.toon;

/**
 * Every permission name embeds the com.syvero.guloushequ application id, so these strings must
 * change with it.
 */
public final class Manifest {
  public static final class permission {
    public static final String center="com.syvero.guloushequ.permission.service.center";
    public static final String guloushequ="getui.permission.GetuiService.com.syvero.guloushequ";
    public static final String C2D_MESSAGE="com.syvero.guloushequ.permission.C2D_MESSAGE";
    public static final String MESSAGE="com.syvero.guloushequ.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE="com.syvero.guloushequ.permission.MIPUSH_RECEIVE";
  }
}
