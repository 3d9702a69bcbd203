/*
 * Writes a login or register result into SharedPreferencesUtil and hashes passwords before they
 * are sent. Both public save methods go through saveUser, which also sets the login-success flag,
 * and savePasswordState, which turns "1" strings into booleans. LoginBasePresenter obtains this
 * object per version through SpecialStartActivitiesUtil.
 */
package com.syvero.user.login.util;

import android.text.TextUtils;

import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.user.common.tnp.TNPUserLoginOutput;
import com.syvero.user.common.tnp.TNPUserRegisterOutput;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 登录工具：保存登录用户，加密登录密码
 */
public class LoginUtils {

    /**
     * 保存登录结果：用户 id、token、手机号、国家码，并标记登录成功
     */
    public void setUserLoginData(TNPUserLoginOutput result, String teleCode) {
        saveUser(result.getUserId(), result.getToken(), result.getMobile(), teleCode);
        savePasswordState(result.getHasPassword(), result.getLoginProtectStatus());
    }

    /**
     * 注册(验证码校验)成功后即为登录成功，国家码沿用已保存的
     */
    public void setRegisterData(TNPUserRegisterOutput data) {
        // If no country code was saved before, an empty value is passed and saveUser skips it.
        saveUser(data.getUserId(), data.getToken(), data.getMobile(), SharedPreferencesUtil.getInstance().getTeleCode());
        savePasswordState(data.getHasPassword(), data.getLoginProtectStatus());
    }

    private void saveUser(String userId, String token, String mobile, String teleCode) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.putUserId(userId);
        sp.putToken(token);
        sp.putMobile(mobile);
        // An empty country code leaves the saved one unchanged instead of clearing it.
        if (!TextUtils.isEmpty(teleCode)) {
            sp.putTeleCode(teleCode);
        }
        // Set last, after the user fields are written.
        sp.putIsLoginSuccess(true);
    }

    /**
     * 保存是否设置过登录密码、登录密码保护开关("1" 为是)
     */
    private void savePasswordState(String hasPassword, String loginProtectStatus) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // Exactly "1" becomes true; null, "0" or any other string becomes false.
        sp.putSetLoginPwd("1".equals(hasPassword));
        sp.putSetPasswordSwitch("1".equals(loginProtectStatus));
    }

    /**
     * 登录密码加密：SHA-256 十六进制。空密码返回空串，表示无效输入
     */
    public String encryptPwd(String password) {
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        // The result is always a 64-character lowercase hex string, whatever the length of the
        // input.
        return DigestUtils.sha256Hex(password);
    }
}
