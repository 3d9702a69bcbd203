package com.syvero.toon.business.municipalwallet.contract;

import android.view.View;

import com.syvero.toon.common.base.IBaseView;

/**
 * T is passed to IBaseView; the contracts here extend this raw.
 */
public interface MuIBaseExtraView<T> extends IBaseView<T> {

    void showLoadingDialog(boolean isLoading);

    void dismissLoadingDialog();

    /**
     * Overload with a listener for the button on the empty view; parameter names stand as given.
     */
    void showNoDataView(int type,
                        int hasnot_nodeint,
                        int no_nodeint,
                        int btn_nodeint,
                        View.OnClickListener onClickListener);

    /**
     * Overload that takes acNo and no listener.
     */
    void showNoDataView(int type,
                        String acNo,
                        int hasnot_ynodeint,
                        int nonet_btnnodeint);

    void dismissNoDataView();
}
