package com.syvero.user.login.presenter;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.user.common.tnp.TNPUserLoginOutput;
import com.syvero.user.common.tnp.TNPUserRegisterOutput;

/**
 * 验证码页：用已保存手机号收到的验证码登录，或在注册、找回密码时校验验证码
 */
public abstract class VerifyCodePresenter extends LoginBasePresenter {

    public VerifyCodePresenter(IBaseView view) {
        super(view);
    }

    public abstract void loginWithVCode(String code);

    public abstract void checkAuthCode(String telCode, String vCode, String authCodeType);

    protected String getTeleCode() {
        return SharedPreferencesUtil.getInstance().getTeleCode();
    }

    protected void loginWithVCodeErrorDeal(Throwable e) {
        showError(e);
    }

    protected void checkAuthCodeErrorDeal(Throwable e) {
        showError(e);
    }

    protected void dealAfterResultSuccess(TNPUserLoginOutput result, String teleCode) {
        loginSuccess(result, teleCode);
    }

    /**
     * 校验通过即为登录，注册和找回密码都进入应用
     */
    protected void dealAfterResultSuccess(TNPUserRegisterOutput result, String authCodeType) {
        registerSuccess(result);
    }
}
