/*
 * Extends the shared login persistence so that, after the parent stores login or registration
 * data, a person token carried by the richer output subtypes is also saved to shared preferences.
 * Both overrides run the parent first, then check the runtime type of the output.
 */
package com.syvero.user.login.util;

import android.util.Log;

import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.user.common.tnp.TNPUserLoginOutput;
import com.syvero.user.common.tnp.TNPUserRegisterOutput;
import com.syvero.user.login.bean.TNPUserLoginWithPTokenOutput;
import com.syvero.user.login.bean.TNPUserRegisterWithPTokenOutput;

public class BJLoginUtils extends LoginUtils {
    @Override
    public void setUserLoginData(TNPUserLoginOutput result, String _teleCode) {
        super.setUserLoginData(result, _teleCode);
        // Plain outputs skip this block, so any previously stored person token is left as it was
        // rather than cleared.
        if (result instanceof TNPUserLoginWithPTokenOutput) {
            TNPUserLoginWithPTokenOutput resultP = (TNPUserLoginWithPTokenOutput) result;
            Log.e("Samsara:", "setUserLoginData获取到PersonToken");
            BJSharedPreferencesUtil.getInstance().putPersonToken(resultP.getPersonToken());
        }
    }

    @Override
    public void setRegisterData(TNPUserRegisterOutput data) {
        super.setRegisterData(data);
        // Same pattern as login: only the token-bearing registration subtype writes a new person
        // token.
        if (data instanceof TNPUserRegisterWithPTokenOutput) {
            TNPUserRegisterWithPTokenOutput resultP = (TNPUserRegisterWithPTokenOutput) data;
            Log.e("Samsara:", "setRegisterData获取到PersonToken");
            BJSharedPreferencesUtil.getInstance().putPersonToken(resultP.getPersonToken());
        }
    }
}
