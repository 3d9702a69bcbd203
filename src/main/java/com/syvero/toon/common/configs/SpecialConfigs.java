package com.syvero.toon.common.configs;

/**
 * 本版本特有的配置
 */
public class SpecialConfigs {
    /** 分享与邀请里带的应用下载地址 */
    public static final String SHARE_OR_DOWNLOAD_URL = "https://www.city.example/download/guloushequ.html";
}
