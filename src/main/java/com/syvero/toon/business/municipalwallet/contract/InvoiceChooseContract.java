/*
 * Contract for choosing orders to invoice: the presenter's getListInvoice takes query input, the
 * view receives the matching orders through initList, and onItemCheckedChange reports selection
 * changes.
 */
package com.syvero.toon.business.municipalwallet.contract;

import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceOutput;
import com.syvero.toon.common.base.IBasePresenter;

import java.util.List;

public interface InvoiceChooseContract {

    interface View extends MuIBaseExtraView {

        void initList(List<MuGetListInvoiceOutput> datas);

        void onItemCheckedChange();
    }

    interface Presenter extends IBasePresenter {

        void getListInvoice(MuGetListInvoiceInput input);
    }
}
