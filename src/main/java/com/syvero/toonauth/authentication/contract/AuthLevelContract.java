/*
 * Contract for the certification-level page: AuthLevelActivity is the View and redraws its e-card
 * list in refreshCardIcon, while the Presenter queries e-card status for an appId and a toon
 * number.
 */
package com.syvero.toonauth.authentication.contract;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;

import java.util.List;

/**
 * 认证等级页
 */
public interface AuthLevelContract {

    interface View extends IBaseView<Presenter> {
        void refreshCardIcon(List cardIconsInfoList);
    }

    interface Presenter extends IBasePresenter {
        void queryEcardStatus(String myECardAppId, String toonNo);
    }
}
