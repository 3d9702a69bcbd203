package com.syvero.toonlib.db;

/**
 * 首页缓存数据库。登录页打开时关闭它；本程序的首页不开本地库，所以没有要关的连接
 */
public class HomepageDBMgr {

    public static void close() {
    }
}
