/*
 * Same shape as the trade detail contract: getTradeDetail takes a flow number, and initDetail
 * shows the fetched MuGetTransactInfoOutput, here on the trade result screen.
 */
package com.syvero.toon.business.municipalwallet.contract;

import com.syvero.toon.business.municipalwallet.bean.MuGetTransactInfoOutput;
import com.syvero.toon.common.base.IBasePresenter;

public interface TradeResultContract {

    interface View extends MuIBaseExtraView {
        void initDetail(MuGetTransactInfoOutput data);
    }

    interface Presenter extends IBasePresenter {

        void getTradeDetail(String flowNo);
    }
}
