/*
 * Contract for the web recharge flow: the presenter's createPayOrder takes a code and an amount as
 * strings, and the view gets the created order through onCreatePayOrderSuccess.
 */
package com.syvero.toon.business.municipalwallet.contract;

import com.syvero.toon.business.municipalwallet.bean.MuCreatePayOrderOutput;
import com.syvero.toon.common.base.IBasePresenter;

public interface WebRechargeContract {
    interface View extends MuIBaseExtraView {

        void onCreatePayOrderSuccess(MuCreatePayOrderOutput muCreatePayOrderOutput);
    }

    interface Presenter extends IBasePresenter {

        void createPayOrder(String code, String amount);
    }
}
