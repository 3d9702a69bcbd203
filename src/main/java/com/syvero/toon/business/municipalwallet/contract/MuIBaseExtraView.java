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
     * Overload with a listener for the button on the empty view.
     */
    void showNoDataView(int iconRes,
                        int titleRes,
                        int tipsRes,
                        int btnTextRes,
                        View.OnClickListener btnClickListener);

    /**
     * Overload that takes the text and the image size, and no listener.
     */
    void showNoDataView(int imageSource,
                        String hasNoData,
                        int imageWidth,
                        int imageHeight);

    void dismissNoDataView();
}
