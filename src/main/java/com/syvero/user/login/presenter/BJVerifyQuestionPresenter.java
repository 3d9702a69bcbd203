/*
 * Verification by security questions, where checkQuestion only delegates to
 * VerifyQuestionPresenter, so behaviour matches the parent.
 */
package com.syvero.user.login.presenter;

import com.syvero.toon.common.base.IBaseView;

public class BJVerifyQuestionPresenter extends VerifyQuestionPresenter {

    public BJVerifyQuestionPresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void checkQuestion(String telCode, String questionCodeOne, String questionCodeTwo) {
        super.checkQuestion(telCode, questionCodeOne, questionCodeTwo);
    }
}
