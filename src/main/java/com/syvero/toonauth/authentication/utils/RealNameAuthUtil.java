/*
 * Caches the user's real-name status and info records in SharedPreferencesUtil under per-user
 * keys. Each key is a constant prefix plus the current user id, so records stay separate per user.
 * Every read and write depends on which id is current at call time. Reads wrap the stored object
 * in a list of zero or one element and return its first element or null.
 */
package com.syvero.toonauth.authentication.utils;

import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证(状态和内容)
 *
 */
public class RealNameAuthUtil {

	public static String BEIJING_USER_REAL_NAME_AUTH_STATUS = "beijingRealNameAuthStatus";
	public static String BEIJING_USER_REAL_NAME_AUTH_INFO = "beijingRealNameAuthInfo";

	private RealNameAuthUtil(){}
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static RealNameAuthUtil instance= new RealNameAuthUtil();
	/**
	 * 获取RealNameAuthUtil实例
	 * @return a instance
	 */
	public static RealNameAuthUtil getInstance(){
		return instance;
	}

	/**
	 * 保存实名认证状态
	 *
	 * @param activeData
	 */
	public void saveRealNameStatus(TNPUserNewAuditStatus activeData) {
		// Both branches write under the same key, and a null status is passed to setObject as is.
		// removeAuthInfoAndStatus makes the same null write.
		if(activeData != null) {
			setObject(BEIJING_USER_REAL_NAME_AUTH_STATUS
					+ SharedPreferencesUtil.getInstance().getUserId(), activeData);
		} else {
			setObject(BEIJING_USER_REAL_NAME_AUTH_STATUS
					+ SharedPreferencesUtil.getInstance().getUserId(), null);
		}
	}

	/**
	 * 读取实名认证状态
	 *
	 * @return
	 */
	public TNPUserNewAuditStatus readRealNameStatus() {
		TNPUserNewAuditStatus result = null;
		List<TNPUserNewAuditStatus> infos = getObjectStatus();
		// An empty list, meaning nothing is stored for the current user, gives null, which
		// AuthCheckUtil treats as not certified.
		if(infos != null && infos.size() > 0) {
			result = infos.get(0);
		}

		return result;
	}

	/**
	 * 保存新的实名认证内容
	 * @param info
	 */
	public void saveRealNameInfo(TNPUserNewAuditInfo info) {
		if(info != null) {
			setObject(BEIJING_USER_REAL_NAME_AUTH_INFO
					+ SharedPreferencesUtil.getInstance().getUserId(), info);
		} else {
			setObject(BEIJING_USER_REAL_NAME_AUTH_INFO
					+ SharedPreferencesUtil.getInstance().getUserId(), null);
		}
	}

	/**
	 * 读取新的实名认证内容
	 * @return
	 */
	public TNPUserNewAuditInfo readRealNameInfo() {
		TNPUserNewAuditInfo result = null;
		System.currentTimeMillis();
		List<TNPUserNewAuditInfo> infos = getObjectInfo();
		if(infos != null && infos.size() > 0) {
			result = infos.get(0);
		}

		return result;
	}

	/***********************************************************
	 * 本地缓存
	 ***********************************************************/
	/**
	 * @param key
	 * @param object
	 * @return
	 */
	private boolean setObject(String key, Object object) {
		return SharedPreferencesUtil.getInstance().setObject(key, object);
	}


	/**
	 * 从缓存里面得到的实名认证内容
	 *
	 * @return
	 */
	private List<TNPUserNewAuditInfo> getObjectInfo() {
		List<TNPUserNewAuditInfo> makeupList = new ArrayList<TNPUserNewAuditInfo>();
		// The class argument tells getObject which type to read back. A missing value is left out
		// of the list.
		TNPUserNewAuditInfo t = SharedPreferencesUtil.getInstance().getObject(BEIJING_USER_REAL_NAME_AUTH_INFO
				+ SharedPreferencesUtil.getInstance().getUserId(), TNPUserNewAuditInfo.class);
		if (t != null) {
			makeupList.add(t);
		}
		return makeupList;
	}

	private List<TNPUserNewAuditStatus> getObjectStatus() {
		List<TNPUserNewAuditStatus> list = new ArrayList<TNPUserNewAuditStatus>();
		TNPUserNewAuditStatus t = SharedPreferencesUtil.getInstance().getObject(BEIJING_USER_REAL_NAME_AUTH_STATUS
				+ SharedPreferencesUtil.getInstance().getUserId(), TNPUserNewAuditStatus.class);
		if (t != null) {
			list.add(t);
		}
		return list;
	}

	/**
	 * Writes null under both keys for the current user id only. Records stored under other user
	 * ids are left as they are.
	 */
	public void removeAuthInfoAndStatus() {
		SharedPreferencesUtil.getInstance().setObject(BEIJING_USER_REAL_NAME_AUTH_STATUS
				+ SharedPreferencesUtil.getInstance().getUserId(), null);
		SharedPreferencesUtil.getInstance().setObject(BEIJING_USER_REAL_NAME_AUTH_INFO
				+ SharedPreferencesUtil.getInstance().getUserId(), null);
	}
}
