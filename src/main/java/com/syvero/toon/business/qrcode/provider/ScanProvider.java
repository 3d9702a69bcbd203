package com.syvero.toon.business.qrcode.provider;

import android.app.Activity;
import android.content.Intent;

import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.solbeto.router.interfaces.IRouter;
import com.syvero.toon.business.qrcode.view.ScanActivity;

@RouterModule(host = "scanProvider", scheme = "toon")
public class ScanProvider implements IRouter {

    /** Opens the scanner, which hands the scanned text to BJScanResultUti. */
    @RouterPath("/openScan")
    public void openScan(Activity activity) {
        // A plain explicit intent with no extras and no result request, so the scanner gets
        // nothing from the caller.
        activity.startActivity(new Intent(activity, ScanActivity.class));
    }
}
