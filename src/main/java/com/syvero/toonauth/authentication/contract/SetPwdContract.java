/*
 * Contract for setting the real-name password: the Presenter checks a lock and saves the password
 * for a toon number with a pwdToken, such as the one CheckOldPwdContract.View or
 * PhoneVerifyContract.View receives. The View then reports success or an error.
 */
package com.syvero.toonauth.authentication.contract;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;

/**
 * 设置实名密码
 */
public interface SetPwdContract {

    interface View extends IBaseView<Presenter> {
        void savePasswordSucc();

        void showErrorMsg(String msg);
    }

    interface Presenter extends IBasePresenter {
        void checkLockAndSavePassword(String password, String toonNo, String pwdToken);
    }
}
