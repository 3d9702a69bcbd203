package com.syvero.toon.common.utils;

/**
 * Build-time meta data. TOON_DOMAIN is the environment prefix of the service hosts: "" is
 * production, "t100." and "p100." are the test environments.
 */
public class ToonMetaData {
    public static String TOON_DOMAIN = "";
}
