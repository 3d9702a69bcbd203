/*
 * Base for the email code screen: a version subclass implements checkAuthCode and then calls the
 * handlers, which either show the error or register the user and enter the app.
 */
package com.syvero.user.login.presenter;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.user.common.tnp.TNPUserRegisterOutput;

/**
 * 邮箱验证码校验
 */
public abstract class VerifyEmailPresenter extends LoginBasePresenter {

    public VerifyEmailPresenter(IBaseView view) {
        super(view);
    }

    public abstract void checkAuthCode(String telCode, String emailCode);

    protected void checkEmailAuthCodeErrorDeal(Throwable e) {
        showError(e);
    }

    protected void dealAfterResultSuccess(TNPUserRegisterOutput result) {
        registerSuccess(result);
    }
}
