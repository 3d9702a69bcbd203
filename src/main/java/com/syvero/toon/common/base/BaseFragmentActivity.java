package com.syvero.toon.common.base;

import android.support.v4.app.FragmentActivity;

import com.syvero.toon.common.ui.view.dialog.view.IssLoadingDialog;

/**
 * 承载多个 Fragment 的 Activity 基类(如主页面)
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    private IssLoadingDialog issLoadingDialog;

    public void showLoadingDialog(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (issLoadingDialog == null) {
            issLoadingDialog = new IssLoadingDialog(this);
        } else if (issLoadingDialog.isShowing()) {
            issLoadingDialog.dismiss();
        }
        issLoadingDialog.setCancelable(cancelable);
        issLoadingDialog.show(null);
    }

    public void cancelLoadingDialog() {
        if (issLoadingDialog != null && issLoadingDialog.isShowing()) {
            issLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelLoadingDialog();
    }
}
