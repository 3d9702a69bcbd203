/*
 * The presenter requests QR code data for a card number, and the view receives the resulting
 * string through initQRCode.
 */
package com.syvero.toon.business.minjiangwallet.contract;

import com.syvero.toon.common.base.IBasePresenter;

public interface MJTradeQRContract {

    interface Presenter extends IBasePresenter {
        void getQRCodeData(String vcardNo);
    }

    interface View extends MJIBaseExtraView<Presenter> {
        void initQRCode(String qrdata);
    }

}
