package com.syvero.toon.configs;

import com.syvero.toon.common.utils.AppContextUtils;

/**
 * 应用的文件目录
 */
public class CommonFilePathConfig {
    /** 大图(裁剪结果)的缓存目录 */
    public static final String DIR_APP_CACHE_IMAGE_BIG = AppContextUtils.getAppContext().getCacheDir() + "/image/big";
}
