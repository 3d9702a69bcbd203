package com.syvero.toon.common.base;

import android.content.Context;

/**
 * MVP 的 View 基础接口
 */
public interface IBaseView<T> {

    void setPresenter(T presenter);

    Context getContext();

    void showLoadingDialog(boolean cancelable);

    void dismissLoadingDialog();
}
