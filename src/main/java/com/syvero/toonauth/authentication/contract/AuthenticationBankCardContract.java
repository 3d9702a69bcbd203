/*
 * Contract for bank-card verification: the Presenter takes the card input in onNext and can open
 * phone verification. The View answers with a toast, a one-button dialog or a two-button dialog
 * chosen by type.
 */
package com.syvero.toonauth.authentication.contract;

import android.app.Activity;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toonauth.authentication.bean.CheckBankInfoInput;
import com.syvero.toonauth.authentication.view.AuthErrorDialog;

/**
 * 银行卡认证页
 */
public interface AuthenticationBankCardContract {

    interface View extends IBaseView<Presenter> {
        void showOneButtonNoticeDialog(String msg, String btnText, AuthErrorDialog.OnDialogClickListener listener);

        void showTwoButtonNoticeDialog(String type);

        void showToast(String msg);
    }

    interface Presenter extends IBasePresenter {
        void onNext(CheckBankInfoInput input, String mobile, String isChange);

        /**
         * The change-card flag is an int here, while onNext takes isChange as a String.
         */
        void openVerifyPhone(Activity activity, String verify, String type, String bankMobile, int isChangeCard);
    }
}
