/*
 * Contract for the success page: the Presenter fetches the e-card picture by user name and toon
 * number, and the View, AuthSuccessActivity, shows a note and renders the card from Base64.
 */
package com.syvero.toonauth.authentication.contract;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;

/**
 * 认证成功页
 */
public interface AuthSuccessContract {

    interface View extends IBaseView<Presenter> {
        void showSuccessNoteText(String text);

        void renderECardImageForBase64(String base64);
    }

    interface Presenter extends IBasePresenter {
        void getEcardPic(String userName, String toonNo);
    }
}
