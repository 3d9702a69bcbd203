/*
 * LoginByCodePresenter treats any isRegister value other than "0", including null, as already
 * registered.
 */
package com.syvero.user.common.tnp;

/**
 * 获取短信验证码的结果：isRegister "1" 该手机号已注册，"0" 未注册
 */
public class TNPUserGetVCodeOutput {
    private String isRegister;

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }
}
