/*
 * Reads the saved phone and the "email" string from SharedPreferencesUtil and pushes them to the
 * account view; initData shows the phone first and then calls getEmailStatus for the email.
 */
package com.syvero.user.setting.presenter;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.user.setting.contract.AccountSettingContract;

/**
 * 账号设置：手机号与邮箱
 */
public class AccountSettingPresenter implements IBasePresenter {

    protected IBaseView mView;

    public AccountSettingPresenter(IBaseView view) {
        // Each method casts mView to AccountSettingContract.View, so the view must implement it,
        // and no method may run after onDestroyPresenter sets mView to null.
        mView = view;
    }

    public void initData() {
        ((AccountSettingContract.View) mView).showPhone(SharedPreferencesUtil.getInstance().getMobile());
        getEmailStatus();
    }

    /**
     * 显示绑定的邮箱
     */
    public void getEmailStatus() {
        ((AccountSettingContract.View) mView).showEmail(SharedPreferencesUtil.getInstance().getString("email"));
    }

    @Override
    public void onDestroyPresenter() {
        mView = null;
    }
}
