/*
 * Contract for bank-reserved phone verification: the Presenter sends SMS codes by toon number or
 * by bank token, checks a code with or without an ID number, and submits bank info. The View shows
 * errors, a one-button dialog returned as a CPromise, the get-code button state, and success with
 * a pwdToken.
 */
package com.syvero.toonauth.authentication.contract;

import android.content.Context;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;
import com.solbeto.router.operators.CPromise;

/**
 * 银行预留手机号验证
 */
public interface PhoneVerifyContract {

    interface View extends IBaseView<Presenter> {
        void showErrorMsg(String msg);

        CPromise showOneButtonNoticeDialog(Context context, String title, String msg, String btnText);

        void updateGetCodeButton(String text, boolean enabled, int colorRes);

        void validSmsCodeSucc(String pwdToken);
    }

    interface Presenter extends IBasePresenter {
        void sendSmsCode(String toonNumber);

        void sendSmsToBankCode(String bankToken);

        void validSmsCode(String smsCode, String toonNo);

        void validSmsCodeAndIdCard(String certificationNo, String smsCode, String toonNo);

        void submitBankInfo(String smsCode, String bankToken, int isChange);
    }
}
