/*
 * Stand-in for the router library (not served by any registry): opens scheme://host/path through the
 * committed route table com.solbeto.router.module.Mirror_<scheme>_<host in lower case>, one instance each;
 * a host of the modules this program doesn't hold goes to their stand-in (OtherModuleActivity.Routes).
 */
package com.solbeto.router;

import com.solbeto.router.interfaces.IMirror;
import com.solbeto.router.operators.CPromise;
import com.solbeto.router.operators.VPromise;
import com.syvero.othermodule.OtherModuleActivity;

import java.util.HashMap;
import java.util.Map;

public class AndroidRouter {
    private static final Map<String, IMirror> MIRRORS = new HashMap<>();

    public static CPromise open(String scheme, String host, String path) {
        return open(scheme, host, path, null);
    }

    public static CPromise open(String scheme, String host, String path, Map<String, Object> params) {
        return new CPromise(scheme, host, path, params);
    }

    public static void invoke(String scheme, String host, String path, Map<String, Object> params, VPromise promise) {
        try {
            IMirror mirror = mirror(scheme + "_" + String.valueOf(host).toLowerCase());
            mirror.invoke(String.valueOf(path).toLowerCase(), new ParamsWrapper(params, promise));
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    private static synchronized IMirror mirror(String name) throws Exception {
        IMirror mirror = MIRRORS.get(name);
        if (mirror == null) {
            try {
                mirror = (IMirror) Class.forName("com.solbeto.router.module.Mirror_" + name).newInstance();
            } catch (ClassNotFoundException e) {
                mirror = OtherModuleActivity.Routes.find(name);
                if (mirror == null) throw new Exception("NotFoundRouter: " + name);
            }
            MIRRORS.put(name, mirror);
        }
        return mirror;
    }
}
