/*
 * Account-settings presenter that keeps the parent's behavior except that the email-status request
 * becomes a no-op.
 */
package com.syvero.user.setting.presenter;

import com.syvero.toon.common.base.IBaseView;

public class BJAccountSettingPresenter extends AccountSettingPresenter {
    public BJAccountSettingPresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void getEmailStatus() {
        //BJ不请求
    }
}
