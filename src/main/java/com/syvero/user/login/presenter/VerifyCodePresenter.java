/*
 * Base for the code-entry screen, with two abstract actions left to a version subclass: logging in
 * with a code and checking a code before login. A check result goes to the dealAfterResultSuccess
 * overload that takes authCodeType. That overload either registers the user and enters the app or
 * passes the phone and token to ForgetPasswordActivity. The country code comes from preferences
 * through getTeleCode.
 */
package com.syvero.user.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.user.common.tnp.TNPUserLoginOutput;
import com.syvero.user.common.tnp.TNPUserRegisterOutput;
import com.syvero.user.login.view.ForgetPasswordActivity;
import com.syvero.user.login.view.VerifyCodeActivity;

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
        // Reads the code saved by LoginUtils.saveUser, which writes it only when it is non-empty.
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
     * 注册校验通过即登录进入应用；找回密码校验通过后去设新密码，带上校验给的 token
     */
    protected void dealAfterResultSuccess(TNPUserRegisterOutput result, String authCodeType) {
        // Any type other than TYPE_FORGET_PASSWORD, including null, is handled as registration.
        if (!TextUtils.equals(authCodeType, VerifyCodeActivity.TYPE_FORGET_PASSWORD)) {
            registerSuccess(result);
            return;
        }
        mView.dismissLoadingDialog();
        Activity activity = (Activity) mView.getContext();
        // Starts the version subclass of ForgetPasswordActivity; the token extra makes it show the
        // new-password form.
        Intent intent = new Intent(activity, SpecialStartActivitiesUtil.getInstance()
                .getCurrentVersionClass(ForgetPasswordActivity.class));
        intent.putExtra("phone", result.getMobile());
        intent.putExtra("token", result.getToken());
        activity.startActivity(intent);
        // Finishing removes the code page, so pressing back from the password form does not return
        // to it.
        activity.finish();
    }
}
