/*
 * Abstract base for logging in with a safety code. Subclasses implement loginWithVCode and can
 * send failures to showError and successes to loginSuccess through the two helpers, which just
 * pass on to LoginBasePresenter.
 */
package com.syvero.user.setting.presenter;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.user.common.tnp.TNPUserLoginOutput;
import com.syvero.user.login.presenter.LoginBasePresenter;

/**
 * 安全码(新设备验证)登录
 */
public abstract class SafeCodePresenter extends LoginBasePresenter {

    public SafeCodePresenter(IBaseView view) {
        super(view);
    }

    public abstract void loginWithVCode(String code);

    protected void loginWithVCodeErrorDeal(Throwable e) {
        showError(e);
    }

    protected void dealAfterResultSuccess(TNPUserLoginOutput result, String teleCode) {
        loginSuccess(result, teleCode);
    }
}
