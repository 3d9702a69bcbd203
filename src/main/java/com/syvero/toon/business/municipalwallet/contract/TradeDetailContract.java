/*
 * Contract for one trade's details: the presenter's getTradeDetail takes a flow number, and the
 * view shows the fetched MuGetTransactInfoOutput through initDetail.
 */
package com.syvero.toon.business.municipalwallet.contract;

import com.syvero.toon.business.municipalwallet.bean.MuGetTransactInfoOutput;
import com.syvero.toon.common.base.IBasePresenter;

public interface TradeDetailContract {

    interface View extends MuIBaseExtraView {

        void initDetail(MuGetTransactInfoOutput data);
    }

    interface Presenter extends IBasePresenter {

        void getTradeDetail(String flowNo);
    }
}
