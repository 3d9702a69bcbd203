/*
 * Contract for ID-card (primary) verification: the Presenter checks a certificate number and name,
 * with or without a face check, or checks it for the face flow. The View gets a failure with a
 * type, a prompt when the ID is already at primary or high level, or success carrying the flags,
 * ids and tokens for the next step.
 */
package com.syvero.toonauth.authentication.contract;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;

/**
 * 身份证(初级)认证
 */
public interface PrimaryAuthenticationContract {

    interface View extends IBaseView<Presenter> {
        void checkCardFail(String msg, int type);

        void promptIdCardPrimaryAuthed(String certNo, String mobile, String toonNo);

        void promptIdCardHighAuthed(String certNo, String mobile, String toonNo, String certName);

        void showErrorMsg(String msg);

        void checkCardSucc(String cardFlag, String passwordFlag, String certName, String toonNo, boolean isCheckFace,
                           String autoId, String validateId, String certNo, int isChange, String toonCard, String verifyToken);

        void checkCardFaceSucc(String verifyToken, int isChange);
    }

    interface Presenter extends IBasePresenter {
        void checkCard(String certificateNo, String operateId, String userName, boolean isCheckFace, int isChange);

        void checkCardForFace(String certificateNo, String userName, int isChange);
    }
}
