/*
 * Opens municipal-wallet screens for routed requests. Each method takes the calling activity, an
 * optional JSON string and a request code, copies chosen JSON fields into intent extras, and
 * starts the screen for a result. Parse errors are printed and swallowed. Four of the six methods
 * still open their screen, without the extras, when data is empty or parsing fails. The QR-scanner
 * method opens nothing unless all of its fields parse and three identity fields are non-empty. The
 * authorization method starts no screen itself: it hands a URL to another router path. The invoice
 * method puts its credentials in shared storage instead of the intent.
 */
package com.syvero.toon.business.municipalwallet.mutual;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvero.toon.business.municipalwallet.bean.LocalToonProtocolDataBean;
import com.syvero.toon.business.municipalwallet.contract.IMuWalletProvider;
import com.syvero.toon.business.municipalwallet.qrcodescan.view.QrCodeScannerActivity;
import com.syvero.toon.business.municipalwallet.utils.MuWalletSPUtil;
import com.syvero.toon.business.municipalwallet.view.MuWalletInvoiceChooseActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletRechargeActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletTradeDetailActivity;
import com.syvero.toon.business.municipalwallet.view.MuWalletTradeHistoryActivity;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.solbeto.router.AndroidRouter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

@RouterModule(host = "municipalWallet", scheme = "toon")
public class MuWalletProvider implements IMuWalletProvider {

    @Override
    @RouterPath("/recharge")
    public void openMuWalletRechargeActivity(Activity activity, String data , int requstCode) {
        // The intent is built before parsing, so empty or unparsable data still yields a
        // launchable intent with no extras.
        Intent intent = new Intent(activity, MuWalletRechargeActivity.class);
        if (!TextUtils.isEmpty(data)) {
            try {
                // getString throws JSONException when a key is missing, so one absent field among
                // the three leaves every extra unset.
                JSONObject jsonObj = new JSONObject(data);
                String toonNo = jsonObj.getString("toonNo");
                String tradeType = jsonObj.getString("tradeType");
                String userAuthToken = jsonObj.getString("userAuthToken");

                // Only toonNo and userAuthToken are checked; tradeType is copied as read, with no
                // default here.
                if (!TextUtils.isEmpty(toonNo) && !TextUtils.isEmpty(userAuthToken)) {
                    intent.putExtra("toonNo", toonNo);
                    intent.putExtra("tradeType", tradeType);
                    intent.putExtra("userAuthToken", userAuthToken);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached after both success and a caught parse error, so the recharge screen always
        // opens.
        activity.startActivityForResult(intent, requstCode);
    }

    @Override
    @RouterPath("/invoice")
    public void openMuWalletInvoiceChooseActivity(Activity activity, String data, int requstCode) {
        // Credentials are not put on this intent; the invoice screen has to find them in the
        // stored protocol data.
        Intent intent = new Intent(activity, MuWalletInvoiceChooseActivity.class);
        // 带入的 toonNo/token 保存下来，发票页据此恢复请求头
        if (!TextUtils.isEmpty(data)) {
            // Gson maps JSON fields by name onto the bean; absent fields stay null in the bean.
            LocalToonProtocolDataBean bean = new Gson().fromJson(data, LocalToonProtocolDataBean.class);
            if (bean != null && !TextUtils.isEmpty(bean.getToonNo()) && !TextUtils.isEmpty(bean.getUserAuthToken())) {
                // Storage is written only when both toonNo and token are non-empty; otherwise this
                // method leaves whatever was stored before untouched.
                MuWalletSPUtil.getInstance().putToonProtocolData(bean);
            }
        }
        activity.startActivityForResult(intent, requstCode);
    }

    @Override
    @RouterPath("/tradeList")
    public void openMuWalletTradeHistoryActivity(Activity activity, String data, int requstCode) {
        Intent intent = new Intent(activity, MuWalletTradeHistoryActivity.class);

        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObj = new JSONObject(data);
                // optString returns an empty string for a missing key, so absent fields never
                // throw here; only malformed JSON reaches the catch. Example: {"toonNo":"7"} gives
                // empty uniqueId and userAuthToken and a tradeType defaulted to "0".
                String toonNo = jsonObj.optString("toonNo");
                String uniqueId = jsonObj.optString("uniqueId");
                String userAuthToken = jsonObj.optString("userAuthToken");
                String tradeType = jsonObj.optString("tradeType");
                if (TextUtils.isEmpty(tradeType)) {
                    tradeType = "0";
                }

                // All four extras are put unconditionally, including empty strings, unlike the
                // recharge path, which checks its fields first.
                intent.putExtra("toonNo", toonNo);
                intent.putExtra("uniqueId", uniqueId);
                intent.putExtra("userAuthToken", userAuthToken);
                intent.putExtra("tradeType", tradeType);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.startActivityForResult(intent, requstCode);
    }

    @Override
    @RouterPath("/qrCode")
    public void openMuWalletQrCodeScannerActivity(Activity activity, String data, int requstCode) {
        Intent intent = new Intent(activity, QrCodeScannerActivity.class);

        if (!TextUtils.isEmpty(data)) {
            try {
                // Twenty fields are read with getString. Any one missing key throws and skips the
                // whole block, so the scanner never opens.
                JSONObject jsonObj = new JSONObject(data);
                String uniqueId = jsonObj.getString("uniqueId");
                String userType = jsonObj.getString("userType");
                String userName = jsonObj.getString("userName");
                String mobile = jsonObj.getString("mobile");
                String mail = jsonObj.getString("mail");
                String certName = jsonObj.getString("certName");
                String certNo = jsonObj.getString("certNo");
                String certLevel = jsonObj.getString("certLevel");
                String version = jsonObj.getString("version");
                String sex = jsonObj.getString("sex");
                String toonNo = jsonObj.getString("toonNo");
                String userId = jsonObj.getString("userId");
                String accountStatus = jsonObj.getString("accountStatus");
                String accountType = jsonObj.getString("accountType");
                String avaBalance = jsonObj.getString("avaBalance");
                String accountNo = jsonObj.getString("accountNo");
                String userIdNo = jsonObj.getString("userIdNo");
                String createTokenTime = jsonObj.getString("createTokenTime");
                String userAuthToken = jsonObj.getString("userAuthToken");
                String cacheTimeLength = jsonObj.getString("cacheTimeLength");


                // Only toonNo, uniqueId and userAuthToken must be non-empty; the other seventeen
                // fields are forwarded even when blank.
                if (!TextUtils.isEmpty(toonNo) && !TextUtils.isEmpty(uniqueId) && !TextUtils.isEmpty(userAuthToken)) {
                    intent.putExtra("uniqueId", uniqueId);
                    intent.putExtra("userType", userType);
                    intent.putExtra("userName", userName);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("mail", mail);
                    intent.putExtra("certName", certName);
                    intent.putExtra("certNo", certNo);
                    intent.putExtra("certLevel", certLevel);
                    intent.putExtra("version", version);
                    intent.putExtra("sex", sex);
                    intent.putExtra("toonNo", toonNo);
                    intent.putExtra("userId", userId);
                    intent.putExtra("accountStatus", accountStatus);
                    intent.putExtra("accountType", accountType);
                    intent.putExtra("avaBalance", avaBalance);
                    intent.putExtra("accountNo", accountNo);
                    intent.putExtra("userIdNo", userIdNo);
                    intent.putExtra("createTokenTime", createTokenTime);
                    intent.putExtra("userAuthToken", userAuthToken);
                    intent.putExtra("cacheTimeLength", cacheTimeLength);
                    // The only start call in this method. Empty data, a parse failure or a blank
                    // checked field ends the call silently, and the caller gets no result for its
                    // request code.
                    activity.startActivityForResult(intent, requstCode);

                }



            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }

    @Override
    @RouterPath("/authorizedbybus")
    public void openAuthorizedbybus(Activity activity, String data, int requstCode) {
        if (!TextUtils.isEmpty(data)) {
            try {
                // A missing "url" key throws, so no display request is made.
                JSONObject jsonObj = new JSONObject(data);
                // The url is read and printed.
                String url = jsonObj.getString("url");
                System.out.println(url);
                // 在应用的网页页面中打开授权地址
                OpenAppInfo info = new OpenAppInfo();
                // The display info carries only the URL; no other OpenAppInfo field is set.
                info.url = url;
                // The activity and info are passed by name in a map, because the router call takes
                // named parameters rather than typed arguments.
                HashMap<String, Object> params = new HashMap<>();
                params.put("activity", activity);
                params.put("info", info);
                // Dispatched to the app provider's /openAppDisplay path under the same toon
                // scheme; call() runs it right away.
                AndroidRouter.open("toon", "appProvider", "/openAppDisplay", params).call();

            } catch (JSONException e) {
                e.printStackTrace();

            }

        }

    }

    @Override
    @RouterPath("/tradeDetail")
    public void openMuWalletTradeDetailActivity(Activity activity, String data, int requstCode) {
        Intent intent = new Intent(activity, MuWalletTradeDetailActivity.class);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObj = new JSONObject(data);
                // getString throws when tradeFlowNo is absent; the catch then leaves the intent
                // without it and the screen still opens.
                String tradeFlowNo = jsonObj.getString("tradeFlowNo");

                // An empty flow number is not put on the intent.
                if (!TextUtils.isEmpty(tradeFlowNo)) {
                    intent.putExtra("tradeFlowNo", tradeFlowNo);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs in every case, so the detail screen opens even with no flow number to show.
        activity.startActivityForResult(intent, requstCode);
    }
}
