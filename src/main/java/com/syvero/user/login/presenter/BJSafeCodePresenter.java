/*
 * Deprecated verification-code login for the safe-code screen. It shows the loading dialog,
 * requests a token with only the code, and routes the result to the inherited handlers, posting
 * errors to the main thread.
 */
package com.syvero.user.login.presenter;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.ThreadPool;
import com.syvero.user.login.bean.TNPUserLoginWithPTokenOutput;
import com.syvero.user.login.util.EFZLoginUtils;
import com.syvero.user.setting.presenter.SafeCodePresenter;

import rx.Subscription;

public class BJSafeCodePresenter extends SafeCodePresenter {

    public BJSafeCodePresenter(IBaseView view) {
        super(view);
    }

    @Override
    @Deprecated
    public void loginWithVCode(String code) {
        mView.showLoadingDialog(true);
        // Country code and phone are passed as empty strings, so the request relies on the code
        // alone. On success the stored tele code is used.
        Subscription subscription = EFZLoginUtils.getPersonTokenWithVCode("", "", code,
                new EFZLoginUtils.IOnGetPersonToken() {
                    @Override
                    public void onError(Throwable e) {
                        ThreadPool.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                loginWithVCodeErrorDeal(e);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(TNPUserLoginWithPTokenOutput result) {
                        dealAfterResultSuccess(result, SharedPreferencesUtil.getInstance().getTeleCode());
                    }
                });
        // Subscriptions are tracked only when non-null.
        if (subscription != null) {
            mSubscription.add(subscription);
        }
    }
}
