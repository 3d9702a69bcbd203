/*
 * Stateless helpers for the wallet screens: fen-to-yuan display text, phone and email checks, and
 * request signing. The signing helpers can be chained: javaBean2Map turns a request bean into a
 * sorted map, getSignString joins its non-empty entries, and getMD5Sign hashes the joined text.
 */
package com.syvero.toon.business.municipalwallet.utils;

import android.text.TextUtils;

import com.syvero.toon.business.municipalwallet.config.MuWalletConfig;

import org.apache.commons.codec.digest.DigestUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

/**
 * 卡包工具：金额显示、输入校验、请求签名
 */
public class MuWalletUtils {

    /**
     * 分转元，保留两位小数，如 "1050" -> "10.50"；空或非数字按 0 处理
     */
    public static String countShowAmount(String fen) {
        BigDecimal amount;
        try {
            // Null or empty text becomes "0" and surrounding spaces are trimmed, so " 5 " is read
            // as 5 fen.
            amount = new BigDecimal(TextUtils.isEmpty(fen) ? "0" : fen.trim());
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        // Moving the point two places turns fen into yuan; e.g. "5" gives "0.05", bad text gives
        // "0.00", and "1.5" rounds half-up to "0.02".
        return amount.movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String countShowAmount(int fen) {
        return countShowAmount(String.valueOf(fen));
    }

    /**
     * 11 位手机号，1 开头
     */
    public static boolean isPhoneNum(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1\\d{10}$");
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && email.matches(MuWalletConfig.RULE_EMAIL);
    }

    /**
     * bean 的非静态字段转成 Map（字段名 -> 值），含父类字段
     */
    public static Map<String, Object> javaBean2Map(Object javaBean) throws IllegalAccessException {
        Map<String, Object> map = new TreeMap<>();
        for (Class<?> c = javaBean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Subclass fields are read first, so a superclass field with the same name is
                // skipped; static and synthetic fields never enter the map.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                // Null values are stored as they are; getSignString later drops them.
                map.put(field.getName(), field.get(javaBean));
            }
        }
        return map;
    }

    /**
     * 按参数名升序拼成 k1=v1&k2=v2，空值和 sign 本身不参与签名
     */
    public static String getSignString(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            Object value = entry.getValue();
            // Example: {b=2, a=1, sign=X, c=""} gives "a=1&b=2"; keys sort in String order, so
            // upper case comes before lower case.
            if ("sign".equals(entry.getKey()) || value == null || TextUtils.isEmpty(value.toString())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(value);
        }
        return sb.toString();
    }

    /**
     * UTF-8 文本的 MD5，32 位大写十六进制
     */
    public static String getMD5Sign(String text) {
        return DigestUtils.md5Hex(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)).toUpperCase();
    }
}
