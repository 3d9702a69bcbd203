/*
 * Makes two MinjiangProvider screens reachable by route: /tradelist opens
 * openMinjiangTradeHistoryActivity and /qrcode opens openMinjiangQrCodeScannerActivity. Each takes
 * an Activity, a String argument and an int request code. The constructor builds one provider
 * instance and the reflected method table, and every invoke reuses them when forwarding to
 * ModuleDelegater.
 */
package com.solbeto.router.module;

import android.app.Activity;

import com.syvero.toon.business.minjiangwallet.mutual.MinjiangProvider;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;

import java.util.HashMap;

public final class Mirror_toon_minjianglwallet implements IMirror {
    private final Object original;
    private final HashMap mapping;

    public Mirror_toon_minjianglwallet() throws Exception {
        original = MinjiangProvider.class.newInstance();
        mapping = new HashMap();
        // These route keys repeat ones in the municipal wallet mirror, but each mirror owns its
        // own map, so they do not collide.
        mapping.put("/tradelist_METHOD", original.getClass().getMethod("openMinjiangTradeHistoryActivity", Activity.class, String.class, int.class));
        String tmpStr = "activity,args,requestCode";
        mapping.put("/tradelist_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String,int";
        mapping.put("/tradelist_TYPES", tmpStr);
        mapping.put("/qrcode_METHOD", original.getClass().getMethod("openMinjiangQrCodeScannerActivity", Activity.class, String.class, int.class));
        tmpStr = "activity,args,requestCode";
        mapping.put("/qrcode_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String,int";
        mapping.put("/qrcode_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
