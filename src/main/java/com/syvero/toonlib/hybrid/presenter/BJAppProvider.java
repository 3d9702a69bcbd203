/*
 * Opens an app described by a BJOpenAppInfo. Its URL is first adjusted for group-chat links and
 * offered to the router engine. Only if the router declines it is the app opened in
 * AppDisplayActivity or through a router path, after an optional real-name certification check.
 * openAppDisplay drives the flow, openH5 adds the person token, handleOpenApp adds extra query
 * parameters and openAppShow launches the screen. The static isLock flag rejects new requests
 * while one is in progress and is cleared on each normal exit after it is set.
 */
package com.syvero.toonlib.hybrid.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.syvero.toon.apps.view.AppDisplayActivity;
import com.syvero.toon.common.base.BaseFragmentActivity;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.toon.jump.RouterEngineNew;
import com.syvero.toon.log.TNLLogger;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.utils.BJSharedPreferencesUtil;
import com.syvero.toonauth.authentication.utils.CheckNetUtil;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;
import com.syvero.toonauth.authentication.view.AuthPromptDialog;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.router.QrcodeScannerRouter;
import com.syvero.toonlib.hybrid.bean.BJOpenAppInfo;
import com.syvero.toonlib.hybrid.contract.IBJAppProvider;
import com.syvero.toonlib.hybrid.model.BJAppModel;
import com.solbeto.router.AndroidRouter;
import com.solvotec.logger.log.ToonLog;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONObject;

import rx.Observable;

import syvero.com.app.mutual.OpenAppAssist;

/**
 * @描述 北京项目相关应用的处理方式
 */

public class BJAppProvider implements IBJAppProvider {

    /**
     * Shared by all instances. It is set once the router declines the URL and cleared by
     * openAppShow or by a rejection branch; while it is true, openAppDisplay returns without doing
     * anything.
     */
    private static boolean isLock  = false;
    @Override
    public synchronized void openAppDisplay(Activity activity, BJOpenAppInfo info) {
        if (info == null || activity == null) {
            return;
        }
        if(isLock){
            return;
        }
        // The group-chat rewrite runs before openUri so the router engine sees the adjusted URL.
        handleUrlForToon(info);
        // A non-negative result means the router engine handled the URI, so the lock is never
        // taken on this path.
        if (RouterEngineNew.getInstance().openUri(activity, info.url, true) >= 0) {
            return;
        }
        isLock = true;
        // 0 skips the check. 1 needs level L2 or L3. 2 refuses L1 and L2. Any other value ends in
        // the generic error toast.
        switch (info.isAuthentication) {
            case 0://不需要实名认证
                openH5(activity, info);
                break;
            default:
                // The bus-authorization URL skips the network check and shows no loading dialog.
                // When allowed, it opens the QR scanner instead of a page.
                if (CheckNetUtil.getNetStatus(activity, info.url) || info.url.contains("toon://municipalWallet/authorizedbybus")) {
                    if(!info.url.contains("toon://municipalWallet/authorizedbybus")){
                        showLoadingDialog(activity);
                    }
                    // A null result means no stored certification, which ends in the same toast as
                    // an unknown isAuthentication value.
                    TNPUserNewAuditInfo tnpUserAuditInfo = RealNameAuthUtil.getInstance().readRealNameInfo();
                    if (tnpUserAuditInfo != null) {
                        String statusCode = tnpUserAuditInfo.getCertLevel();//获取认证状态
                        if (info.isAuthentication == 1) {
                            if ("L2".equals(statusCode) || "L3".equals(statusCode)) {//已认证
                                if (info.url.contains("toon://municipalWallet/authorizedbybus")) {
                                    isLock=false;
                                     QrcodeScannerRouter.getInstance().openQrcodeScannerActivity(activity);
                                    return;
                                } else {
                                    info.toonNo = tnpUserAuditInfo.getToonNo();
                                    // No unlock is needed here, because openH5 leads to
                                    // openAppShow, which clears isLock.
                                    openH5(activity, info);
                                }
                            } else {//未认证
                                showAuthPromptDialog(activity, false, false);
                                isLock = false;
                                cancelLoadingDialog(activity);
                            }
                        } else if (info.isAuthentication == 2) {
                            //L1、L2 不允许进入
                            boolean isPrimaryAuthed = "L2".equals(statusCode);
                            // Admits any level other than L1 and L2, for example L3.
                            if (!"L1".equals(statusCode) && !"L2".equals(statusCode)) {
                                if (info.url.contains("toon://municipalWallet/authorizedbybus")) {
                                    isLock=false;
                                     QrcodeScannerRouter.getInstance().openQrcodeScannerActivity(activity);
                                    return;
                                } else {
                                    info.toonNo = tnpUserAuditInfo.getToonNo();
                                    openH5(activity, info);
                                }
                            } else {
                                // needl2 is true here, and the second flag tells the dialog
                                // whether the user already holds L2.
                                showAuthPromptDialog(activity, true, isPrimaryAuthed);
                                isLock = false;
                                cancelLoadingDialog(activity);
                            }
                        } else {
                            cancelLoadingDialog(activity);
                            ToastUtil.showTextViewPrompt(activity.getString(R.string.common_000_001));
                            isLock = false;
                        }

                    } else {
                        cancelLoadingDialog(activity);
                        ToastUtil.showTextViewPrompt(activity.getString(R.string.common_000_001));
                        isLock = false;
                    }
                } else {
                    isLock = false;
                }
                break;
        }
    }

    /**
     * Both flags go unchanged to AuthPromptDialog, which decides the wording and the action
     * offered.
     */
    private void showAuthPromptDialog(Activity activity, boolean needl2, boolean isPrimmaryAuthed) {
        AuthPromptDialog dialog = new AuthPromptDialog(activity, needl2, isPrimmaryAuthed);
        dialog.show();
    }

    /**
     * 处理toon://groupChat 内部跳转使用的myFeedId等参数
     */
    private void handleUrlForToon(OpenAppInfo info) {
        String url = info.url;
        if (!TextUtils.isEmpty(url)) {
            //toon://groupChat协议使用feedId
            if (url.startsWith("toon://groupChat")) {
                if (url.contains("params")) {
                    String str[] = URLDecoder.decode(url).split("\\?params=");
                    try {
                        JSONObject jsonObject = new JSONObject(str[1]);
                        String groupId = jsonObject.optString("groupChatId");
                        info.url = new UriOpenerNew.UriBuilder().setHost("groupChat").append("groupChatId", groupId).append("myFeedId", info.feedId).build();
                    } catch (Exception e) {
                        // A missing "?params=" part or invalid JSON lands here, and info.url stays
                        // unchanged.
                        ToonLog.log_e("处理toon协议url异常", e.toString());
                    }
                } else {
                    String decodeUrl = URLDecoder.decode(url);
                    String[] urlSplit = decodeUrl.split("&");
                    for (String param : urlSplit) {
                        if (param.contains("myFeedId")) {
                            info.url = decodeUrl.replace(param, param.split("=")[0] + "=" + info.feedId);
                        }
                    }
                }
            }
        }
    }

    @Override
    public Observable<String> generateCypherTextForBJToon(String appId, String toonNo) {
        // A new BJAppModel is created on every call, so no state is kept between requests.
        return new BJAppModel().generateCypherTextForBJToon(appId, toonNo);
    }

    @Override
    public void openH5(Activity activity, BJOpenAppInfo info) {
        if (!TextUtils.isEmpty(info.appId) && !TextUtils.isEmpty(info.url)) {
            if(info.url.contains("?")){
                info.url = info.url +"&personToken=";
            }else {
                info.url = info.url+"?personToken=";
            }
            info.url = info.url+ BJSharedPreferencesUtil.getInstance().getPersonToken();
            handleOpenApp(activity, info);
        } else {
            handleOpenApp(activity, info);
        }
    }

    private void handleOpenApp(Activity activity, OpenAppInfo info) {
        //特殊参数拼接
        if (info.hasExtraParams && info.entity != null && info.entity instanceof HashMap) {
            try {
                HashMap<String, String> entity = (HashMap<String, String>) info.entity;
                Set<Map.Entry<String, String>> set = entity.entrySet();
                for (Map.Entry<String, String> entry : set) {
                    info.url = info.url + (info.url.contains("?") ? "&" : "?") + entry.getKey() + "=" + entry.getValue();
                }
            } catch (Exception e) {
                // info.url is reassigned on each pass, so entries appended before the failure stay
                // in the URL.
                ToonLog.log_e(OpenAppAssist.class.getSimpleName(), "特殊参数拼接失败");
            }
        }
        openAppShow(activity, info);
    }

    private void openAppShow(Activity activity, OpenAppInfo info) {
        // A match on this exact title routes to the /startAppDisplay path with the activity and
        // info in a parameter map, instead of starting AppDisplayActivity directly.
        if(TextUtils.equals(info.title,"信用福州")){
            cancelLoadingDialog(activity);
            HashMap<String,Object> params = new HashMap<>();
            params.put("activity",activity);
            params.put("info",info);
            AndroidRouter.open("toon","bjAppProvider","/startAppDisplay",params).call();
        }else{
            Intent intent = new Intent(activity, AppDisplayActivity.class);
            intent.putExtra("openAppInfo", info);
            // The operation log is sent only when useCommonLog is set, using the app's namespace.
            if (info.useCommonLog) {
                TNLLogger.OptInfoSubmit(AppContextUtils.getAppContext(),
                        null, "3",
                        info.nameSpace, null, null, "4");
            }

            cancelLoadingDialog(activity);
            // A request code of zero or Integer.MIN_VALUE means no result is wanted, so the
            // activity is started without one.
            if (info.requestCode == NumberUtils.INTEGER_ZERO
                    || info.requestCode == Integer.MIN_VALUE) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, info.requestCode);
            }
        }
        // Reached on both launch paths, so every successful open releases the lock taken in
        // openAppDisplay.
        isLock=false;
    }

    private void showLoadingDialog(Activity activity) {
        // Posted to the UI thread so it can be called from any thread. Activities that derive from
        // neither base class get no dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) activity).showLoadingDialog(false);
                } else if (activity instanceof BaseTitleActivity) {
                    ((BaseTitleActivity) activity).showLoadingDialog(false);
                }
            }
        });
    }

    private void cancelLoadingDialog(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The two base classes name their dismiss method differently, so each needs its
                // own cast.
                if (activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) activity).cancelLoadingDialog();
                } else if (activity instanceof BaseTitleActivity) {
                    ((BaseTitleActivity) activity).dismissLoadingDialog();
                }
            }
        });
    }

}
