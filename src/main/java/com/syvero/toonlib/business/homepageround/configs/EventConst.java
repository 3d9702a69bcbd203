package com.syvero.toonlib.business.homepageround.configs;

/**
 * 发送事件常量
 */
public class EventConst {
    /**
     * 广播，切换到Home
     */
    public static final String HOMEPAGE_CHANGE_TO_HOME = "HOMEPAGE_CHANGE_TO_HOME";

    /**
     * 广播，切换到邻居页
     */
    public static final String HOMEPAGE_CHANGE_TO_LINJU = "HOMEPAGE_CHANGE_TO_LINJU";
}
