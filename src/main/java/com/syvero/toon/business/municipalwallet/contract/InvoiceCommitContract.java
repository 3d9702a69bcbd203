/*
 * Contract for submitting an invoice application: the presenter gives yes/no checks on title, tax
 * ID, phone and invoice type, and sends through applyInvoice. The view hears back through
 * onApplyInvoiceSuccess. Two getters return cached input, one for company invoices and one for
 * personal invoices.
 */
package com.syvero.toon.business.municipalwallet.contract;

import com.syvero.toon.business.municipalwallet.bean.MuDrawInvoiceApplyInput;
import com.syvero.toon.common.base.IBasePresenter;

public interface InvoiceCommitContract {
    interface View extends MuIBaseExtraView {
        void onApplyInvoiceSuccess();
    }

    interface Presenter extends IBasePresenter {
        void applyInvoice(MuDrawInvoiceApplyInput input);

        MuDrawInvoiceApplyInput getCachedCompanyData();

        MuDrawInvoiceApplyInput getCachedSelfData();

        boolean checkTitle(String companyName);

        boolean checkTaxId(String taxId);

        boolean checkPhone(String phone);

        boolean isCompany(String invoiceType);

        boolean isSelf(String invoiceType);
    }
}
