package com.syvero.toon.business.minjiangwallet.contract;

import android.view.View;

import com.syvero.toon.common.base.IBaseView;

/**
 * Base view for the wallet screens. It adds an empty-state view and a loading dialog to IBaseView.
 */
public interface MJIBaseExtraView<T> extends IBaseView<T> {
    //no data
    public void showNoDataView(int imgResId, String msg, int width, int height);
    /**
     * This overload takes the texts as resource ids and wires a click listener.
     */
    public void showNoDataView(int imgResId, int titleResId, int tipsResId, int buttonTextResId, View.OnClickListener listener);
    public void dismissNoDataView();

    public void showLoadingDialog(boolean cancelable);
    public void dismissLoadingDialog();
}
