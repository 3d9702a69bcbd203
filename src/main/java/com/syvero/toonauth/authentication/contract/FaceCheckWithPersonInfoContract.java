/*
 * Contract for face comparison: the Presenter loads the SDK list and submits a photo with its
 * operation id, validation id, verify token and SDK code. The View then gets either compareSucc
 * with the user's flags and numbers or compareFail with a type and message.
 */
package com.syvero.toonauth.authentication.contract;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toonauth.authentication.facecheck.AbstractLivingCheck;

/**
 * 人脸识别认证
 */
public interface FaceCheckWithPersonInfoContract {

    interface View extends IBaseView<Presenter> {
        void compareFail(int type, String msg);

        void showErrorMsg(String msg);

        void compareSucc(String passwordFlag, String userName, String toonNo, String toonCard, String cardFlag);

        void invokeCheckFaceSdkWithRandom();

        /**
         * This is the alternative to the random-action check: the View runs the given
         * AbstractLivingCheck, such as one made by CheckFaceFactor from an SDK code.
         */
        void invokeCheckFaceSdkWithLivingCheck(AbstractLivingCheck livingCheck);
    }

    interface Presenter extends IBasePresenter {
        void faceCheck(String photo, String operatId, String validateId, String verifyToken, String sdkCode);

        void getSdkList();
    }
}
