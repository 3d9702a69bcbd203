/*
 * Builds and shows CommonDialogView dialogs with the c25 colors and fixed or caller-given button
 * texts. Each method creates a new dialog, relabels its buttons, shows it and keeps no reference
 * to it. In every listener bridge, doOk goes to btnRightConfirm, while both doCancel and doDismiss
 * go to btnLeftCancel. As a result, closing the dialog by other means is reported the same as the
 * left button. A null listener is allowed, and button presses then only have the effect
 * CommonDialogView itself gives them.
 */
package com.syvero.toonauth.authentication.utils;

import android.content.Context;

import com.syvero.toon.common.dialog.listener.DialogViewListener;
import com.syvero.toon.common.dialog.view.CommonDialogView;
import com.syvero.toonauth.R;

/**
 * 对话框
 */
public class DialogUtils {

    /**
     * Created on the first getInstance call. The field is public, so outside code can also replace
     * it.
     */
    public static DialogUtils instance = null;

    public static DialogUtils getInstance() {
        // Locks on the class for every call, so concurrent first calls still create only one
        // instance.
        synchronized (DialogUtils.class) {
            if (instance == null) {
                instance = new DialogUtils();
            }
            return instance;
        }
    }


    /**
     * 有标题，有一个button
     *
     * @param context
     * @param title
     * @param message
     */
    public void dialogExistTitleOneBtn(Context context, String title, String message) {
        // A null context shows nothing. All three callbacks are empty, so the single button
        // reports nothing back to the caller.
        if (context != null) {
            CommonDialogView dialog = new CommonDialogView(context, false, title, message, R.color.c25, R.color.c25, new CommonDialogView.DialogViews_ask() {
                @Override
                public void doOk() {

                }

                @Override
                public void doCancel() {

                }

                @Override
                public void doDismiss() {

                }
            });
            // The confirm button is relabelled after construction and before show, replacing
            // whatever text the dialog set up.
            dialog.confirm.setText(context.getResources().getString(R.string.ok));
            dialog.show();
        }
    }

    /**
     * btnRightContent labels confirm and btnLeftContent labels cancel. Unlike
     * dialogExistTitleOneBtn, there is no null-context guard.
     */
    public void dialogNoTitletTwoBtnHaveCallBack(Context context, String message, String btnLeftContent, String btnRightContent, final DialogViewListener dialogViewListener) {
        CommonDialogView dialog = new CommonDialogView(context, true, message, R.color.c25, R.color.c25, new CommonDialogView.DialogViews_ask() {
            @Override
            public void doOk() {
                if (dialogViewListener != null) {
                    dialogViewListener.btnRightConfirm();
                }
            }

            @Override
            public void doCancel() {
                if (dialogViewListener != null) {
                    dialogViewListener.btnLeftCancel();
                }
            }

            @Override
            public void doDismiss() {
                if (dialogViewListener != null) {
                    dialogViewListener.btnLeftCancel();
                }
            }
        });
        dialog.confirm.setText(btnRightContent);
        dialog.cancel.setText(btnLeftContent);
        dialog.show();
    }

    /**
     * 弹框回带数据
     *
     * @param context
     * @param title
     * @param message
     */
    public void dialogHasTitletTwoBtnHaveCallBack(Context context, boolean isExist, String titile, String title, String message, String btnLeftContent, String btnRightContent, final DialogViewListener dialogViewListener) {

        // Same bridge and labels as dialogNoTitletTwoBtnHaveCallBack, but title is shown above the
        // message.
        CommonDialogView dialog = new CommonDialogView(context, true, title, message, R.color.c25, R.color.c25, new CommonDialogView.DialogViews_ask() {
            @Override
            public void doOk() {
                if (dialogViewListener != null) {
                    dialogViewListener.btnRightConfirm();
                }
            }

            @Override
            public void doCancel() {
                if (dialogViewListener != null) {
                    dialogViewListener.btnLeftCancel();
                }
            }

            @Override
            public void doDismiss() {
                if (dialogViewListener != null)
                    dialogViewListener.btnLeftCancel();
            }
        });
        dialog.confirm.setText(btnRightContent);
        dialog.cancel.setText(btnLeftContent);
        dialog.show();
    }

    /**
     * 弹框回带数据
     *
     * @param context
     * @param message
     * @param dialogViewListener
     */
    public void dialogNoTitleOneBtnHaveCallBacks(Context context, String message, final DialogViewListener dialogViewListener) {
        // Single button labelled with the close string. Its press reaches btnRightConfirm, while
        // dismissing reaches btnLeftCancel.
        CommonDialogView dialog = new CommonDialogView(context, false, message, R.color.c25, R.color.c25, new CommonDialogView.DialogViews_ask() {
            @Override
            public void doOk() {
                if (dialogViewListener != null) {
                    dialogViewListener.btnRightConfirm();
                }
            }

            @Override
            public void doCancel() {
                if (dialogViewListener != null) {
                    dialogViewListener.btnLeftCancel();
                }
            }

            @Override
            public void doDismiss() {
                if (dialogViewListener != null) {
                    dialogViewListener.btnLeftCancel();
                }
            }
        });
        dialog.confirm.setText(context.getString(R.string.close));
        dialog.show();
    }

    public void dialogNoTitleOneBtnHaveCallBacksOutside(Context context, String message, final DialogViewListener dialogViewListener) {
        CommonDialogView dialog = new CommonDialogView(context, false, message, R.color.c25, R.color.c25, new CommonDialogView.DialogViews_ask() {
            @Override
            public void doOk() {
                if (dialogViewListener != null) {
                    dialogViewListener.btnRightConfirm();
                }
            }

            @Override
            public void doCancel() {
                if (dialogViewListener != null) {
                    dialogViewListener.btnLeftCancel();
                }
            }

            @Override
            public void doDismiss() {
                if (dialogViewListener != null) {
                    dialogViewListener.btnLeftCancel();
                }
            }
        });
        dialog.confirm.setText(context.getString(R.string.close));
        // This is the only difference from dialogNoTitleOneBtnHaveCallBacks: a tap outside the
        // dialog does not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
