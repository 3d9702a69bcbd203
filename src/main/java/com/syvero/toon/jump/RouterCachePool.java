/*
 * getFlagId always returns null, so callers never get a waiting route's flag id.
 */
package com.syvero.toon.jump;

/**
 * 路由跳转的缓存：当前等待页面结果的路由标识。
 * 等待结果的路由引擎不在本程序中，所以没有等待的路由。
 */
public class RouterCachePool {

    public static String getFlagId() {
        return null;
    }
}
