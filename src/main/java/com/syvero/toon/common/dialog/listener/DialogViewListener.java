package com.syvero.toon.common.dialog.listener;

/**
 * 对话框按钮回调
 */
public interface DialogViewListener {

    /**
     * 右侧(确认)按钮
     */
    void btnRightConfirm();

    /**
     * 左侧(取消)按钮，或对话框被取消
     */
    void btnLeftCancel();
}
