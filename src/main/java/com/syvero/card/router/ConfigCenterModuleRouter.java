/*
 * Reads control config values from the config centre module through a synchronous AndroidRouter
 * call that returns the value directly.
 */
package com.syvero.card.router;

import com.solbeto.router.AndroidRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置中心的路由：toon://configCenterProvider
 */
public class ConfigCenterModuleRouter {

    /**
     * 取配置中心的值；配置中心未应答时为空表
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> getControlConfigValue(List<String> keys) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keys", keys);
        Object value = AndroidRouter.open("toon", "configCenterProvider", "/getControlConfigValue", params).getValue();
        // Any reply that is not a Map, null included, becomes an empty map, so callers never get
        // null; the unchecked cast does not check the entry types.
        return value instanceof Map ? (Map<String, String>) value : new HashMap<String, String>();
    }
}
