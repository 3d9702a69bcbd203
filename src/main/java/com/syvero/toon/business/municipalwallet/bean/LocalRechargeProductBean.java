package com.syvero.toon.business.municipalwallet.bean;

/**
 * One recharge amount on the recharge screen, in fen; check marks the chosen one.
 */
public class LocalRechargeProductBean {
    private boolean check;
    private int rechargeValue;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getRechargeValue() {
        return rechargeValue;
    }

    public void setRechargeValue(int rechargeValue) {
        this.rechargeValue = rechargeValue;
    }
}
