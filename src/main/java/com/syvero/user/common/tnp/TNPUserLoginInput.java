/*
 * Request body shared by the password login and code login calls of GetPersonTokenModel; the two
 * calls differ only in the endpoint path they post to. All fields are plain Strings with no
 * checks.
 */
package com.syvero.user.common.tnp;

/**
 * 登录请求：手机号、密码(密码登录时为 encryptPwd 的结果，验证码登录时为验证码)、国家码和设备信息
 */
public class TNPUserLoginInput {
    private String mobile;
    /**
     * Nothing in this class hashes the password; hashing happens before the setter, in
     * LoginUtils.encryptPwd, as ForgetPasswordPresenter does for its reset body.
     */
    private String password;
    /**
     * Country code String, such as LoginActivity.TELE_CODE "0086".
     */
    private String teleCode;
    private String uuid;
    private String imei;
    private String deviceToken;
    private String deviceName;
    private String channel;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTeleCode() {
        return teleCode;
    }

    public void setTeleCode(String teleCode) {
        this.teleCode = teleCode;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
