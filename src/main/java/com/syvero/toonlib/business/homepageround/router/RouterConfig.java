/*
 * Constants giving the scheme and host that QrcodeScannerRouter addresses, plus a RiskControl
 * name.
 */
package com.syvero.toonlib.business.homepageround.router;

public class RouterConfig {
    public static final String SCHEME = "toonQrcodeScanner";

    public static final String QRCODESCANNER_HOST = "qrcodeScannerProvider";

    public static final String RISK_CONTROL = "RiskControl";
}
