package com.syvero.user.setting.contract;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.user.setting.presenter.AccountSettingPresenter;

/**
 * 账号设置
 */
public interface AccountSettingContract {

    interface View extends IBaseView<AccountSettingPresenter> {
        void showPhone(String phone);

        void showEmail(String email);
    }

    interface Model {
    }
}
