/*
 * Keeps home-page state in one private SharedPreferences file: cached home and operations app
 * lists and the background URL are Java-serialized, Base64-encoded and stored as strings under
 * user-prefixed keys. Each of these writes is paired with a boolean recording whether it
 * committed. A few flags and a code sit under fixed keys that are not user-prefixed. All access
 * goes through the lazily built singleton, whose static store and single editor are set up once in
 * getInstance; every setter commits synchronously through that editor before returning.
 */
package com.syvero.toonlib.business.homepageround.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.common.utils.Base64;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toonlib.business.homepageround.bean.HomePageResponse;
import com.syvero.toonlib.business.homepageround.bean.MoreServiceResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class HomePreferencesUtil {

    /**
     * Read and written without the user prefix, so one value is shared by every user on the
     * device; the virtual card status below works the same way.
     */
    public static final String BEIJING_TOON_CODE = "beijing_toon_code";
    /**
     * 虚拟卡开通状态
     */
    public static final String BEIJING_VIRTUAL_CARD_STATUS = "beijing_virtual_card_status";

    private static final String SH_DATA_NAME = "toon_user_data";
    private static final String IS_APPS_FIRST_START = "isAPPSFirstStart";
    /**
     * Both are set only inside the lock in getInstance and read directly by every member, so they
     * stay null until getInstance has run once.
     */
    private static SharedPreferences saveInfo;
    private static SharedPreferences.Editor saveEditor;
    private static volatile HomePreferencesUtil uniqueInstance;


    //首页背景
    private static final String HOME_BACKGROUND_URL = "home_background_url";
    /**
     * Each key is prefixed with the user id read when it is used (userKey), so every user's data
     * stays under that user's keys. A null id gives the bare, unprefixed key.
     */
    private static final String IS_HOME_BACKGROUND_URL = "is_home_background_url";
    //首页第一页数据
    private static final String HOME_APPS = "home_apps";
    private static final String IS_HOME_APPS = "is_home_apps";
    //运营位应用
    private static final String MANAGER_APPS = "manager_apps";
    private static final String IS_MANAGER_APPS = "is_manager_apps";
    //为你推荐数据
    private static final String RECOMMEND_APPS = "recommend_apps";

    /**
     * With user id "42", HOME_APPS becomes "42home_apps"; the id is fetched twice, once for the
     * null test and once for the value.
     */
    private static String userKey(String key) {
        return (SharedPreferencesUtil.getInstance().getUserId() == null
                ? "" : SharedPreferencesUtil.getInstance().getUserId()) + key;
    }


    private HomePreferencesUtil() {
    }

    public static HomePreferencesUtil getInstance() {
        // The outer check skips the lock once the instance exists; the inner one, under the lock,
        // stops two racing threads from each building a store and editor.
        if (uniqueInstance == null) {
            synchronized (HomePreferencesUtil.class) {
                if (uniqueInstance == null) {
                    saveInfo = AppContextUtils.getAppContext().getSharedPreferences(SH_DATA_NAME, Context.MODE_PRIVATE);
                    saveEditor = saveInfo.edit();
                    // Published last, so a thread that sees the instance also sees the store.
                    uniqueInstance = new HomePreferencesUtil();
                }
            }
        }
        return uniqueInstance;
    }

    public HomePageResponse getHomeApps() {
        return getObject(userKey(HOME_APPS), HomePageResponse.class);
    }

    /**
     * The flag takes the commit result, so a failed serialization sets isHomeApps to false even
     * though an older list may still be stored under HOME_APPS, because putString was never
     * reached.
     */
    public void setHomeApps(HomePageResponse homeApps) {
        boolean isSucc = setObject(userKey(HOME_APPS), homeApps);
        setIsHomeApps(isSucc);
    }

    /**
     * False when nothing was ever flagged for the current user.
     */
    public boolean isHomeApps() {
        return saveInfo.getBoolean(userKey(IS_HOME_APPS), false);
    }

    public void setIsHomeApps(boolean isSucc) {
        saveEditor.putBoolean(userKey(IS_HOME_APPS), isSucc);
        saveEditor.commit();
    }

    public String getBackUrl() {
        return getObject(userKey(HOME_BACKGROUND_URL), String.class);
    }

    /**
     * The URL goes through the same serialization as the lists, so it must be read back with
     * getBackUrl rather than a plain getString.
     */
    public void setBackUrl(String url) {
        boolean isSucc = setObject(userKey(HOME_BACKGROUND_URL), url);
        saveEditor.putBoolean(userKey(IS_HOME_BACKGROUND_URL), isSucc);
        saveEditor.commit();
    }

    public MoreServiceResponse getManagerApps() {
        return getObject(userKey(MANAGER_APPS), MoreServiceResponse.class);
    }

    /**
     * Same store-then-flag pattern as setHomeApps, feeding isManagerApps.
     */
    public void setManagerApps(MoreServiceResponse managerApps) {
        boolean isSucc = setObject(userKey(MANAGER_APPS), managerApps);
        setIsManagerApps(isSucc);
    }

    public boolean isManagerApps() {
        return saveInfo.getBoolean(userKey(IS_MANAGER_APPS), false);
    }

    public void setIsManagerApps(boolean isSucc) {
        saveEditor.putBoolean(userKey(IS_MANAGER_APPS), isSucc);
        saveEditor.commit();
    }

    public boolean isVirtualCardSuccess() {
        return saveInfo.getBoolean(BEIJING_VIRTUAL_CARD_STATUS, false);
    }

    public void setIsVirtualCardSuccess(boolean issuccess) {
        saveEditor.putBoolean(BEIJING_VIRTUAL_CARD_STATUS, issuccess);
        saveEditor.commit();
    }

    /**
     * Returns the commit result, unlike the other setters, which discard it.
     */
    public boolean putIsAppsFirstStart(boolean isFirst) {
        saveEditor.putBoolean(IS_APPS_FIRST_START, isFirst);
        return saveEditor.commit();

    }

    public String getToonCode() {
        return saveInfo.getString(BEIJING_TOON_CODE, "");

    }

    public void putToonCode(String toonCode) {
        saveEditor.putString(BEIJING_TOON_CODE, toonCode);
        saveEditor.commit();
    }

    /**
     * Defaults to true, so a fresh install reports a first start until putIsAppsFirstStart(false)
     * is committed.
     */
    public boolean isAppsFirstStart() {
        return saveInfo.getBoolean(IS_APPS_FIRST_START, true);
    }

    /**
     * 保存实体
     *
     * @param object 保存实体Object
     */
    public boolean setObject(String key, Object object) {

        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 创建字节对象输出流
        ObjectOutputStream out = null;
        // Returns the commit result on success; an object that is not Serializable makes
        // writeObject throw NotSerializableException, an IOException, so nothing is stored and
        // false is returned. A null object is written as a serialized null and reads back as null.
        try {
            // 然后通过将字对象进行64转码，写入key-value
            out = new ObjectOutputStream(baos);
            out.writeObject(object);
            String objectVal = Base64.encode(baos.toByteArray());
            // Goes through the shared editor, so the commit also writes any other edit pending on
            // it.
            saveEditor.putString(key, objectVal);
            return saveEditor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException from serialization.
        return false;
    }

    /**
     * 获取实体
     */
    public <T> T getObject(String key, Class<T> tClass) {
        Object object = null;
        // A missing key returns null without any decoding.
        if (saveInfo.contains(key)) {

            String objectVal = saveInfo.getString(key, null);
            byte[] buffer = Base64.decode(objectVal);
            // 一样通过读取字节流，创建字节流输入流，写入对象并作强制转换
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // The cast on return is unchecked, so a stored value of another class fails only at
                // the caller's assignment. Corrupt data, or a class that no longer matches the stored
                // form, is logged and yields null.
                object = ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return (T) object;
    }

}
