/*
 * Contract for the account settings screen. The View receives the phone and the email to show. The
 * Model exposes two requests that return Observables, one to check the password after login and
 * one to save the protection switch; SettingModel implements it.
 */
package com.syvero.user.setting.contract;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.user.common.tnp.TNPUserCheckPasswordAfterLoginInput;
import com.syvero.user.common.tnp.TNPUserSetPasswordInput;
import com.syvero.user.setting.presenter.AccountSettingPresenter;

import rx.Observable;

/**
 * 账号设置
 */
public interface AccountSettingContract {

    interface View extends IBaseView<AccountSettingPresenter> {
        void showPhone(String phone);

        void showEmail(String email);
    }

    interface Model {
        /** 登录后校验登录密码 */
        Observable<Object> checkPasswordAfterLogin(TNPUserCheckPasswordAfterLoginInput input);

        /** 保存登录密码保护开关 */
        Observable<Object> setLoginProtectStatus(TNPUserSetPasswordInput input);
    }
}
