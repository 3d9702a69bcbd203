/*
 * Decides between logging in and registering with an SMS code, based on what the last code request
 * said about the phone. The base getVCode calls onVCodeSent, which sets isRegister. login then
 * calls commonLogin or registerLogin, both supplied by a version subclass. The protected handlers
 * forward to showError, loginSuccess and registerSuccess.
 */
package com.syvero.user.login.presenter;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.user.common.tnp.TNPUserGetVCodeOutput;
import com.syvero.user.common.tnp.TNPUserLoginOutput;
import com.syvero.user.common.tnp.TNPUserRegisterOutput;

/**
 * 验证码登录：已注册的手机号直接登录，未注册的校验验证码后注册
 */
public abstract class LoginByCodePresenter extends LoginBasePresenter {

    /**
     * 最近一次获取验证码时服务端告知的手机号是否已注册
     */
    private boolean isRegister = true;

    public LoginByCodePresenter(IBaseView view) {
        super(view);
    }

    public abstract void openAgreement();

    public abstract void commonLogin(String telephone, String verifyCode, String mobileCountryCode);

    protected abstract void registerLogin(String telephone, String verifyCode, String mobileCountryCode);

    @Override
    protected void onVCodeSent(TNPUserGetVCodeOutput result) {
        // Only an explicit "0" marks the phone as unregistered. For example, "0" gives false,
        // while "1", a null field or a null result gives true.
        isRegister = result == null || !"0".equals(result.getIsRegister());
    }

    public void login(String telephone, String verifyCode, String mobileCountryCode) {
        // The dialog is opened here, so commonLogin and registerLogin run with it already shown;
        // loginSuccess, registerSuccess and showError close it.
        mView.showLoadingDialog(true);
        if (isRegister) {
            commonLogin(telephone, verifyCode, mobileCountryCode);
        } else {
            registerLogin(telephone, verifyCode, mobileCountryCode);
        }
    }

    protected void loginWithPasswordErrorDeal(Throwable e) {
        showError(e);
    }

    protected void checkAuthCodeErrorDeal(Throwable e) {
        showError(e);
    }

    protected void dealAfterResultSuccess(TNPUserLoginOutput result, String teleCode) {
        loginSuccess(result, teleCode);
    }

    protected void dealAfterLoginSuccess(TNPUserRegisterOutput result) {
        registerSuccess(result);
    }
}
