/*
 * Static helpers that fetch a person token over the network by password, by verification code, or
 * through a verification-code check, and report the outcome through a callback interface. Each
 * method replaces a blank telephone code or phone number with the value saved in shared
 * preferences. It then builds a request whose device fields all carry the stored device id, runs
 * the call on the IO scheduler and delivers the result on the Android main thread. The returned
 * Subscription lets the caller cancel; a null callback is simply skipped.
 */
package com.syvero.user.login.util;

import com.syvero.network.utils.AppInfoUtil;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.SysUtils;
import com.syvero.toon.common.utils.ToonMetaData;
import com.syvero.user.common.tnp.TNPUserCheckVCodeBeforeLoginInput;
import com.syvero.user.common.tnp.TNPUserLoginInput;
import com.syvero.user.login.bean.TNPUserLoginWithPTokenOutput;
import com.syvero.user.login.bean.TNPUserRegisterWithPTokenOutput;
import com.syvero.user.login.model.GetPersonTokenModel;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EFZLoginUtils {
    /**
     * Password variant: the supplied password goes into the request's password field. Only an
     * empty string triggers the stored fallback; a null telCode or phone is passed through
     * unchanged, because "".equals(null) is false.
     */
    public static Subscription getPersonToken(String _telCode, String _phone, String password, final IOnGetPersonToken callback) {
        String telCode = "";
        if ("".equals(_telCode)) {
            telCode = getTeleCode();
        } else {
            telCode = _telCode;
        }

        String phone = "";
        if ("".equals(_phone)) {
            phone = getPhoneNum();
        } else {
            phone = _phone;
        }

        // One device id fills uuid, imei and device token, so those three fields always match in
        // the request.
        String deviceId = SharedPreferencesUtil.getInstance().getDeviceId();
        TNPUserLoginInput tnpUserLoginInputForm = new TNPUserLoginInput();
        tnpUserLoginInputForm.setMobile(phone);
        tnpUserLoginInputForm.setUuid(deviceId);
        tnpUserLoginInputForm.setImei(deviceId);
        tnpUserLoginInputForm.setDeviceToken(deviceId);
        tnpUserLoginInputForm.setPassword(password);
        tnpUserLoginInputForm.setDeviceName(SysUtils.getDeviceName());
        tnpUserLoginInputForm.setChannel(AppInfoUtil.getChannel());
        tnpUserLoginInputForm.setTeleCode(telCode);

        // onCompleted does nothing, so the callback hears only onNext results and errors; a stream
        // that completes without emitting gives the caller no signal.
        Subscription subscription = new GetPersonTokenModel().getPersontoken(tnpUserLoginInputForm).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TNPUserLoginWithPTokenOutput>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onNext(TNPUserLoginWithPTokenOutput result) {
                if(callback != null) {
                    callback.onSuccess(result);
                }
            }
        });

        return subscription;
    }

    /**
     * Verification-code variant: the code travels in the password field of the same login input,
     * and the two variants differ only in which model call receives the request.
     */
    public static Subscription getPersonTokenWithVCode(String _telCode, String _phone, String vcode, final IOnGetPersonToken callback) {
        String telCode = "";
        if ("".equals(_telCode)) {
            telCode = getTeleCode();
        } else {
            telCode = _telCode;
        }

        String phone = "";
        if ("".equals(_phone)) {
            phone = getPhoneNum();
        } else {
            phone = _phone;
        }

        String deviceId = SharedPreferencesUtil.getInstance().getDeviceId();
        TNPUserLoginInput tnpUserLoginInputForm = new TNPUserLoginInput();
        tnpUserLoginInputForm.setMobile(phone);
        tnpUserLoginInputForm.setUuid(deviceId);
        tnpUserLoginInputForm.setPassword(vcode);
        tnpUserLoginInputForm.setDeviceToken(deviceId);
        tnpUserLoginInputForm.setDeviceName(SysUtils.getDeviceName());
        tnpUserLoginInputForm.setImei(deviceId);
        tnpUserLoginInputForm.setChannel(AppInfoUtil.getChannel());
        tnpUserLoginInputForm.setTeleCode(telCode);

        Subscription subscription = new GetPersonTokenModel().getPersontokenWithVCode(tnpUserLoginInputForm).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TNPUserLoginWithPTokenOutput>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onNext(TNPUserLoginWithPTokenOutput result) {
                if(callback != null) {
                    callback.onSuccess(result);
                }
            }
        });

        return subscription;
    }

    /**
     * Checks a verification code before login and yields a registration-style output carrying the
     * token. It reassigns the blank parameters themselves before copying them into final locals,
     * and additionally sends fromWhere and the caller-supplied type.
     */
    public static Subscription getPersonTokenWithCheck(String _telCode, String _phone, String vcode, String type, final IOnGetPersonTokenWithCheck callback) {
        if ("".equals(_telCode)) {
            _telCode = getTeleCode();
        }

        if ("".equals(_phone)) {
            _phone = getPhoneNum();
        }

        final String phone = _phone;
        final String telCode = _telCode;

        String deviceId = SharedPreferencesUtil.getInstance().getDeviceId();

        TNPUserCheckVCodeBeforeLoginInput checkVCodeInput = new TNPUserCheckVCodeBeforeLoginInput();
        checkVCodeInput.setUuid(deviceId);
        checkVCodeInput.setDeviceToken(deviceId);
        checkVCodeInput.setDeviceName(SysUtils.getDeviceName());
        checkVCodeInput.setImei(deviceId);
        // Concatenating with an empty string turns the app type constant into its string form for
        // the request.
        checkVCodeInput.setFromWhere(ToonMetaData.TOON_APP_TYPE+"");
        checkVCodeInput.setChannel(AppInfoUtil.getChannel());
        checkVCodeInput.setMobile(phone);
        checkVCodeInput.setMobileVerfiyCode(vcode);
        checkVCodeInput.setType(type);
        checkVCodeInput.setTeleCode(telCode);

        Subscription subscription = new GetPersonTokenModel().checkAuthCode(checkVCodeInput).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TNPUserRegisterWithPTokenOutput>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onNext(TNPUserRegisterWithPTokenOutput result) {
                if(callback != null) {
                    callback.onSuccess(result);
                }
            }
        });

        return subscription;
    }

    /**
     * Reads the last saved telephone code; used only when the caller passes an empty string.
     */
    private static String getTeleCode() {
        return SharedPreferencesUtil.getInstance().getTeleCode();
    }

    /**
     * Reads the last saved mobile number, the fallback for an empty phone argument.
     */
    private static String getPhoneNum() {
        return SharedPreferencesUtil.getInstance().getMobile();
    }

    /**
     * Callback for the password and code variants; both invoke it on the main thread.
     */
    public interface IOnGetPersonToken {
        void onError(Throwable e);

        void onSuccess(TNPUserLoginWithPTokenOutput result);
    }

    /**
     * Callback for the check variant, which receives the registration-style output instead.
     */
    public interface IOnGetPersonTokenWithCheck {
        void onError(Throwable e);

        void onSuccess(TNPUserRegisterWithPTokenOutput result);
    }
}
