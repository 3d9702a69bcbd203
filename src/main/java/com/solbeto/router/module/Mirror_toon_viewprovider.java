package com.solbeto.router.module;

import android.content.Context;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;
import com.solbeto.router.operators.VPromise;
import com.syvero.toon.router.provider.view.ViewProvider;
import java.util.HashMap;

/**
 * Route table for ViewProvider. The dialog answers with the tapped button.
 */
public final class Mirror_toon_viewprovider implements IMirror {
    private final Object original;
    private final HashMap mapping;

    public Mirror_toon_viewprovider() throws Exception {
        original = ViewProvider.class.newInstance();
        mapping = new HashMap();
        mapping.put("/dialogutils_METHOD", original.getClass().getMethod("dialogUtils", Context.class, String.class, String.class, VPromise.class));
        String tmpStr = "context,title,message,promise";
        mapping.put("/dialogutils_AGRS", tmpStr);
        tmpStr = "android.content.Context,java.lang.String,java.lang.String,com.solbeto.router.operators.VPromise";
        mapping.put("/dialogutils_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
