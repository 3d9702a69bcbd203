/*
 * Base for password login: a version subclass implements loginWithPassword, and the two protected
 * handlers send a failure to showError and a result to loginSuccess with the country code.
 */
package com.syvero.user.login.presenter;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.user.common.tnp.TNPUserLoginOutput;

/**
 * 密码登录
 */
public abstract class LoginByPasswordPresenter extends LoginBasePresenter {

    public LoginByPasswordPresenter(IBaseView view) {
        super(view);
    }

    public abstract void loginWithPassword(String mobileCountryCode, String telephone, String password);

    protected void loginWithPasswordErrorDeal(Throwable e) {
        showError(e);
    }

    protected void dealAfterResultSuccess(String mobileCountryCode, String telephone, TNPUserLoginOutput result) {
        loginSuccess(result, mobileCountryCode);
    }
}
