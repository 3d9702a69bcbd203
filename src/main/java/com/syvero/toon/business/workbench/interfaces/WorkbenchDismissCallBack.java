/*
 * A single callback with no arguments, so it can be passed as a lambda.
 */
package com.syvero.toon.business.workbench.interfaces;

/**
 * 工作台卡片页收起时的回调
 */
public interface WorkbenchDismissCallBack {
    void onDismiss();
}
