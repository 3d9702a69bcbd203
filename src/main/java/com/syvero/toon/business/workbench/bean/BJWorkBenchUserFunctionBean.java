/*
 * Menu item that adds a text about authentication status to the name and icon it inherits.
 */
package com.syvero.toon.business.workbench.bean;

/**
 * 带认证状态说明的菜单项
 */
public class BJWorkBenchUserFunctionBean extends WorkBenchUserFunctionBean {
    private String authDec;

    public String getAuthDec() {
        return authDec;
    }

    public void setAuthDec(String authDec) {
        this.authDec = authDec;
    }
}
