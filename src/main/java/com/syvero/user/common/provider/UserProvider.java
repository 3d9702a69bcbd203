/*
 * Router entry points for the user module. Each method builds an Intent and starts an activity
 * from the given one: the login screen with its extras, and the settings screen by class name.
 */
package com.syvero.user.common.provider;

import android.app.Activity;
import android.content.Intent;

import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.syvero.user.login.view.LoginActivity;

/**
 * 用户模块的路由：登录页、设置页
 */
@RouterModule(host = "userProvider", scheme = "toon")
public class UserProvider {

    /**
     * @param prompt    打开登录页时提示的文字
     * @param phone     预填的手机号
     * @param themeType 登录页样式
     */
    @RouterPath("/openLoginActivity")
    public void openLoginActivity(Activity activity, String prompt, String phone, int themeType) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("prompt", prompt);
        intent.putExtra("phone", phone);
        intent.putExtra("themeType", themeType);
        activity.startActivity(intent);
    }

    @RouterPath("/openSetting")
    public void openSetting(Activity activity) {
        Intent intent = new Intent();
        // The settings activity is named by a string rather than a class reference, so this class
        // does not depend on it at compile time.
        intent.setClassName(activity, "com.syvero.user.setting.view.SettingActivity");
        activity.startActivity(intent);
    }
}
