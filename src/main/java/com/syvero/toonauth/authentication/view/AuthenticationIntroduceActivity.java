/*
 * Explains the authentication levels and offers three buttons whose index picks the next screen:
 * index 2 opens the bank-card form, and indexes 0 and 1 open the identity form, with face check
 * turned on only for index 1. Every flow started from here passes isChange as 0.
 */
package com.syvero.toonauth.authentication.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 实名认证说明页：选择身份证认证、人脸识别认证或银行卡认证
 */
public class AuthenticationIntroduceActivity extends AuthBaseActivity {

    /**
     * 认证方式：0 身份证，1 人脸识别，2 银行卡
     */
    public static final String AUTH_TYPE = "auth_type";

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, AuthenticationIntroduceActivity.class);
        intent.putExtra(AUTH_TYPE, type);
        // Starting an activity from a non-Activity context such as an application context needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "实名认证";
    }

    @Override
    protected void addViews() {
        addText("实名认证分为初级认证和高级认证。\n初级认证：填写姓名和身份证号(L1)，或再进行人脸识别(L2)。\n"
                + "高级认证：绑定本人银行卡并验证预留手机号(L3)。", 14);
        String[] names = {"身份证认证", "人脸识别认证", "银行卡认证"};
        for (int i = 0; i < names.length; i++) {
            // The index is copied into a final local so that each anonymous listener captures its
            // own value rather than the loop variable.
            final int authType = i;
            addButton(names[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAuth(authType);
                }
            });
        }
    }

    private void openAuth(int type) {
        if (type == 2) {
            AuthenticationBankCardActivity.startActivity(this, 0);
        } else {
            PrimaryAuthenticationActivity.startActivity(this, type == 1, 0);
        }
    }
}
