/*
 * Request to save the real-name password: the password, the toon number and a pwdToken. Each is a
 * string set through its setter and held as is, with no checks.
 */
package com.syvero.toonauth.authentication.bean;

/**
 * 保存实名密码
 */
public class SavePasswordInput {
    private String password;
    private String toonNo;
    private String pwdToken;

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

    public String getPwdToken() {
        return pwdToken;
    }

    public void setPwdToken(String pwdToken) {
        this.pwdToken = pwdToken;
    }
}
