package com.solbeto.router.module;

import android.app.Activity;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;
import com.syvero.toon.router.provider.app.AppProvider;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import java.util.HashMap;

/**
 * Route table for AppProvider. Opens an app in the app display screen.
 */
public final class Mirror_toon_appprovider implements IMirror {
    private final Object original;
    private final HashMap mapping;

    public Mirror_toon_appprovider() throws Exception {
        original = AppProvider.class.newInstance();
        mapping = new HashMap();
        mapping.put("/openappdisplay_METHOD", original.getClass().getMethod("openAppDisplay", Activity.class, OpenAppInfo.class));
        String tmpStr = "activity,info";
        mapping.put("/openappdisplay_AGRS", tmpStr);
        tmpStr = "android.app.Activity,com.syvero.toon.router.provider.app.OpenAppInfo";
        mapping.put("/openappdisplay_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
