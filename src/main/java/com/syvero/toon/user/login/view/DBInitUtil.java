package com.syvero.toon.user.login.view;

import com.syvero.toonlib.db.HomepageDBMgr;

/**
 * Creates the logged-in user's databases: opening the home page database makes its tables.
 */
public class DBInitUtil {

    public DBInitUtil() {
        HomepageDBMgr.getDatabase();
    }
}
