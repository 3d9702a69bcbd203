/*
 * Keeps one lazily opened SQLite helper for the current user. On first use, getDatabase takes the
 * file name from the stored user id and returns a writable database. close releases the helper, so
 * the next call opens the file of whichever user is stored then.
 */
package com.syvero.toonlib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.common.utils.SharedPreferencesUtil;

/**
 * 首页数据库：每个用户一个库，保存“我的应用”（表 my_app，按 sort 排序）。登录时 close()，
 * 下次使用时按新用户打开。
 */
public class HomepageDBMgr {
    public static final String TABLE_MY_APP = "my_app";
    private static Helper instance;

    public static synchronized SQLiteDatabase getDatabase() {
        if (instance == null) {
            String userId = SharedPreferencesUtil.getInstance().getUserId();
            // With a null user id, the file name is homepage_.db.
            instance = new Helper(AppContextUtils.getAppContext(), "homepage_" + (userId == null ? "" : userId) + ".db");
        }
        return instance.getWritableDatabase();
    }

    public static synchronized void close() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // sort is the INTEGER PRIMARY KEY, so each sort value holds at most one row and the
            // column orders the list.
            db.execSQL("CREATE TABLE " + TABLE_MY_APP + " (sort INTEGER PRIMARY KEY, id INTEGER, appId INTEGER, appTitle TEXT,"
                    + " appIcon TEXT, appUrl TEXT, isAuthentication INTEGER, isNew INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
