package com.syvero.toon.common.base;

/**
 * MVP 的 Presenter 基础接口
 */
public interface IBasePresenter {

    /**
     * 页面销毁时释放订阅和 View 引用
     */
    void onDestroyPresenter();
}
