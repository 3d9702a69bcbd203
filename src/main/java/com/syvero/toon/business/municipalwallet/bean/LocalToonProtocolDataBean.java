package com.syvero.toon.business.municipalwallet.bean;

import com.syvero.toon.business.minjiangwallet.bean.ToonProtocolDataBean;

/**
 * The municipal wallet's copy of the protocol data (toonNo, uniqueId, userAuthToken) kept by
 * MuWalletSPUtil; same fields as the Minjiang one.
 */
public class LocalToonProtocolDataBean extends ToonProtocolDataBean {
}
