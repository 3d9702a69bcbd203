/*
 * Pairs a presenter that fetches one trade's detail by its flow number with a view that receives
 * the parsed MJGetTransactInfoOutput.
 */
package com.syvero.toon.business.minjiangwallet.contract;

import com.syvero.toon.business.minjiangwallet.bean.MJGetTransactInfoOutput;
import com.syvero.toon.common.base.IBasePresenter;

public interface MJTradeDetailContract {

    interface Presenter extends IBasePresenter {
        void getTradeDetail(String flowNo);

    }

    interface View extends MJIBaseExtraView {
        void initDetail(MJGetTransactInfoOutput detail);
    }
}
