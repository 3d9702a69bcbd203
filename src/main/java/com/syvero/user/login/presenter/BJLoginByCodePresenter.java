/*
 * Handles verification-code login and registration for the phone flow, and opens the user
 * agreement. Both token requests go through EFZLoginUtils callbacks. Failures are posted to the
 * main thread before reaching the inherited error handlers, while successes go straight to the
 * inherited success handlers. Each non-null Subscription is kept in mSubscription.
 */
package com.syvero.user.login.presenter;

import android.app.Activity;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.ThreadPool;
import com.syvero.toon.log.TNLLogger;
import com.syvero.toonlib.business.homepageround.util.PublicProviderUtils;
import com.syvero.toonlib.hybrid.bean.BJOpenAppInfo;
import com.syvero.toonlib.hybrid.contract.IBJAppProvider;
import com.syvero.user.login.bean.TNPUserLoginWithPTokenOutput;
import com.syvero.user.login.bean.TNPUserRegisterWithPTokenOutput;
import com.syvero.user.login.util.EFZLoginUtils;
import com.syvero.user.setting.configs.BJSettingConfigs;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class BJLoginByCodePresenter extends LoginByCodePresenter {

    public BJLoginByCodePresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void openAgreement() {
        String url = BJSettingConfigs.URL_USER_PROTOCOL;
        // Without a registered IBJAppProvider the call does nothing. The view's context must be an
        // Activity, or the cast below throws ClassCastException.
        IBJAppProvider provider = PublicProviderUtils.getProvider(IBJAppProvider.class);
        if (provider != null) {
            BJOpenAppInfo appInfo = new BJOpenAppInfo();
            appInfo.url = url;
            provider.openAppDisplay((Activity) mView.getContext(), appInfo);
        }
    }

    @Override
    public void commonLogin(String telephone, String verifyCode, String mobileCountryCode) {
        // The request uses the country code from the argument, but the success path below uses the
        // tele code stored in SharedPreferences instead.
        Subscription subscription = EFZLoginUtils.getPersonTokenWithVCode(mobileCountryCode, telephone, verifyCode,
                new EFZLoginUtils.IOnGetPersonToken() {
                    @Override
                    public void onError(Throwable e) {
                        // Error handling is posted to the main handler so it runs on the UI thread
                        // whatever thread the callback arrives on. The success path below is not
                        // posted.
                        ThreadPool.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                loginWithPasswordErrorDeal(e);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(TNPUserLoginWithPTokenOutput result) {
                        dealAfterResultSuccess(result, SharedPreferencesUtil.getInstance().getTeleCode());
                    }
                });
        if (subscription != null) {
            mSubscription.add(subscription);
        }
    }

    @Override
    protected void registerLogin(String telephone, String verifyCode, String mobileCountryCode) {
        // The phone and code go into JSON only for the operation log. A JSONException is printed,
        // and the log is still sent with whatever was added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile_phone", telephone);
            jsonObject.put("check_code", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TNLLogger.OptInfoSubmit(AppContextUtils.getAppContext(), null, "1", "YZC0002", null, jsonObject.toString(), "4");

        // The registration check passes type "1", as the phone-code check in BJVerifyCodePresenter
        // does, while the e-mail check passes "2".
        Subscription subscription = EFZLoginUtils.getPersonTokenWithCheck(mobileCountryCode, telephone, verifyCode, "1",
                new EFZLoginUtils.IOnGetPersonTokenWithCheck() {
                    @Override
                    public void onError(Throwable e) {
                        ThreadPool.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                checkAuthCodeErrorDeal(e);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(TNPUserRegisterWithPTokenOutput result) {
                        dealAfterLoginSuccess(result);
                    }
                });
        if (subscription != null) {
            mSubscription.add(subscription);
        }
    }
}
