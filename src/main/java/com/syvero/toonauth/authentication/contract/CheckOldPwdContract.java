/*
 * Contract for checking the old real-name password: the Presenter validates the password for a
 * login id, and the View receives either the pwdToken on success or an error message.
 */
package com.syvero.toonauth.authentication.contract;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;

/**
 * 校验原实名密码
 */
public interface CheckOldPwdContract {

    interface View extends IBaseView<Presenter> {
        void validPasswordSucc(String pwdToken);

        void showErrorMsg(String msg);
    }

    interface Presenter extends IBasePresenter {
        void validPassword(String oldPassword, String toLoginId);
    }
}
