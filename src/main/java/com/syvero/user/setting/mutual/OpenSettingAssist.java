/*
 * Opens the version-specific ForgetPasswordActivity for a result, with the phone field filled from
 * the mobile saved in SharedPreferencesUtil. openChangePassword is the same call with a null type.
 */
package com.syvero.user.setting.mutual;

import android.app.Activity;
import android.content.Intent;

import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.user.login.view.ForgetPasswordActivity;

/**
 * 设置模块对外打开的页面：修改、设置登录密码(手机验证码后设新密码)
 */
public class OpenSettingAssist {

    public void openChangePassword(Activity activity, int requestCode) {
        openSettingPassword(activity, null, requestCode);
    }

    /**
     * @param type 来源，随页面传入
     */
    public void openSettingPassword(Activity activity, String type, int requestCode) {
        Intent intent = new Intent(activity, SpecialStartActivitiesUtil.getInstance()
                .getCurrentVersionClass(ForgetPasswordActivity.class));
        intent.putExtra("phone", SharedPreferencesUtil.getInstance().getMobile());
        // When the type is null, the extra is still put, with a null value.
        intent.putExtra("type", type);
        // The result comes back to the given activity's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
