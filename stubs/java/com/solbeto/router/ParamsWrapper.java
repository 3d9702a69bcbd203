/* Stand-in for the router library (not served): a route's named arguments and its promise. */
package com.solbeto.router;

import com.solbeto.router.operators.VPromise;

import java.util.HashMap;
import java.util.Map;

public class ParamsWrapper {
    private final Map<String, Object> params;
    private final VPromise promise;

    public ParamsWrapper(Map<String, Object> params, VPromise promise) {
        this.params = params == null ? new HashMap<String, Object>() : params;
        this.promise = promise;
    }

    public Object get(String key) {
        return "promise".equals(key) ? promise : params.get(key);
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public VPromise getPromise() {
        return promise;
    }
}
