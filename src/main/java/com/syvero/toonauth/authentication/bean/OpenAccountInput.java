/*
 * Holds only the toon number for the account opening request, set and read as is.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 开户请求
 */
public class OpenAccountInput {
    private String toonNo;

    public String getToonNo() {
        return toonNo;
    }

    public void setToonNo(String toonNo) {
        this.toonNo = toonNo;
    }
}
