/* Stand-in for the router library (not served): an opened route, run on the caller's thread when called. */
package com.solbeto.router.operators;

import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Reject;
import com.solbeto.router.Resolve;

import java.util.Map;

public class CPromise<T> {
    private final String scheme, host, path;
    private final Map<String, Object> params;

    public CPromise(String scheme, String host, String path, Map<String, Object> params) {
        this.scheme = scheme;
        this.host = host;
        this.path = path;
        this.params = params;
    }

    public void call() {
        call(null, null);
    }

    public void call(Resolve<T> resolve) {
        call(resolve, null);
    }

    public void call(Reject reject) {
        call(null, reject);
    }

    public void call(Resolve<T> resolve, Reject reject) {
        AndroidRouter.invoke(scheme, host, path, params, new VPromise(resolve, reject));
    }

    /** The route's result when it answers at once, else null. */
    public Object getValue() {
        final Object[] value = new Object[1];
        call(new Resolve<T>() {
            @Override
            public void call(T result) {
                value[0] = result;
            }
        });
        return value[0];
    }
}
