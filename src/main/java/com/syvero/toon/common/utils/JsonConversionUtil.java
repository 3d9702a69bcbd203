/*
 * Parses JSON into an object of a given class through one shared Gson instance.
 */
package com.syvero.toon.common.utils;

import com.google.gson.Gson;

public class JsonConversionUtil {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
