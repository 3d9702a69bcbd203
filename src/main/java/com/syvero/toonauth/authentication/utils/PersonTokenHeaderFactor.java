/*
 * Builds a new header map on each call, reading the stored personToken at that moment; HashMap
 * keeps a null token as a null value.
 */
package com.syvero.toonauth.authentication.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 认证平台请求头：携带登录时保存的 personToken
 */
public class PersonTokenHeaderFactor {
    public static final String HEADER_PERSON_TOKEN = "personToken";

    public static Map<String, String> createHeader() {
        Map<String, String> header = new HashMap<>();
        header.put(HEADER_PERSON_TOKEN, BJSharedPreferencesUtil.getInstance().getPersonToken());
        return header;
    }
}
