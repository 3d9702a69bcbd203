package com.solbeto.router.module;

import android.app.Activity;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;
import com.syvero.toon.router.provider.app.MwapProvider;
import java.util.HashMap;

/**
 * Route table for MwapProvider. Opens a web page.
 */
public final class Mirror_toon_mwapprovider implements IMirror {
    private final Object original;
    private final HashMap mapping;

    public Mirror_toon_mwapprovider() throws Exception {
        original = MwapProvider.class.newInstance();
        mapping = new HashMap();
        mapping.put("/opencommonweb_METHOD", original.getClass().getMethod("openCommonWeb", Activity.class, String.class, String.class, int.class));
        String tmpStr = "activity,url,title,requestCode";
        mapping.put("/opencommonweb_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String,java.lang.String,int";
        mapping.put("/opencommonweb_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
