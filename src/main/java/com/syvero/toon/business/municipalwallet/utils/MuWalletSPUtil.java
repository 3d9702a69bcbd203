/*
 * Stores wallet values per user, each under a key suffixed with the current user id. The card
 * number string goes into the "toon_user_data" preferences; the protocol data object goes through
 * SharedPreferencesUtil. getInstance lazily creates the singleton together with the static
 * preferences and editor. The put and get methods depend on those fields, so they work only once
 * getInstance has run.
 */
package com.syvero.toon.business.municipalwallet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvero.toon.business.municipalwallet.bean.LocalToonProtocolDataBean;
import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.common.utils.SharedPreferencesUtil;

public class MuWalletSPUtil {
    /**
     * Declared volatile so the double-checked lock in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile MuWalletSPUtil uniqueInstance;
    private static SharedPreferences saveInfo;
    private static SharedPreferences.Editor saveEditor;
    private static final String KEY_VCARD_NO = "mu_vcard_num";
    private static final String KEY_TOON_PROTOCOL_DATA = "toonProtocolData";
    //这个类不应该被实例化
    private MuWalletSPUtil(){}
    //检查实例，如果不存在，就进入同步代码块
    public static MuWalletSPUtil getInstance() {
        if (uniqueInstance == null) {
            synchronized (MuWalletSPUtil.class) {
                //进入同步代码块后，再检查一次，如果仍是null，才创建实例
                if (uniqueInstance == null) {
                    uniqueInstance = new MuWalletSPUtil();
                    // The preferences and editor are set once, inside the lock, together with the
                    // instance.
                    saveInfo = AppContextUtils.getAppContext().getSharedPreferences("toon_user_data", Context.MODE_PRIVATE);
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
     * Example: key "mu_vcard_num" with user id "42" gives "mu_vcard_num_42". The id is read anew
     * on each call, so values follow whichever user is current; a null id is appended as the text
     * "null".
     */
    private String formKeyWithUserId(String key) {
        StringBuilder stringBuilder = new StringBuilder(key);
        stringBuilder.append("_").append(getUserId());
        return stringBuilder.toString();
    }

    public void putVcardNo(String vcardNo) {
        // commit writes synchronously, so the value is on disk before this method returns.
        saveEditor.putString(formKeyWithUserId(KEY_VCARD_NO), vcardNo).commit();
    }

    public String getVcardNo() {
        // Returns an empty string when nothing is stored for the current user.
        return saveInfo.getString(formKeyWithUserId(KEY_VCARD_NO), "");
    }

    public void putToonProtocolData(LocalToonProtocolDataBean localToonProtocolDataBean) {
        SharedPreferencesUtil.getInstance().setObject(formKeyWithUserId(KEY_TOON_PROTOCOL_DATA), localToonProtocolDataBean);
    }

    public LocalToonProtocolDataBean getToonProtocolData() {
        return SharedPreferencesUtil.getInstance().getObject(formKeyWithUserId(KEY_TOON_PROTOCOL_DATA), LocalToonProtocolDataBean.class);
    }

}
