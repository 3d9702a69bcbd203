/*
 * String constants for the relative paths of the like call and the cancel-like call.
 */
package com.syvero.interact.trends.config;

/**
 * 点赞接口的路径
 */
public class TrendsConfig {

    public static final String DO_LIKE = "/user/addLike";

    public static final String DO_LIKE_CANCEL = "/user/cancelLike";
}
