/*
 * CustomManagerAppActivity implements it, capping additions at MAX_MY_APPS and removing every
 * entry that shares the item's id.
 */
package com.syvero.toonlib.business.homepageround.listener;

import com.syvero.toonlib.db.FirstPageInfo;

/** 应用管理页：把应用加入或移出我的应用。 */
public interface AddDataInterface {
    void addApp(FirstPageInfo item);

    void removeApp(FirstPageInfo item);
}
