/*
 * Binds six MuWalletProvider screen openers to short route strings for invocation through the
 * router. The constructor creates the provider reflectively and, for each route, stores the
 * resolved Method with its parameter-name and parameter-type strings. invoke passes the route and
 * ParamsWrapper, along with that instance and table, to ModuleDelegater. All six target methods
 * share the signature (Activity, String, int), so every names entry and every types entry here is
 * the same.
 */
package com.solbeto.router.module;

import android.app.Activity;

import com.syvero.toon.business.municipalwallet.mutual.MuWalletProvider;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;

import java.util.HashMap;

public final class Mirror_toon_municipalwallet implements IMirror {
    /**
     * Created once per mirror; all six routes run on this same provider object.
     */
    private final Object original;
    private final HashMap mapping;

    public Mirror_toon_municipalwallet() throws Exception {
        original = MuWalletProvider.class.newInstance();
        mapping = new HashMap();
        // Callers use the route key, never the Java method name. When a provider method is
        // renamed, only the getMethod argument changes and the key stays as it is.
        mapping.put("/recharge_METHOD", original.getClass().getMethod("openMuWalletRechargeActivity", Activity.class, String.class, int.class));
        String tmpStr = "activity,args,requestCode";
        mapping.put("/recharge_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String,int";
        mapping.put("/recharge_TYPES", tmpStr);
        mapping.put("/invoice_METHOD", original.getClass().getMethod("openMuWalletInvoiceChooseActivity", Activity.class, String.class, int.class));
        tmpStr = "activity,args,requestCode";
        mapping.put("/invoice_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String,int";
        mapping.put("/invoice_TYPES", tmpStr);
        mapping.put("/tradelist_METHOD", original.getClass().getMethod("openMuWalletTradeHistoryActivity", Activity.class, String.class, int.class));
        tmpStr = "activity,args,requestCode";
        mapping.put("/tradelist_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String,int";
        mapping.put("/tradelist_TYPES", tmpStr);
        mapping.put("/qrcode_METHOD", original.getClass().getMethod("openMuWalletQrCodeScannerActivity", Activity.class, String.class, int.class));
        tmpStr = "activity,args,requestCode";
        mapping.put("/qrcode_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String,int";
        mapping.put("/qrcode_TYPES", tmpStr);
        // If any of these lookups fails, for example because openAuthorizedbybus changes its
        // parameter list, the whole constructor throws and no route in this mirror becomes usable.
        mapping.put("/authorizedbybus_METHOD", original.getClass().getMethod("openAuthorizedbybus", Activity.class, String.class, int.class));
        tmpStr = "activity,args,requestCode";
        mapping.put("/authorizedbybus_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String,int";
        mapping.put("/authorizedbybus_TYPES", tmpStr);
        mapping.put("/tradedetail_METHOD", original.getClass().getMethod("openMuWalletTradeDetailActivity", Activity.class, String.class, int.class));
        tmpStr = "activity,args,requestCode";
        mapping.put("/tradedetail_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String,int";
        mapping.put("/tradedetail_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
