package com.syvero.user.login.contract;

import com.syvero.toon.common.base.IBaseView;

/**
 * 登录各页面
 */
public interface LoginContract {

    /**
     * 带获取验证码按钮的页面
     */
    interface VCodeView extends IBaseView {
        /**
         * 验证码已发送，开始倒计时
         */
        void showVCodeSent();
    }
}
