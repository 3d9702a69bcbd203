/*
 * Empty view and presenter pair for invoice details; neither adds anything to its base interface.
 */
package com.syvero.toon.business.municipalwallet.contract;

import com.syvero.toon.common.base.IBasePresenter;

public interface InvoiceDetailContract {

    interface View extends MuIBaseExtraView {

    }

    interface Presenter extends IBasePresenter {

    }
}
