/*
 * Static registry built once when the class loads, holding one shared instance per interface.
 * getProvider returns null for an unregistered interface, since the map has no entry and
 * Class.cast passes null through.
 */
package com.syvero.toonlib.business.homepageround.util;

import com.syvero.toonlib.hybrid.contract.IBJAppProvider;
import com.syvero.toonlib.hybrid.presenter.BJAppProvider;

import java.util.HashMap;
import java.util.Map;

/** 按接口取公共能力的实现：IBJAppProvider → BJAppProvider（打开应用）。 */
public class PublicProviderUtils {
    private static final Map<Class<?>, Object> PROVIDERS = new HashMap<>();

    static {
        PROVIDERS.put(IBJAppProvider.class, new BJAppProvider());
    }

    public static <T> T getProvider(Class<T> clazz) {
        return clazz.cast(PROVIDERS.get(clazz));
    }
}
