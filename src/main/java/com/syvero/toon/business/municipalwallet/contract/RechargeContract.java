/*
 * Contract for the recharge screen: the presenter loads products and balance, takes protocol data
 * through initToonProtocolData, and starts a recharge. The view shows the balance and products and
 * drives the auth-code step. There are two routes to that step: gotoGetAuthCode with auth-code
 * output alone, or gotoGetAuthCodeWithOrderInfo with a created order.
 */
package com.syvero.toon.business.municipalwallet.contract;

import com.syvero.toon.business.municipalwallet.bean.LocalRechargeProductBean;
import com.syvero.toon.business.municipalwallet.bean.LocalToonProtocolDataBean;
import com.syvero.toon.business.municipalwallet.bean.MuCreatePayOrderOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetAuthCodeOutput;
import com.syvero.toon.common.base.IBasePresenter;

import java.util.List;

public interface RechargeContract {
    interface View extends MuIBaseExtraView {
        // rsp
        void initBalance(boolean canRecharge, String balanceText, int balanceFen);

        void initProducts();

        void updateProducts(List<LocalRechargeProductBean> datas);

        // req
        void createPayOrder(String userPlatAuthCode);

        void gotoGetAuthCode(MuGetAuthCodeOutput muGetAuthCodeOutput);

        void gotoGetAuthCodeWithOrderInfo(MuCreatePayOrderOutput createPayOrderOutput);
    }

    interface Presenter extends IBasePresenter {

        // req
        void getProducts();

        void checkBalance();

        void initToonProtocolData(LocalToonProtocolDataBean muToonBean);

        // rsp
        void recharge();

        /**
         * Takes the code and the amount as strings, while the view's createPayOrder takes only the
         * platform auth code.
         */
        void createPayOrder(String code, String amount);
    }
}
