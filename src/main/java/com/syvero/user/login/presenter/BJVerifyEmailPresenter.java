/*
 * E-mail code check. It shows the loading dialog and requests a token with an empty phone and
 * check type "2". Failures are posted to checkEmailAuthCodeErrorDeal on the main thread, and
 * success goes to the inherited handler.
 */
package com.syvero.user.login.presenter;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.utils.ThreadPool;
import com.syvero.user.login.bean.TNPUserRegisterWithPTokenOutput;
import com.syvero.user.login.util.EFZLoginUtils;

import rx.Subscription;

public class BJVerifyEmailPresenter extends VerifyEmailPresenter {

    public BJVerifyEmailPresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void checkAuthCode(String telCode, String emailCode) {
        mView.showLoadingDialog(true);
        // The phone checks pass "1", but this passes "2", with the e-mail code in the code slot
        // and no phone.
        Subscription subscription = EFZLoginUtils.getPersonTokenWithCheck(telCode, "", emailCode, "2",
                new EFZLoginUtils.IOnGetPersonTokenWithCheck() {
                    @Override
                    public void onError(Throwable e) {
                        ThreadPool.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                checkEmailAuthCodeErrorDeal(e);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(TNPUserRegisterWithPTokenOutput result) {
                        dealAfterResultSuccess(result);
                    }
                });
        // The subscription is stored only when non-null.
        if (subscription != null) {
            mSubscription.add(subscription);
        }
    }
}
