/*
 * Connects the trade history screen to its presenter. The presenter takes the protocol data and
 * loads record pages from an MJGetListTransactRecordInput, then delivers the list to
 * View.initList. It also offers string helpers for the current month, the current date and a
 * month's last moment.
 */
package com.syvero.toon.business.minjiangwallet.contract;

import com.syvero.toon.business.minjiangwallet.bean.MJGetListTransactRecordInput;
import com.syvero.toon.business.minjiangwallet.bean.MJGetListTransactRecordOutput;
import com.syvero.toon.business.minjiangwallet.bean.ToonProtocolDataBean;
import com.syvero.toon.common.base.IBasePresenter;

import java.util.List;

public interface MJTradeHistoryContract {

    interface Presenter extends IBasePresenter {

        /**
         * The same needInvalidate value is handed back to View.initList together with the loaded
         * records.
         */
        void getListTransactRecord(MJGetListTransactRecordInput input, boolean needInvalidate);

        void initToonProtocolData(ToonProtocolDataBean pd);

        String getCurMonthWithoutGang();

        String getCurDateWithGang();

        String getLastMoment(String monthSet);
    }

    interface View extends MJIBaseExtraView<Presenter> {
        void initList(List<MJGetListTransactRecordOutput> outputs, boolean needInvalidate);
    }
}
