package com.solbeto.router.module;

import android.app.Activity;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;
import com.syvero.toon.business.qrcode.provider.ScanProvider;
import java.util.HashMap;

/**
 * Route table for ScanProvider. Opens the scanner.
 */
public final class Mirror_toon_scanprovider implements IMirror {
    private final Object original;
    private final HashMap mapping;

    public Mirror_toon_scanprovider() throws Exception {
        original = ScanProvider.class.newInstance();
        mapping = new HashMap();
        mapping.put("/openscan_METHOD", original.getClass().getMethod("openScan", Activity.class));
        String tmpStr = "activity";
        mapping.put("/openscan_AGRS", tmpStr);
        tmpStr = "android.app.Activity";
        mapping.put("/openscan_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
