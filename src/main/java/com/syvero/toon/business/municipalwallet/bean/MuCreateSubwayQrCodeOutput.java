/*
 * Holds the code text and exit time as two Strings. Code reading it must test outTime for null or
 * empty to tell an entry code from an exit code.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * 地铁码：qrCodeStr 为码内容，outTime 为空时为进站码，否则为出站码及出站截止时间
 */
public class MuCreateSubwayQrCodeOutput {
    private String qrCodeStr;
    private String outTime;

    public String getQrCodeStr() {
        return qrCodeStr;
    }

    public void setQrCodeStr(String qrCodeStr) {
        this.qrCodeStr = qrCodeStr;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }
}
