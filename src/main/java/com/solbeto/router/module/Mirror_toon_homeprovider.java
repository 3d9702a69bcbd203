package com.solbeto.router.module;

import android.app.Activity;

import com.syvero.toonlib.business.homepageround.provider.HomepageProvider;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for HomepageProvider (toon://homeProvider). Each path maps to one method plus
 * comma-separated parameter names and type names in matching order.
 */
public final class Mirror_toon_homeprovider implements IMirror {
    private final Object original;
    private final HashMap mapping;

    public Mirror_toon_homeprovider() throws Exception {
        original = HomepageProvider.class.newInstance();
        mapping = new HashMap();
        mapping.put("/jumpappformap_METHOD", original.getClass().getMethod("jumpApp", Activity.class, Map.class));
        String tmpStr = "activity,map";
        mapping.put("/jumpappformap_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.util.Map";
        mapping.put("/jumpappformap_TYPES", tmpStr);
        mapping.put("/jumpapp_METHOD", original.getClass().getMethod("jumpApp", Activity.class, Long.class, String.class,
                String.class, int.class, String.class, String.class, int.class));
        tmpStr = "activity,appId,appTitle,appUrl,appType,androidUrl,iosUrl,isAuthentication";
        mapping.put("/jumpapp_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.Long,java.lang.String,java.lang.String,int,java.lang.String,java.lang.String,int";
        mapping.put("/jumpapp_TYPES", tmpStr);
        mapping.put("/jumphtml_METHOD", original.getClass().getMethod("jumpHtml", Activity.class, Map.class));
        tmpStr = "activity,map";
        mapping.put("/jumphtml_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.util.Map";
        mapping.put("/jumphtml_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
