/*
 * MVP contract for the create-card page, built on the shared IBaseView and IBasePresenter; the
 * presenter adds only createCard.
 */
package com.syvero.toon.business.basicmodule.card.contract;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;

/**
 * 创建名片页
 */
public interface CreateCardContract {

    interface View extends IBaseView<Presenter> {
    }

    interface Presenter extends IBasePresenter {
        /**
         * @param enterType 进入来源，"0" 登录后首次进入
         */
        void createCard(String title, String subtitle, String enterType);
    }
}
