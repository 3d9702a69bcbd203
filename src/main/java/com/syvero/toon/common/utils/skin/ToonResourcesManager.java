/*
 * Looks up string resources by name at run time in the app's own package, and returns the name
 * itself when no such resource exists.
 */
package com.syvero.toon.common.utils.skin;

import android.content.Context;
import android.text.TextUtils;

/**
 * 换肤资源：按资源名取当前皮肤下的资源
 */
public class ToonResourcesManager {

    private static volatile ToonResourcesManager instance;
    private final Context mContext;

    private ToonResourcesManager(Context context) {
        // Keeps only the application context, so the singleton holds on to no activity.
        mContext = context.getApplicationContext();
    }

    public static ToonResourcesManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ToonResourcesManager.class) {
                if (instance == null) {
                    instance = new ToonResourcesManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 按名字取字符串资源；没有这个名字的资源时原样返回
     */
    public String getString(String resName) {
        if (TextUtils.isEmpty(resName)) {
            return resName;
        }
        int id = mContext.getResources().getIdentifier(resName, "string", mContext.getPackageName());
        // Identifier 0 means not found: "title_x" with no such string comes back as "title_x".
        return id == 0 ? resName : mContext.getString(id);
    }
}
