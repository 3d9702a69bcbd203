/*
 * Contract for the paged trade record list. getListTransactRecord takes an isLoad flag beside the
 * query, and the view's initList takes one beside the returned rows. getCurDateWithGang and
 * getCurMonthWithoutGang return date strings. getLastMoment turns a time string into the
 * lastRowMoment value that pagination needs.
 */
package com.syvero.toon.business.municipalwallet.contract;

import com.syvero.toon.business.municipalwallet.bean.LocalToonProtocolDataBean;
import com.syvero.toon.business.municipalwallet.bean.MuGetListTransactRecordInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetListTransactRecordOutput;
import com.syvero.toon.common.base.IBasePresenter;

import java.util.List;

public interface TradeHistoryContract {

    interface View extends MuIBaseExtraView {

        void initList(List<MuGetListTransactRecordOutput> datas, boolean isLoad);

    }

    interface Presenter extends IBasePresenter {

        void getListTransactRecord(MuGetListTransactRecordInput muGetListTransactRecordInput, boolean isLoad);

        String getCurDateWithGang();

        String getCurMonthWithoutGang();

        void initToonProtocolData(LocalToonProtocolDataBean dataBean);

        /**
         * 获取Pagination 中 lastRowMoment
         */
        String getLastMoment(String time);
    }
}
