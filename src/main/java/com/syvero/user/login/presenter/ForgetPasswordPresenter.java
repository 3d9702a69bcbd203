/*
 * Sends the new password after a passed forget-password code check, and on success logs the user
 * in the same way as password login. The reply goes to LoginBasePresenter.loginSuccess, which
 * saves the user and opens the app, or to showError, which closes the loading dialog and shows a
 * toast.
 */
package com.syvero.user.login.presenter;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.user.common.tnp.TNPUserResetPasswordInput;
import com.syvero.user.login.bean.TNPUserLoginWithPTokenOutput;
import com.syvero.user.login.model.GetPersonTokenModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 找回密码：验证码校验通过后设新登录密码(与登录同样加密)，设置成功即登录
 */
public class ForgetPasswordPresenter extends LoginBasePresenter {

    public ForgetPasswordPresenter(IBaseView view) {
        super(view);
    }

    /**
     * teleCode is final because the observer uses it in onNext; ForgetPasswordActivity passes
     * LoginActivity.TELE_CODE.
     */
    public void setPassword(final String teleCode, String phone, String password, String token) {
        TNPUserResetPasswordInput input = new TNPUserResetPasswordInput();
        input.setTeleCode(teleCode);
        input.setMobile(phone);
        // loginUtils is the current version's LoginUtils, resolved in LoginBasePresenter.
        input.setPassword(loginUtils.encryptPwd(password));
        input.setToken(token);
        // This dialog is closed by loginSuccess or by showError, not here.
        mView.showLoadingDialog(true);
        // Adding the subscription to mSubscription lets onDestroyPresenter cancel the request when
        // the page closes.
        mSubscription.add(new GetPersonTokenModel().resetPassword(input).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TNPUserLoginWithPTokenOutput>() {
                    // Left empty because the single reply is fully handled in onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e);
                    }

                    @Override
                    public void onNext(TNPUserLoginWithPTokenOutput result) {
                        loginSuccess(result, teleCode);
                    }
                }));
    }
}
