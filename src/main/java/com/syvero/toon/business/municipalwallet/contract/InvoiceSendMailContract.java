/*
 * Contract for emailing an invoice: the presenter validates text with checkInput, sends with
 * sendMail and supplies a cached address. The view gets either onSendSuccess or onSendFail.
 */
package com.syvero.toon.business.municipalwallet.contract;

import com.syvero.toon.business.municipalwallet.bean.MuSendInvoiceToMailInput;
import com.syvero.toon.common.base.IBasePresenter;

public interface InvoiceSendMailContract {
    interface View extends MuIBaseExtraView {

        void onSendSuccess();

        void onSendFail();
    }

    interface Presenter extends IBasePresenter {

        void sendMail(MuSendInvoiceToMailInput input);

        boolean checkInput(String input);

        String getCachedMailAddress();
    }
}
