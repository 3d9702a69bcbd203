/*
 * Reports whether a network connection is available and shows the network error toast when it is
 * not, so callers can simply stop on false.
 */
package com.syvero.toonauth.authentication.utils;

import android.content.Context;

import com.syvero.toon.common.utils.NetWorkUtils;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.toonauth.R;

public class CheckNetUtil {
	public static boolean getNetStatus(Context context) {
		boolean state = true;
		boolean netisOK = NetWorkUtils.isNetworkAvailable(context);
		if (!netisOK) {
			state = false;
			// 没有网络时提示
			ToastUtil.showTextViewPrompt(context.getResources().getString(
					R.string.net_error));
		}
		return state;

	}

	/**
	 * Same check, except the toast is skipped when url contains the wallet path below. url must be
	 * non-null whenever the network is down.
	 */
	public static boolean getNetStatus(Context context, String url) {
		boolean state = true;
		boolean netisOK = NetWorkUtils.isNetworkAvailable(context);
		if (!netisOK) {
			state = false;
			// 没有网络时提示
			if (!url.contains("toon://municipalWallet/authorizedbybus")) {
				ToastUtil.showTextViewPrompt(context.getResources().getString(
						R.string.net_error));
			}
		}
		return state;

	}
}
