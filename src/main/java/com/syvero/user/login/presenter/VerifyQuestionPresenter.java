/*
 * Makes no request: checkQuestion only shows a toast and does not use its arguments or touch the
 * loading dialog.
 */
package com.syvero.user.login.presenter;

import com.syvero.toon.R;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.utils.ToastUtil;

/**
 * 密保问题找回密码。本应用不设密保问题(找回密码页只留手机一项)，校验一律不通过
 */
public class VerifyQuestionPresenter extends LoginBasePresenter {

    public VerifyQuestionPresenter(IBaseView view) {
        super(view);
    }

    public void checkQuestion(String telCode, String questionCodeOne, String questionCodeTwo) {
        ToastUtil.showTextViewPrompt(R.string.login_question_unsupported);
    }
}
