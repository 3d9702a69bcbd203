/*
 * Plain data holder for one risk-control answer: inuse is the on/off flag and unitValue carries
 * the parameters packed into one string.
 */
package com.syvero.toon.business.municipalwallet.bean;

/**
 * 风控参数，按位置读取：[2] 出码最低余额（分），[3] 刷新周期（秒），[5] 离线最大金额（分）；inuse 1 为启用
 */
public class MuGetQureyRiskRegulateOutput {
    private int inuse;
    private String unitValue;

    public int getInuse() {
        return inuse;
    }

    public void setInuse(int inuse) {
        this.inuse = inuse;
    }

    public String getUnitValue() {
        return unitValue;
    }

    public void setUnitValue(String unitValue) {
        this.unitValue = unitValue;
    }
}
