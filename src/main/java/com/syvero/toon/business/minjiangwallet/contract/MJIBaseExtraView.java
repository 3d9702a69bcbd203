package com.syvero.toon.business.minjiangwallet.contract;

import android.view.View;

import com.syvero.toon.common.base.IBaseView;

/**
 * Base view for the wallet screens. It adds an empty-state view and a loading dialog to IBaseView.
 */
public interface MJIBaseExtraView<T> extends IBaseView<T> {
    //no data
    public void showNoDataView(int imgResId, String msg, int buttonTextColorResId, int buttonBgResId);
    /**
     * This overload takes msg as a resource id and wires a click listener.
     */
    public void showNoDataView(int imgResId, int msg, int buttonTextColorResId, int buttonBgResId, View.OnClickListener listener);
    public void dismissNoDataView();

    public void showLoadingDialog(boolean dateLoading);
    public void dismissLoadingDialog();
}
