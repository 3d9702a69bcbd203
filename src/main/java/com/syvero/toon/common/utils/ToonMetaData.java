package com.syvero.toon.common.utils;

/**
 * Build-time meta data. TOON_DOMAIN is the environment prefix of the service hosts: "" is
 * production, "t100." and "p100." are the test environments.
 */
public class ToonMetaData {
    public static String TOON_DOMAIN = "";
    /** The app type sent as fromWhere, also the card level page's %d. */
    public static String TOON_APP_TYPE = "128";
}
