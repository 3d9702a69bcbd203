/*
 * Converts bytes to Base64 text and back with NO_WRAP, so encoded text has no line breaks; decode
 * throws IllegalArgumentException on malformed input.
 */
package com.syvero.toon.common.utils;

/** Base64 文本与字节互转（无换行）。 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
    }
}
