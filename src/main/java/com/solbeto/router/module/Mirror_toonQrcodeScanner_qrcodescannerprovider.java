/*
 * Exposes six public methods of QrcodeScannerProvider for lookup by route string. The constructor
 * creates one provider instance and, for each route, records the reflected Method with its
 * parameter names and parameter type names. invoke then passes the route, the wrapped parameters,
 * that instance and the table to ModuleDelegater. All reflection happens once, at construction, so
 * a renamed or re-signed provider method surfaces as a constructor exception rather than at call
 * time.
 */
package com.solbeto.router.module;

import android.content.Context;

import com.syvero.toon.business.municipalwallet.qrcodescan.provider.QrcodeScannerProvider;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;

import java.util.HashMap;

public final class Mirror_toonQrcodeScanner_qrcodescannerprovider implements IMirror {
    /**
     * The single provider instance that every routed call runs on, so any state it holds persists
     * across calls made through this mirror.
     */
    private final Object original;
    /**
     * Raw map from a route plus suffix to either a Method (_METHOD) or a comma-separated string:
     * _AGRS holds the parameter names and _TYPES the fully qualified type names, in the same
     * order.
     */
    private final HashMap mapping;

    public Mirror_toonQrcodeScanner_qrcodescannerprovider() throws Exception {
        original = QrcodeScannerProvider.class.newInstance();
        mapping = new HashMap();
        mapping.put("/openqrcodescanneractivity_METHOD", original.getClass().getMethod("openQrcodeScannerActivity", Context.class));
        String tmpStr = "context";
        mapping.put("/openqrcodescanneractivity_AGRS", tmpStr);
        tmpStr = "android.content.Context";
        mapping.put("/openqrcodescanneractivity_TYPES", tmpStr);
        mapping.put("/getriskcontrol_METHOD", original.getClass().getMethod("getRiskControl", Context.class));
        tmpStr = "context";
        mapping.put("/getriskcontrol_AGRS", tmpStr);
        tmpStr = "android.content.Context";
        mapping.put("/getriskcontrol_TYPES", tmpStr);
        mapping.put("/savetoonno_METHOD", original.getClass().getMethod("saveToonNo", Context.class, String.class));
        tmpStr = "context,toonNo";
        mapping.put("/savetoonno_AGRS", tmpStr);
        tmpStr = "android.content.Context,java.lang.String";
        mapping.put("/savetoonno_TYPES", tmpStr);
        mapping.put("/getaccountinfo_METHOD", original.getClass().getMethod("getAccountInfo", Context.class));
        tmpStr = "context";
        mapping.put("/getaccountinfo_AGRS", tmpStr);
        tmpStr = "android.content.Context";
        mapping.put("/getaccountinfo_TYPES", tmpStr);
        // Methods without parameters get empty strings for both the names entry and the types
        // entry.
        mapping.put("/loadredirecturl_METHOD", original.getClass().getMethod("loadRedirecturl"));
        tmpStr = "";
        mapping.put("/loadredirecturl_AGRS", tmpStr);
        tmpStr = "";
        mapping.put("/loadredirecturl_TYPES", tmpStr);
        mapping.put("/checkinnerwhite_METHOD", original.getClass().getMethod("checkInnerWhite"));
        tmpStr = "";
        mapping.put("/checkinnerwhite_AGRS", tmpStr);
        tmpStr = "";
        mapping.put("/checkinnerwhite_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
