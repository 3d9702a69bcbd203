/*
 * Exposes CityToonConfig.HEAD_NEWS_DOMAIN to this module under the name DOMAIN.
 */
package com.syvero.interact.config;

import com.syvero.toon.citycore.common.CityToonConfig;

/**
 * 互动（资讯、身边事、专题）的服务地址
 */
public class InteractConfig {

    public static final String DOMAIN = CityToonConfig.HEAD_NEWS_DOMAIN;
}
