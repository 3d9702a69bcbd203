/*
 * Static network settings read by request code: a token and platform that start empty and are set
 * at runtime, the app version loaded from preferences when the class is first used, and a fixed
 * host, type code and app id.
 */
package com.syvero.configs;

import android.text.TextUtils;

import com.syvero.network.utils.AppInfoUtil;
import com.syvero.toon.common.utils.SharedPreferencesUtil;

/**
 * 网络配置参数
 * 
 */
public class NetConfig {
	public static String Token = "";
	/**
	 * Evaluated once at class load; concatenating with an empty string turns a null stored name
	 * into the text "null".
	 */
	public static String Version = ""+SharedPreferencesUtil.getInstance().getLastVersionName();
	public static String platform = "";
	public static final String HOST = TextUtils.equals(AppInfoUtil.getDomain(), "") ?
			"https://service.example:6443/portal/" : "https://service.example:6443/portal/";

	public static final String ToonType = "128";
	public static final String appId = TextUtils.equals(AppInfoUtil.getDomain(), "") ? "123" : "123";
}
