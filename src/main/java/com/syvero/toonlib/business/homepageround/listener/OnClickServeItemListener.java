/*
 * Two callbacks: one receives the tapped FirstPageInfo, the other takes no arguments.
 */
package com.syvero.toonlib.business.homepageround.listener;

import com.syvero.toonlib.db.FirstPageInfo;

public interface OnClickServeItemListener {
    void onClicServeItem(FirstPageInfo appsBean);

    void onQrCodeClick();
}
