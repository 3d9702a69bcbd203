/*
 * Manages a login-password protection switch on a settings screen. showSwitchStatus reads the
 * stored switch. When it is on, it asks for the password in a dialog, encrypts it with LoginUtils
 * and has checkPassword verify it with the server, and a success turns the switch off through
 * setSwitchStatus. When the switch is off, it is turned on directly if the user has set a login
 * password; otherwise the user is offered the set-password page. setSwitchStatus sends "1" or "0",
 * and only after the server accepts does it store the new state and call updateImage, which
 * repaints the view from the stored value. A 100002 error or an empty encryption result reopens
 * the password dialog through showErrorDialog.
 */
package com.syvero.toonauth.authentication.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.toon.log.TNLLogger;
import com.syvero.toonauth.R;
import com.syvero.toonauth.authentication.contract.PwdManagerContract;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;
import com.syvero.user.common.tnp.TNPUserCheckPasswordAfterLoginInput;
import com.syvero.user.common.tnp.TNPUserSetPasswordInput;
import com.syvero.user.login.util.LoginUtils;
import com.syvero.user.setting.contract.AccountSettingContract;
import com.syvero.user.setting.model.SettingModel;
import com.syvero.user.setting.mutual.OpenSettingAssist;
import com.solbeto.router.Resolve;
import com.solbeto.router.operators.CPromise;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PwdManagerPresenter implements PwdManagerContract.Presenter {

    private static final String functionType = "1";
    /**
     * 服务端：登录密码错误
     */
    private static final int ERROR_PASSWORD = 100002;
    /**
     * Caches the last stored switch value read by updateImage or showSwitchStatus.
     */
    private boolean pwdSwitch;
    /**
     * These are the status strings sent to the server, and they are compared again when the result
     * is stored.
     */
    public static final String SWITCH_ON = "1";
    public static final String SWITCH_OFF = "0";
    private PwdManagerContract.View mView;
    private AccountSettingContract.Model mModel;
    private OpenSettingAssist openSettingAssistant;
    private CompositeSubscription mSubscription;
    private LoginUtils loginUtils;

    public PwdManagerPresenter(PwdManagerContract.View view) {
        mView = view;
        mModel = new SettingModel();
        openSettingAssistant = new OpenSettingAssist();
        mSubscription = new CompositeSubscription();
        loginUtils = new LoginUtils();
    }

    @Override
    public void onDestroyPresenter() {
        if (openSettingAssistant != null) {
            openSettingAssistant = null;
        }
        if (mView != null) {
            mView = null;
        }
        if (loginUtils != null) {
            loginUtils = null;
        }
        // Unsubscribing drops pending checkPassword and setSwitchStatus callbacks.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    @Override
    public void checkPassword(String password) {
        // The password here has already been encrypted by the caller. It goes into the verify-code
        // field together with the stored mobile number and tele code.
        TNPUserCheckPasswordAfterLoginInput tnpUserMobileVerifyCodeCheckInputForm =
                new TNPUserCheckPasswordAfterLoginInput();
        tnpUserMobileVerifyCodeCheckInputForm.setMobile(getPhone());
        tnpUserMobileVerifyCodeCheckInputForm.setTeleCode(getTeleCode());
        tnpUserMobileVerifyCodeCheckInputForm.setMobileVerfiyCode(password);
        // 密码正确则关闭开关，密码错误再次弹出输入框
        mSubscription.add(mModel.checkPasswordAfterLogin(tnpUserMobileVerifyCodeCheckInputForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        setSwitchStatus(functionType, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // Only an RxError with 100002 reopens the password dialog. Every other
                        // failure shows the net_error toast and leaves the switch as it was.
                        if (e instanceof RxError && ((RxError) e).errorCode == ERROR_PASSWORD) {
                            showErrorDialog();
                        } else {
                            ToastUtil.showTextViewPrompt(mView.getContext().getString(R.string.net_error));
                        }
                    }
                }));
    }

    @Override
    public void setSwitchStatus(String switchType, boolean pwdSwitch) {
        final String switchStatus;
        // For example, true is sent as "1" and false as "0".
        if (pwdSwitch) {
            switchStatus = SWITCH_ON;
        } else {
            switchStatus = SWITCH_OFF;
        }

        TNPUserSetPasswordInput tnpUserChangePasswordInputForm = new TNPUserSetPasswordInput();
        tnpUserChangePasswordInputForm.setLoginProtectStatus(switchStatus);
        tnpUserChangePasswordInputForm.setUserId(getUserId());
        mSubscription.add(mModel.setLoginProtectStatus(tnpUserChangePasswordInputForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The preference is written only after the server accepts. On failure the
                        // stored value and the switch image stay unchanged, and only a toast
                        // appears.
                        SharedPreferencesUtil.getInstance().putSetPasswordSwitch(SWITCH_ON.equals(switchStatus));
                        if (mView != null) {
                            updateImage();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (mView != null) {
                            ToastUtil.showTextViewPrompt(mView.getContext().getString(R.string.net_error));
                        }
                    }
                }));
    }

    @Override
    public boolean getLoginPwd(){
        return SharedPreferencesUtil.getInstance().getSetLoginPwd();
    }

    @Override
    public String getPhone() {
        return SharedPreferencesUtil.getInstance().getMobile();
    }

    public String getTeleCode() {
        return SharedPreferencesUtil.getInstance().getTeleCode();
    }

    @Override
    public String getUserId() {
        return SharedPreferencesUtil.getInstance().getUserId();
    }

    @Override
    public void openChangePassword() {
        // This casts the view's context, so it must be an Activity.
        openSettingAssistant.openChangePassword((Activity) mView.getContext(), 0);
    }

    @Override
    public void updateImage() {
        // The image follows the locally stored value, not a fresh server read.
        pwdSwitch = getSetPasswordSwitch();
        if (pwdSwitch) {
            mView.updateSwitchBg(true);
        } else {
            mView.updateSwitchBg(false);
        }
    }

    public void checkHasRealAuthPwd(){
        String passwordFlag = "1";

        RealNameAuthUtil.getInstance().readRealNameInfo();
        if("1".equals(passwordFlag)){
            mView.hasRealAuthPassword(true);
        }else {
            mView.hasRealAuthPassword(false);
        }
    }

    @Override
    public void showSwitchStatus() {
        pwdSwitch = getSetPasswordSwitch();
        // This is read up front but used only in the switch-off branch.
        final boolean isSetPassword = getLoginPwd();
        if (pwdSwitch) {
            // An operation event is logged before the dialog opens; the other branch logs a
            // different event code.
            TNLLogger.OptInfoSubmit(AppContextUtils.getAppContext(), null, "1", "YSZMM04", null, null, "4");
            CPromise cPromise = mView.showTwoButtonHaveEtDialog(mView.getContext(),
                    mView.getContext().getString(R.string.check_password),
                    mView.getContext().getString(R.string.close_password_title),
                    mView.getContext().getString(R.string.password),
                    mView.getContext().getString(R.string.cancel),
                    mView.getContext().getString(R.string.ok));

            cPromise.call(new Resolve<Map<String, String>>() {
                @Override
                public void call(Map result) {
                    // The dialog result map carries "values" and "text". Only a values entry of 1
                    // continues; any other value ends the flow with nothing sent.
                    int value = (int) result.get("values");
                    String text = (String) result.get("text");

                    if (value == 1) {
                        // An empty encryption result skips the request and goes straight to the
                        // error dialog.
                        final String password = loginUtils.encryptPwd(text);
                        if (!TextUtils.isEmpty(password)) {
                            //校验密码
                            checkPassword(password);
                        } else {
                            //密码出错
                            showErrorDialog();
                        }
                    }
                }
            });

        } else {
            TNLLogger.OptInfoSubmit(AppContextUtils.getAppContext(), null, "1", "YSZMM03", null, null, "4");
            //设置密码开关
            if (isSetPassword) {
                //自己设置的密码 直接打开开关
                setSwitchStatus(functionType, true);
            }else {
                //实名认证密码 打开设置密码页面 开关无法打开
                CPromise cPromise = mView.showTwoButtonNoticeDialog(mView.getContext().getString(R.string.open_password_title),
                        mView.getContext().getString(R.string.cancel), mView.getContext().getString(R.string.confirm));
                cPromise.call(new Resolve<Integer>() {
                    @Override
                    public void call(Integer result) {
                        // Only result 1 opens the set-password page. Either way the switch stays
                        // off until onResult refreshes it from storage.
                        if (result == 1) {
                            //选择确定
                            openSettingAssistant.openSettingPassword((Activity) mView.getContext(), "3", 0);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean getSetPasswordSwitch() {
        return SharedPreferencesUtil.getInstance().getSetPasswordSwitch();
    }

    @Override
    public void showErrorDialog() {
        // This is the same input dialog as in showSwitchStatus with an error title. Confirming
        // calls checkPassword again, whose 100002 branch can return here, so the loop repeats
        // until the password passes or the user declines.
        CPromise cPromise = mView.showTwoButtonHaveEtDialog(mView.getContext(),
                mView.getContext().getString(R.string.check_password),
                mView.getContext().getString(R.string.verify_password_error_title),
                mView.getContext().getString(R.string.password),
                mView.getContext().getString(R.string.cancel),
                mView.getContext().getString(R.string.ok));

        cPromise.call(new Resolve<Map<String, String>>() {
            @Override
            public void call(Map result) {
                int value = (int) result.get("values");
                String text = (String) result.get("text");

                if (value == 1) {
                    final String password = loginUtils.encryptPwd(text);
                    if (!TextUtils.isEmpty(password)) {
                        //校验密码
                        checkPassword(password);
                    }else {
                        //密码出错
                        showErrorDialog();
                    }
                }
            }
        });
    }

    @Override
    public void onResult() {
        //回调刷新密码开关
        updateImage();
    }
}
