package com.syvero.interact.trends.util;

/**
 * 与 com.syvero.content.util.TrendsModelUtil 是同一个工具：toObservable 由它提供
 */
public class TrendsModelUtil extends com.syvero.content.util.TrendsModelUtil {
}
