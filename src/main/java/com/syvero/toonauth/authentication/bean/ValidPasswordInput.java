/*
 * Holds the values for checking a real-name password: the entered password and the toon number it
 * is checked against, each a plain string with getter and setter.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 校验实名密码
 */
public class ValidPasswordInput {
    private String password;
    private String toonNo;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToonNo() {
        return toonNo;
    }

    public void setToonNo(String toonNo) {
        this.toonNo = toonNo;
    }
}
