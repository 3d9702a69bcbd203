/*
 * Stores wallet values for each signed-in user by adding "_" and the current user id to every key.
 * The vcard number goes into a private preferences file named "toon_user_data_mj". The protocol
 * data bean goes through SharedPreferencesUtil object storage instead. getInstance must be called
 * first, because it creates the static preferences and editor that the instance methods use.
 */
package com.syvero.toon.business.minjiangwallet.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvero.toon.business.minjiangwallet.bean.ToonProtocolDataBean;
import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.common.utils.SharedPreferencesUtil;

public class MJWalletSPUtil {
    private final static String KEY_TOON_PROTOCOL_DATA = "mj_toon_protoco_data";
    private final static String KEY_VCARD_NO = "mj_vcard_num";

    /**
     * Volatile, with the double-checked lock below, so the instance and its static preferences are
     * created exactly once.
     */
    private volatile static MJWalletSPUtil uniqueInstance;
    private static SharedPreferences saveInfo;
    private static SharedPreferences.Editor saveEditor;


    private MJWalletSPUtil() {
    }

    public static MJWalletSPUtil getInstance() {
        if (uniqueInstance == null) {
            synchronized (MJWalletSPUtil.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new MJWalletSPUtil();
                    // Set inside the lock together with the instance; both fields are static and
                    // shared by every caller.
                    saveInfo = AppContextUtils.getAppContext().getSharedPreferences("toon_user_data_mj", Context.MODE_PRIVATE);
                    saveEditor = saveInfo.edit();
                }
            }
        }
        return uniqueInstance;
    }

    private String getUserId() {
        return SharedPreferencesUtil.getInstance().getUserId();
    }

    /**
     * For example, KEY_VCARD_NO with user id u1 gives "mj_vcard_num_u1"; the id is read on every
     * call, so after a user switch the other user's values are read and written.
     */
    private String formKeyWithUserId(String key) {
        return new StringBuilder(key).append("_").append(getUserId()).toString();
    }

    public void putVcardNo(String vcardNo) {
        // commit writes the value synchronously before returning.
        saveEditor.putString(formKeyWithUserId(KEY_VCARD_NO), vcardNo).commit();
    }

    public String getVcardNo() {
        // Returns "" when nothing is stored for the current user.
        return saveInfo.getString(formKeyWithUserId(KEY_VCARD_NO), "");
    }

    public void putToonProtocolData(ToonProtocolDataBean bean) {
        SharedPreferencesUtil.getInstance().setObject(formKeyWithUserId(KEY_TOON_PROTOCOL_DATA), bean);
    }

    public ToonProtocolDataBean getToonProtocolData() {
        return SharedPreferencesUtil.getInstance().getObject(formKeyWithUserId(KEY_TOON_PROTOCOL_DATA), ToonProtocolDataBean.class);
    }


}
