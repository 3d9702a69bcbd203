/*
 * Uses the cached real-name data to decide whether the current user has reached a certification
 * level, then either opens a target page or shows an AuthPromptDialog. Level checks read records
 * from RealNameAuthUtil. "L2" and "L3" count as certified, while single items (ID card, face, bank
 * card) count as passed when their status is "1". Opening goes through openAppDisplay, which adds
 * the personToken and hands the activity and info to the router. The judgeAuthLevel methods
 * require network first; the WithBack variants skip that check and return the outcome instead of
 * opening anything.
 */
package com.syvero.toonauth.authentication.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toonauth.R;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditStatus;
import com.syvero.toonauth.authentication.view.AuthErrorDialog;
import com.syvero.toonauth.authentication.view.AuthPromptDialog;
import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Reject;

import java.util.HashMap;

public class AuthCheckUtil {

	/**
	 * True only when a cached status exists and its level is "L2" or "L3". A missing status or any
	 * other level gives false.
	 */
	public static boolean checkAuthed() {
		TNPUserNewAuditStatus activeData = RealNameAuthUtil
				.getInstance().readRealNameStatus();
		if (activeData != null) {
			String levelStr = activeData.getCertLevel();
			if ("L2".equals(levelStr)
					|| "L3".equals(levelStr)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the inverse of checkAuthedForType, so true means the applyType item has not passed
	 * and its application can start. Any toast checkAuthedForType shows still appears.
	 */
	public static boolean checkIsContinueAuth(Context context, TNPUserNewAuditStatus activeData, int applyType,
											  NoChanceDialogClickListener clickListener) {
		if (!checkAuthedForType(context, activeData, applyType)) {
			//直接开始发起该项认证申请
			return true;
		}

		return false;
	}

	// 次数用光了，不能再认证了
	private static void showNotChanceDialog(final Context context, int applyType,
											final NoChanceDialogClickListener listener) {
		// applyType 2 is the bank card item, as in checkAuthedForType.
		boolean isBankAuth = (applyType == 2);
		new AuthErrorDialog.Builder().setContext(context).setBankAuth(isBankAuth)
				.setOnClickListener(new AuthErrorDialog.OnDialogClickListener() {
					@Override
					public void doOk() {
						if (listener != null) {
							listener.onClick();
						}
					}
				}).build().show();
	}

	public interface NoChanceDialogClickListener {
		void onClick();
	}

	/**
	 * applyType 0 is the ID card, 1 is face recognition and 2 is the bank card. A null status or
	 * any other applyType gives false.
	 */
	public static boolean checkAuthedForType(Context context, TNPUserNewAuditStatus active, int applyType) {
		if (active != null) {
			switch (applyType) {
				case 0:
					//判断身份证是否已认证，如果绑卡、人脸识别有一项成功，那么说明此时身份证已认证
					if (!"1".equals(active.getCertIdentyStatus())) {
						if ("1".equals(active.getCertBankCardStatus())
								|| "1".equals(active.getCertFaceStatus())) {
							Toast.makeText(context, context.getString(R.string.checkauthstatus_notneed_l1), Toast.LENGTH_SHORT).show();
						} else {
							return false;
						}
					}
					break;
				case 1:
					//人脸识别
					if (!"1".equals(active.getCertFaceStatus())) {
						return false;
					}
					break;
				case 2:
					//绑卡
					if (!"1".equals(active.getCertBankCardStatus())) {
						return false;
					}
					break;
				default:
					return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Reads the info record, not the status record that checkAuthed uses. A missing record gives
	 * false, so this is not simply the negation of checkAuthed.
	 */
	public static boolean checkIsUnAuthed() {
		TNPUserNewAuditInfo authInfo = RealNameAuthUtil.getInstance().readRealNameInfo();
		if (authInfo != null && "L1".equals(authInfo.getCertLevel())) {
			return true;
		}
		return false;
	}

	/**
	 * 跳转到中间代理页面
	 *
	 * @param activity
	 * @param info
	 */
	public static void openAppDisplay(Activity activity, OpenAppInfo info) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("activity", activity);
		map.put("info", info);

		// Changes info.url in place, so info.url must be non-null. The map holds the same object,
		// so the router sees the token. For example, "a?b=1" becomes "a?b=1&personToken=T".
		// Calling twice with one info appends the token twice.
		info.url = info.url + (info.url.contains("?") ? "&" : "?") + "personToken=" + BJSharedPreferencesUtil.getInstance().getPersonToken();
		// Router errors are only printed, whether passed to Reject or thrown, so the caller gets
		// no sign that nothing opened.
		try {
			AndroidRouter.open("toon", "appProvider", "/openAppDisplay", map).call(new Reject() {
				@Override
				public void call(Exception e) {
					e.printStackTrace();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 判断用户是初级认证是否已认证，如果没有认证，显示相应的弹框
	 *
	 * @param activity
	 * @param openAppInfo
	 *            appid以及nameSpace以及url
	 */
	public static void judgeAuthLevelJunior(Activity activity, OpenAppInfo openAppInfo) {
		// Without network, getNetStatus has already shown the error toast and nothing else
		// happens.
		if (CheckNetUtil.getNetStatus(activity)) {
			// 获取新的认证信息
			TNPUserNewAuditInfo auditInfo = RealNameAuthUtil.getInstance()
					.readRealNameInfo();
			if (auditInfo != null) {
				String myLevel = auditInfo.getCertLevel();
				if ((!"L2"
						.equals(myLevel))
						&& (!"L3"
								.equals(myLevel))) {
					AuthPromptDialog dialog =
							new AuthPromptDialog(activity, false, false);
					dialog.show();
				} else {
					openAppDisplay(activity, openAppInfo);
				}
			} else {
				AuthPromptDialog dialog =
						new AuthPromptDialog(activity, false, false);
				dialog.show();
			}
		}
	}

	/**
	 * 判断用户是高级认证是否已认证，如果没有认证，显示相应的弹框
	 *
	 * @param activity
	 * @param openAppInfo
	 *            appid以及url以及nameSpace
	 */
	public static void judgeAuthLevelSenior(final Activity activity, final OpenAppInfo openAppInfo) {
		if (CheckNetUtil.getNetStatus(activity)) {
			// 获取新的认证信息
			TNPUserNewAuditInfo auditInfo = RealNameAuthUtil.getInstance()
					.readRealNameInfo();
			if (auditInfo != null) {
				String myLevel = auditInfo.getCertLevel();
				// "L3" opens the page and "L2" gets the prompt with both flags true. Any other
				// level, or no record, gets (true, false).
				if ("L3"
						.equals(myLevel)) {
					openAppDisplay(activity, openAppInfo);
				} else if ("L2"
						.equals(myLevel)) {
					AuthPromptDialog dialog = new AuthPromptDialog(activity, true, true);
					dialog.show();
				} else {
					AuthPromptDialog dialog = new AuthPromptDialog(activity, true, false);
					dialog.show();
				}
			} else {
				AuthPromptDialog dialog = new AuthPromptDialog(activity, true, false);
				dialog.show();
			}
		}
	}

	/**
	 * 判断用户是初级认证
	 *
	 * 如果已认证，返回true
	 *
	 * @param activity
	 * @param userInfo
	 * userInfo (可能没有获取到数据，没有传null即可)
	 */
	public static boolean judgeJuniorAuthLevelWithBack(final Activity activity, TNPUserNewAuditInfo userInfo) {
		boolean authed = false;
		// A null argument falls back to the cached record. Unlike judgeAuthLevelJunior, there is
		// no network check and nothing is opened on success.
		if (userInfo == null) {
			userInfo = RealNameAuthUtil.getInstance().readRealNameInfo();
		}
		if (userInfo != null) {
			String myLevel = userInfo.getCertLevel();
			if ((!"L2"
					.equals(myLevel))
					&& (!"L3"
					.equals(myLevel))) {
				AuthPromptDialog dialog =
						new AuthPromptDialog(activity, false, false);
				dialog.show();
			} else {
				authed = true;
			}
		} else {
			AuthPromptDialog dialog =
					new AuthPromptDialog(activity, false, false);
			dialog.show();
		}

		return authed;
	}

	/**
	 * 判断用户是高级认证
	 *
	 * 如果已认证，返回true
	 *
	 * @param activity
	 * @param userInfo userInfo
	 */
	public static boolean judgeSeniorAuthLevelWithBack(final Activity activity, TNPUserNewAuditInfo userInfo) {
		// Starts true and is cleared on every path that shows a prompt, so only "L3" returns true.
		boolean authed = true;
		if (userInfo == null) {
			userInfo = RealNameAuthUtil.getInstance().readRealNameInfo();
		}
		if (userInfo != null) {
			String myLevel = userInfo.getCertLevel();
			if (!"L3".equals(myLevel)) {
				if ("L2".equals(myLevel)) {
					AuthPromptDialog dialog =
							new AuthPromptDialog(activity, true, true);
					dialog.show();
				} else {
					AuthPromptDialog dialog =
							new AuthPromptDialog(activity, true, false);
					dialog.show();
				}

				authed = false;
			}
		} else {
			AuthPromptDialog dialog =
					new AuthPromptDialog(activity, true, false);
			dialog.show();

			authed = false;
		}

		return authed;
	}

	/**
	 * 通过高级认证或者初级认证打开应用
	 * @params activity
	 * @params jumpURL
	 * @params seniority
	 * L2 初级
	 * L3 高级
	 */
	public static void openAppWithAuthLevel(Activity activity, String jumpURL, String seniority) {
		OpenAppInfo info = new OpenAppInfo();
		info.url = jumpURL;

		// A fresh OpenAppInfo is built on each call, so the token is appended once. Any other
		// seniority, including null, opens directly with no level or network check.
		if ("L2".equals(seniority)) {
			judgeAuthLevelJunior(activity, info);
		} else if ("L3".equals(seniority)) {
			judgeAuthLevelSenior(activity, info);
		} else {
			openAppDisplay(activity, info);
		}
	}
}
