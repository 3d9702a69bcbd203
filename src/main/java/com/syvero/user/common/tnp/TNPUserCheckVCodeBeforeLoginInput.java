/*
 * Request body for checking an SMS or email code before login, used for registration and for
 * password recovery. GetPersonTokenModel.checkAuthCode passes it to the POST wrapper and parses
 * the reply as TNPUserRegisterWithPTokenOutput. Each field is a String with a plain getter and
 * setter and no checks, so null values pass through unchanged.
 */
package com.syvero.user.common.tnp;

/**
 * 登录前校验验证码(注册、找回密码)：type "1" 手机验证码，"2" 邮箱验证码
 */
public class TNPUserCheckVCodeBeforeLoginInput {
    private String mobile;
    private String mobileVerfiyCode;
    private String type;
    /**
     * Country code String, in the same form as the "0086" held by LoginActivity.TELE_CODE.
     */
    private String teleCode;
    private String fromWhere;
    private String uuid;
    /**
     * uuid, imei, deviceToken, deviceName and channel are the same set of device fields that
     * TNPUserLoginInput carries.
     */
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

    public String getMobileVerfiyCode() {
        return mobileVerfiyCode;
    }

    public void setMobileVerfiyCode(String mobileVerfiyCode) {
        this.mobileVerfiyCode = mobileVerfiyCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTeleCode() {
        return teleCode;
    }

    public void setTeleCode(String teleCode) {
        this.teleCode = teleCode;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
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
