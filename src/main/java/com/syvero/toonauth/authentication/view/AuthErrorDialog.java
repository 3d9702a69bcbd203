/*
 * Wraps a CommonDialogView announcing that no attempts remain, built through Builder. The bank
 * flag picks the bank or ID message, and the optional listener runs when confirm, relabelled
 * auth_i_know, is pressed; cancel and dismiss do nothing.
 */
package com.syvero.toonauth.authentication.view;

import android.content.Context;

import com.syvero.toon.common.dialog.view.CommonDialogView;
import com.syvero.toonauth.R;

/**
 * 认证次数用完的提示框
 */
public class AuthErrorDialog {

    private CommonDialogView dialog;

    private AuthErrorDialog(Builder builder) {
        // Copied into a final local for the anonymous callback; a null listener is allowed and
        // makes doOk a no-op here.
        final OnDialogClickListener listener = builder.listener;
        Context context = builder.context;
        // setContext must be called before build, since the context resolves the message string
        // here.
        dialog = new CommonDialogView(context, false,
                context.getString(builder.isBankAuth ? R.string.auth_no_chance_bank : R.string.auth_no_chance_id),
                R.color.c10, R.color.c10, new CommonDialogView.DialogViews_ask() {
                    @Override
                    public void doOk() {
                        if (listener != null) {
                            listener.doOk();
                        }
                    }

                    @Override
                    public void doCancel() {
                    }

                    @Override
                    public void doDismiss() {
                    }
                });
        // Replaces whatever confirm label CommonDialogView set.
        dialog.confirm.setText(R.string.auth_i_know);
    }

    public void show() {
        dialog.show();
    }

    public interface OnDialogClickListener {
        void doOk();
    }

    public static class Builder {
        private Context context;
        private boolean isBankAuth;
        private OnDialogClickListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setBankAuth(boolean bankAuth) {
            isBankAuth = bankAuth;
            return this;
        }

        public Builder setOnClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each build makes a new dialog. Unset fields leave isBankAuth false, which gives the ID
         * message, and no listener.
         */
        public AuthErrorDialog build() {
            return new AuthErrorDialog(this);
        }
    }
}
