/*
 * Contract for the invoice record list: the presenter's getListInvoiceRecord takes query input,
 * and the view receives the records through initList. The view also inherits loading and
 * empty-state controls from MuIBaseExtraView.
 */
package com.syvero.toon.business.municipalwallet.contract;

import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceRecordInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceRecordOutput;
import com.syvero.toon.common.base.IBasePresenter;

import java.util.List;

public interface InvoiceHistoryContract {

    interface View extends MuIBaseExtraView {

        void initList(List<MuGetListInvoiceRecordOutput> data);
    }

    interface Presenter extends IBasePresenter {

        void getListInvoiceRecord(MuGetListInvoiceRecordInput input);
    }
}
