/*
 * Has the same shape as the trade detail contract: the presenter fetches a trade by flow number
 * and the view shows the MJGetTransactInfoOutput.
 */
package com.syvero.toon.business.minjiangwallet.contract;

import com.syvero.toon.business.minjiangwallet.bean.MJGetTransactInfoOutput;
import com.syvero.toon.common.base.IBasePresenter;

public interface MJTradeResultContract {

    interface Presenter extends IBasePresenter {
        void getTradeDetail(String flowNo);

    }

    interface View extends MJIBaseExtraView {
        void initDetail(MJGetTransactInfoOutput detail);
    }
}
