/*
 * Verification-code presenter for the phone flow: login with a code alone, and checking an auth
 * code. checkAuthCode reads the phone from SharedPreferences, writes an operation log chosen by
 * authCodeType, tracks the step in Sensors, shows the loading dialog and then requests a token.
 * Errors are posted to the main thread, and the type is passed on to the success handler.
 */
package com.syvero.user.login.presenter;

import android.text.TextUtils;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.ThreadPool;
import com.syvero.toon.log.TNLLogger;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;
import com.syvero.user.login.bean.TNPUserLoginWithPTokenOutput;
import com.syvero.user.login.bean.TNPUserRegisterWithPTokenOutput;
import com.syvero.user.login.util.EFZLoginUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class BJVerifyCodePresenter extends VerifyCodePresenter {

    public BJVerifyCodePresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void loginWithVCode(String code) {
        mView.showLoadingDialog(true);
        // An empty country code and phone are sent. On success the tele code comes from the
        // inherited getTeleCode.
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
                        dealAfterResultSuccess(result, getTeleCode());
                    }
                });
        if (subscription != null) {
            mSubscription.add(subscription);
        }
    }

    @Override
    public void checkAuthCode(final String telCode, final String vCode, final String authCodeType) {
        JSONObject jsonObject = new JSONObject();
        // The phone number comes from stored preferences, not from a parameter, while telCode is
        // still the caller's.
        String telephone = SharedPreferencesUtil.getInstance().getMobile();
        try {
            jsonObject.put("mobile_phone", telephone);
            jsonObject.put("check_code", vCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // authCodeType must be non-null, since equals is called on it first. "2" logs YZC0002, "0"
        // logs YDL0004, and any other value writes no operation log.
        if (authCodeType.equals("2")) {
            TNLLogger.OptInfoSubmit(AppContextUtils.getAppContext(), null, "1", "YZC0002", null, jsonObject.toString(), "4");
        } else if (TextUtils.equals(authCodeType, "0")) {
            TNLLogger.OptInfoSubmit(AppContextUtils.getAppContext(), null, "1", "YDL0004", null, jsonObject.toString(), "4");
        }
        // This tracking event fires for every type, including those that wrote no log.
        SensorsDataUtils.track("RegInputVerCode");
        mView.showLoadingDialog(true);
        Subscription subscription = EFZLoginUtils.getPersonTokenWithCheck(telCode, telephone, vCode, "1",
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
                        // authCodeType is forwarded so the inherited handler receives the same
                        // type used for logging.
                        dealAfterResultSuccess(result, authCodeType);
                    }
                });
        // Only non-null subscriptions join mSubscription.
        if (subscription != null) {
            mSubscription.add(subscription);
        }
    }
}
