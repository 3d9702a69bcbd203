/*
 * Builds a dialog telling the user their certification level is too low. The message is chosen
 * from the two flags, and confirm, relabelled auth_go_auth, opens the authentication introduction
 * page; cancel and dismiss do nothing.
 */
package com.syvero.toonauth.authentication.view;

import android.app.Activity;

import com.syvero.toon.common.dialog.view.CommonDialogView;
import com.syvero.toonauth.R;

/**
 * 认证等级不足时的提示框，确定后进入认证说明页
 */
public class AuthPromptDialog {

    private CommonDialogView dialog;

    /**
     * @param needSenior      是否需要高级认证(L3)
     * @param isPrimaryAuthed 是否已完成初级认证(L2)
     */
    public AuthPromptDialog(final Activity activity, final boolean needSenior, boolean isPrimaryAuthed) {
        // needSenior false gives auth_prompt_junior whatever isPrimaryAuthed is. needSenior true
        // gives auth_prompt_senior_bank when primary is done and auth_prompt_senior when it is
        // not.
        int msgRes = !needSenior ? R.string.auth_prompt_junior
                : (isPrimaryAuthed ? R.string.auth_prompt_senior_bank : R.string.auth_prompt_senior);
        dialog = new CommonDialogView(activity, true, activity.getString(msgRes), R.color.c12, R.color.c10,
                new CommonDialogView.DialogViews_ask() {
                    @Override
                    public void doOk() {
                        // 高级认证直接进入银行卡认证，初级认证进入身份证认证
                        AuthenticationIntroduceActivity.startActivity(activity, needSenior ? 2 : 0);
                    }

                    @Override
                    public void doCancel() {
                    }

                    @Override
                    public void doDismiss() {
                    }
                });
        dialog.confirm.setText(R.string.auth_go_auth);
    }

    public void show() {
        dialog.show();
    }
}
