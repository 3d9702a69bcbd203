/*
 * Singleton over the my_app table, with every method synchronized on the one instance. A sort
 * column keeps the order: addAppList appends after the current row count, and getAppList reads
 * rows back in that order. CustomHomePageModel.uploadSelfMenu replaces the whole set by calling
 * clear then addAppList, and CustomManagerAppPresenter reads getAppList to mark selected apps.
 */
package com.syvero.toonlib.business.homepageround.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvero.toonlib.db.FirstPageInfo;
import com.syvero.toonlib.db.HomepageDBMgr;

import java.util.ArrayList;
import java.util.List;

/** 我的应用：首页 "1001" 组里的应用，按加入顺序保存在 HomepageDBMgr 的 my_app 表。 */
public class MyAppDB {
    private static MyAppDB instance;

    public static synchronized MyAppDB getInstance() {
        if (instance == null) {
            instance = new MyAppDB();
        }
        return instance;
    }

    /** 每次返回新的 ArrayList，调用方可以在上面追加（如“全部”）。 */
    public synchronized List<FirstPageInfo> getAppList() {
        List<FirstPageInfo> list = new ArrayList<>();
        Cursor c = HomepageDBMgr.getDatabase().query(HomepageDBMgr.TABLE_MY_APP, null, null, null, null, null, "sort");
        try {
            while (c.moveToNext()) {
                FirstPageInfo info = new FirstPageInfo();
                // The isNull check keeps a missing id or appId as null; getLong alone would not
                // give null for a NULL column.
                info.setId(c.isNull(c.getColumnIndex("id")) ? null : c.getLong(c.getColumnIndex("id")));
                info.setAppId(c.isNull(c.getColumnIndex("appId")) ? null : c.getLong(c.getColumnIndex("appId")));
                info.setAppTitle(c.getString(c.getColumnIndex("appTitle")));
                info.setAppIcon(c.getString(c.getColumnIndex("appIcon")));
                info.setAppUrl(c.getString(c.getColumnIndex("appUrl")));
                info.setIsAuthentication(c.getInt(c.getColumnIndex("isAuthentication")));
                info.setIsNew(c.getInt(c.getColumnIndex("isNew")));
                // Every stored app counts as selected in the returned list.
                info.setIsSelect(true);
                list.add(info);
            }
        } finally {
            // Closed in finally so an exception while reading doesn't leave the cursor open.
            c.close();
        }
        return list;
    }

    public synchronized void clear() {
        HomepageDBMgr.getDatabase().delete(HomepageDBMgr.TABLE_MY_APP, null, null);
    }

    public synchronized void addAppList(List<FirstPageInfo> list) {
        SQLiteDatabase db = HomepageDBMgr.getDatabase();
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + HomepageDBMgr.TABLE_MY_APP, null);
        // Numbering continues after existing rows: with 3 rows stored, a 2-app list gets sort 3
        // and 4, and an empty table starts at 0.
        int sort = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        for (FirstPageInfo info : list) {
            ContentValues v = new ContentValues();
            v.put("sort", sort++);
            v.put("id", info.getId());
            v.put("appId", info.getAppId());
            v.put("appTitle", info.getAppTitle());
            v.put("appIcon", info.getAppIcon());
            v.put("appUrl", info.getAppUrl());
            v.put("isAuthentication", info.getIsAuthentication());
            v.put("isNew", info.getIsNew());
            // One insert per app; an empty list inserts nothing.
            db.insert(HomepageDBMgr.TABLE_MY_APP, null, v);
        }
    }
}
