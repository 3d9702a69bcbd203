/*
 * Contract for the login-password protection switch. The View redraws the switch, reports whether
 * a real-name password exists, and shows dialogs returned as CPromise, one of them with a text
 * input. The Presenter checks a password, sets a switch by type and state, exposes the
 * login-password flag, phone and user id, and opens password change or the error dialog.
 */
package com.syvero.toonauth.authentication.contract;

import android.content.Context;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;
import com.solbeto.router.operators.CPromise;

/**
 * 登录密码保护开关
 */
public interface PwdManagerContract {

    interface View extends IBaseView<Presenter> {
        void updateSwitchBg(boolean isOpen);

        void hasRealAuthPassword(boolean has);

        CPromise showTwoButtonHaveEtDialog(Context context, String title, String msg, String hint, String left, String right);

        CPromise showTwoButtonNoticeDialog(String msg, String left, String right);
    }

    interface Presenter extends IBasePresenter {
        void checkPassword(String password);

        void setSwitchStatus(String switchType, boolean pwdSwitch);

        boolean getLoginPwd();

        String getPhone();

        String getUserId();

        void openChangePassword();

        void updateImage();

        void showSwitchStatus();

        boolean getSetPasswordSwitch();

        void showErrorDialog();

        void onResult();
    }
}
