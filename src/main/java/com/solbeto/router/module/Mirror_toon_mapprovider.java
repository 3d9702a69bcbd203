package com.solbeto.router.module;

import android.content.Context;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;
import com.solbeto.router.operators.VPromise;
import com.syvero.map.location.MapProvider;
import java.util.HashMap;

/**
 * Route table for MapProvider. The position answers later or the route fails.
 */
public final class Mirror_toon_mapprovider implements IMirror {
    private final Object original;
    private final HashMap mapping;

    public Mirror_toon_mapprovider() throws Exception {
        original = MapProvider.class.newInstance();
        mapping = new HashMap();
        mapping.put("/getlocationgps_METHOD", original.getClass().getMethod("getLocationGPS", Context.class, VPromise.class));
        String tmpStr = "activity,promise";
        mapping.put("/getlocationgps_AGRS", tmpStr);
        tmpStr = "android.content.Context,com.solbeto.router.operators.VPromise";
        mapping.put("/getlocationgps_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
