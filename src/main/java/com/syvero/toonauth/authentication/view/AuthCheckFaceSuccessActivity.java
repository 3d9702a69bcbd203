/*
 * Shows a completion message and a button that opens the certification-level page and closes this
 * one. During data setup it starts the post-authentication refresh so listeners redraw.
 * startActivityForToonNumber passes the toon number and the two flags as extras.
 */
package com.syvero.toonauth.authentication.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syvero.toonauth.authentication.utils.AuthRefreshUtil;

/**
 * 已认证用户补充认证(银行卡)成功的页面
 */
public class AuthCheckFaceSuccessActivity extends AuthBaseActivity {

    public static void startActivityForToonNumber(Activity activity, String toonNo, String cardFlag, String passwordFlag) {
        Intent intent = new Intent(activity, AuthCheckFaceSuccessActivity.class);
        intent.putExtra("toonNo", toonNo);
        intent.putExtra("cardFlag", cardFlag);
        intent.putExtra("passwordFlag", passwordFlag);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "认证成功";
    }

    @Override
    protected void addViews() {
        addText("您已完成高级实名认证", 16);
        addButton("查看认证等级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 is stored as the level page's "type" extra; finish removes this page, so
                // back from the level page skips it.
                AuthLevelActivity.startActivity(AuthCheckFaceSuccessActivity.this, 0);
                finish();
            }
        });
    }

    @Override
    public void initDataForActivity() {
        AuthRefreshUtil.refreshAfterAuth();
    }
}
