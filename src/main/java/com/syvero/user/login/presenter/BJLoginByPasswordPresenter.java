/*
 * Password login. The password is encrypted with loginUtils.encryptPwd before the token request,
 * and failures are posted to the main thread. On success, the country code and phone are passed to
 * the inherited handler.
 */
package com.syvero.user.login.presenter;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.utils.ThreadPool;
import com.syvero.user.login.bean.TNPUserLoginWithPTokenOutput;
import com.syvero.user.login.util.EFZLoginUtils;

import rx.Subscription;

public class BJLoginByPasswordPresenter extends LoginByPasswordPresenter {

    public BJLoginByPasswordPresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void loginWithPassword(final String mobileCountryCode, String telephone, String password) {
        Subscription subscription = EFZLoginUtils.getPersonToken(mobileCountryCode, telephone, loginUtils.encryptPwd(password),
                new EFZLoginUtils.IOnGetPersonToken() {
                    @Override
                    public void onError(Throwable e) {
                        // Error handling moves onto the main handler, while onSuccess runs on the
                        // callback's own thread.
                        ThreadPool.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                loginWithPasswordErrorDeal(e);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(TNPUserLoginWithPTokenOutput result) {
                        dealAfterResultSuccess(mobileCountryCode, telephone, result);
                    }
                });
        // Only a non-null subscription is tracked in mSubscription.
        if (subscription != null) {
            mSubscription.add(subscription);
        }
    }
}
